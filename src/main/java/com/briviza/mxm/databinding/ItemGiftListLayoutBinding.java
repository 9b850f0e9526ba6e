/*
 * Inflates item_gift_list_layout and keeps typed references to its gift image and name text under
 * a LinearLayout root. Both inflate overloads hand the new view to bind, which looks up the image
 * first and the name second and throws naming the first id it cannot find. The fields are final
 * and assigned once in the private constructor.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class ItemGiftListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemGiftIv;

  @NonNull
  public final TextView itemNameTv;

  private ItemGiftListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemGiftIv,
      @NonNull TextView itemNameTv) {
    this.rootView = rootView;
    this.itemGiftIv = itemGiftIv;
    this.itemNameTv = itemNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root keeps no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; a true attachToParent adds the view afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the throw below always names the view that broke
    // out of this block.
    missingId: {
      id = R.id.item_gift_iv;
      ImageView itemGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      // The child lookups run before this cast, so a missing child is reported before a root that
      // is not a LinearLayout, which throws ClassCastException.
      return new ItemGiftListLayoutBinding((LinearLayout) rootView, itemGiftIv, itemNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
