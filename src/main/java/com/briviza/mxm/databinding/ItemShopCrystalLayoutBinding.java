/*
 * Connects the item_shop_crystal_layout view tree to typed fields. inflate creates it and passes
 * the LinearLayout root to bind, which finds the icon image and the name, price and view-ad texts
 * under the root once. bind keeps them in final fields beside the root for direct access.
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

public final class ItemShopCrystalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemPriceTv;

  @NonNull
  public final TextView itemViewAdTv;

  private ItemShopCrystalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemIconIv, @NonNull TextView itemNameTv, @NonNull TextView itemPriceTv,
      @NonNull TextView itemViewAdTv) {
    this.rootView = rootView;
    this.itemIconIv = itemIconIv;
    this.itemNameTv = itemNameTv;
    this.itemPriceTv = itemPriceTv;
    this.itemViewAdTv = itemViewAdTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCrystalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the root comes back without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCrystalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView below does when asked, so a true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.item_shop_crystal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCrystalLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.item_price_tv;
      TextView itemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTv == null) {
        break missingId;
      }

      id = R.id.item_view_ad_tv;
      TextView itemViewAdTv = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAdTv == null) {
        break missingId;
      }

      // The cast is the last check: all four children were found, and a root that is not a
      // LinearLayout now throws ClassCastException.
      return new ItemShopCrystalLayoutBinding((LinearLayout) rootView, itemIconIv, itemNameTv,
          itemPriceTv, itemViewAdTv);
    }
    // If item_price_tv is the first absent view, id is R.id.item_price_tv and item_view_ad_tv is
    // never looked up, so the message names only the price text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
