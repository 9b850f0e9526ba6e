/*
 * Binds the count-keep list item, a RelativeLayout root with two text views and a progress view,
 * to typed public fields. inflate produces the layout and passes it to bind. bind looks up the
 * three children in order and builds the holder only when all are found; otherwise it throws,
 * naming the first absent id.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class ItemCountKeepLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemDayTv;

  @NonNull
  public final TextView itemNameTv;

  /**
   * Typed only as View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View itemProgressView;

  private ItemCountKeepLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemDayTv,
      @NonNull TextView itemNameTv, @NonNull View itemProgressView) {
    this.rootView = rootView;
    this.itemDayTv = itemDayTv;
    this.itemNameTv = itemNameTv;
    this.itemProgressView = itemProgressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountKeepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountKeepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the returned binding always wraps the item
    // root, never the parent.
    View root = inflater.inflate(R.layout.item_count_keep_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountKeepLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.item_day_tv;
      TextView itemDayTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_progress_view;
      View itemProgressView = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemCountKeepLayoutBinding((RelativeLayout) rootView, itemDayTv, itemNameTv,
          itemProgressView);
    }
    // Reached only by a break; id then holds the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
