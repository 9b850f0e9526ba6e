/*
 * Inflates item_lucky_list_layout and binds its name text, pet image and price text under a
 * LinearLayout root. Both inflate overloads pass the new view to bind, which looks up name, then
 * pet image, then price, stopping at the first missing id. Because the lookups run in that order,
 * a layout missing both the pet image and the price reports only the pet image. The final fields
 * are set once in the private constructor.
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

public final class ItemLuckyListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView itemPetIv;

  @NonNull
  public final TextView itemPriceTv;

  private ItemLuckyListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView itemNameTv,
      @NonNull ImageView itemPetIv, @NonNull TextView itemPriceTv) {
    this.rootView = rootView;
    this.itemNameTv = itemNameTv;
    this.itemPetIv = itemPetIv;
    this.itemPriceTv = itemPriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, and a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.item_lucky_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned ahead of each search, so the message names the view that was absent. For
    // example, if only item_price_tv is missing, the first two lookups pass and the throw names
    // item_price_tv.
    missingId: {
      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_pet_iv;
      ImageView itemPetIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPetIv == null) {
        break missingId;
      }

      id = R.id.item_price_tv;
      TextView itemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three children
      // are found.
      return new ItemLuckyListLayoutBinding((LinearLayout) rootView, itemNameTv, itemPetIv,
          itemPriceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
