/*
 * Binds the daily-list item layout, a LinearLayout root with a nested RecyclerView and a tip text
 * view, to public fields. inflate feeds the inflated root to bind. bind resolves both children and
 * throws a NullPointerException naming the first missing one.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class ItemDailyListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemListRv;

  @NonNull
  public final TextView itemTipTv;

  private ItemDailyListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemListRv, @NonNull TextView itemTipTv) {
    this.rootView = rootView;
    this.itemListRv = itemListRv;
    this.itemTipTv = itemTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives this layout's own root, then adds it to the
    // parent only when asked.
    View root = inflater.inflate(R.layout.item_daily_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyListLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The id of the child being sought is set before each lookup so the throw below can name it.
    // For example, if only item_tip_tv is missing, its name appears in the message.
    missingId: {
      id = R.id.item_list_rv;
      RecyclerView itemListRv = ViewBindings.findChildViewById(rootView, id);
      if (itemListRv == null) {
        break missingId;
      }

      id = R.id.item_tip_tv;
      TextView itemTipTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTipTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemDailyListLayoutBinding((LinearLayout) rootView, itemListRv, itemTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
