/*
 * Gives typed access to the views of the item_my_props_layout layout, so callers read fields
 * instead of looking views up again. Both inflate overloads build the layout and pass its root to
 * bind, and bind can also be called on a view inflated elsewhere. bind checks that the required
 * TextView and ImageView children exist and then reuses the LinearLayout root as itemRootLayout.
 * If a child is missing, binding stops with a NullPointerException that names its resource.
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

public final class ItemMyPropsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView itemPetIv;

  @NonNull
  public final LinearLayout itemRootLayout;

  private ItemMyPropsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView itemNameTv,
      @NonNull ImageView itemPetIv, @NonNull LinearLayout itemRootLayout) {
    this.rootView = rootView;
    this.itemNameTv = itemNameTv;
    this.itemPetIv = itemPetIv;
    this.itemRootLayout = itemRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPropsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPropsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because attaching inside inflate would return
    // the parent instead of the layout root that bind needs; the parent still supplies layout
    // params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_my_props_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPropsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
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

      // The root itself serves as itemRootLayout, because findChildViewById searches only beneath
      // rootView and would never return the root.
      LinearLayout itemRootLayout = (LinearLayout) rootView;

      return new ItemMyPropsLayoutBinding((LinearLayout) rootView, itemNameTv, itemPetIv,
          itemRootLayout);
    }
    // id still holds the last id tried, so if both children are missing, the message names
    // item_name_tv, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
