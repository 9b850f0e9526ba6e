/*
 * Turns the item_shop_food_layout view tree into a typed object. inflate creates it and passes the
 * LinearLayout root to bind, which finds the icon image, name text and number text under the root
 * once and stores them in final fields with the root.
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

public final class ItemShopFoodLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemNumTv;

  private ItemShopFoodLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIconIv,
      @NonNull TextView itemNameTv, @NonNull TextView itemNumTv) {
    this.rootView = rootView;
    this.itemIconIv = itemIconIv;
    this.itemNameTv = itemNameTv;
    this.itemNumTv = itemNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopFoodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopFoodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by inflation, so the parent only supplies layout
    // parameters and must exist when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shop_food_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopFoodLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_icon_iv;
      ImageView itemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_num_tv;
      TextView itemNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNumTv == null) {
        break missingId;
      }

      // All three children were found, and the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemShopFoodLayoutBinding((LinearLayout) rootView, itemIconIv, itemNameTv,
          itemNumTv);
    }
    // id is left at the first missing ID: with item_name_tv absent, id is R.id.item_name_tv and
    // item_num_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
