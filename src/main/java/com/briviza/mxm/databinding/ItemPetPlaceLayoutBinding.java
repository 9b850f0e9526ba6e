/*
 * Binds the item_pet_place_layout layout: a LinearLayout root with an ImageView and two TextViews
 * as required children. The inflate overloads create the layout and pass it to bind. bind finds
 * the children in order, reuses the root as itemRootLayout between lookups, and builds the binding
 * only if all are present. Otherwise it throws a NullPointerException naming the first missing
 * resource.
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

public final class ItemPetPlaceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemNameTv;

  /**
   * The root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout itemRootLayout;

  @NonNull
  public final TextView itemStateTv;

  private ItemPetPlaceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemIconIv, @NonNull TextView itemNameTv,
      @NonNull LinearLayout itemRootLayout, @NonNull TextView itemStateTv) {
    this.rootView = rootView;
    this.itemIconIv = itemIconIv;
    this.itemNameTv = itemNameTv;
    this.itemRootLayout = itemRootLayout;
    this.itemStateTv = itemStateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetPlaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetPlaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the return value the layout root; addView then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_pet_place_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetPlaceLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is icon, name, state; if icon and state are both missing, the message names
      // item_icon_iv.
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

      // Taken from the root without a lookup, because findChildViewById searches only children,
      // and id is left unchanged, so a later missing state is still reported as item_state_tv.
      LinearLayout itemRootLayout = (LinearLayout) rootView;

      id = R.id.item_state_tv;
      TextView itemStateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStateTv == null) {
        break missingId;
      }

      return new ItemPetPlaceLayoutBinding((LinearLayout) rootView, itemIconIv, itemNameTv,
          itemRootLayout, itemStateTv);
    }
    // Expands the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
