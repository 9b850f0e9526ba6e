/*
 * Maps the item_scene_props_layout view tree to fields. inflate creates it and passes the
 * FrameLayout root to bind, which finds the name, price and sub texts and the pet image under the
 * root once. bind stores them in final fields, with the root itself as itemRootLayout.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class ItemScenePropsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView itemPetIv;

  @NonNull
  public final TextView itemPriceTv;

  /**
   * Same object as rootView, taken from the root rather than looked up by ID.
   */
  @NonNull
  public final FrameLayout itemRootLayout;

  @NonNull
  public final TextView itemSubTv;

  private ItemScenePropsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemNameTv, @NonNull ImageView itemPetIv, @NonNull TextView itemPriceTv,
      @NonNull FrameLayout itemRootLayout, @NonNull TextView itemSubTv) {
    this.rootView = rootView;
    this.itemNameTv = itemNameTv;
    this.itemPetIv = itemPetIv;
    this.itemPriceTv = itemPriceTv;
    this.itemRootLayout = itemRootLayout;
    this.itemSubTv = itemSubTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenePropsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenePropsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView below attaches when asked, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scene_props_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenePropsLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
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

      // This cast sits between lookups but does not change id. A root that is not a FrameLayout
      // throws ClassCastException here, before item_sub_tv is checked.
      FrameLayout itemRootLayout = (FrameLayout) rootView;

      id = R.id.item_sub_tv;
      TextView itemSubTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSubTv == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as itemRootLayout.
      return new ItemScenePropsLayoutBinding((FrameLayout) rootView, itemNameTv, itemPetIv,
          itemPriceTv, itemRootLayout, itemSubTv);
    }
    // The cast leaves id at R.id.item_price_tv until item_sub_tv is assigned, so a missing
    // item_sub_tv still reports its own ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
