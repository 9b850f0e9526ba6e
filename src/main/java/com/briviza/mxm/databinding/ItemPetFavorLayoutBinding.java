/*
 * Binds the item_pet_favor_layout layout: a LinearLayout root holding a required ImageView and
 * TextView. Both inflate overloads inflate the layout and call bind, which checks the two children
 * and reuses the root as itemRootLayout. If a child is missing, binding ends with a
 * NullPointerException that carries that child's resource name.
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

public final class ItemPetFavorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from item_icon_iv; the lookup's generic result is cast to ImageView on assignment.
   */
  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemNameTv;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout itemRootLayout;

  private ItemPetFavorLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIconIv,
      @NonNull TextView itemNameTv, @NonNull LinearLayout itemRootLayout) {
    this.rootView = rootView;
    this.itemIconIv = itemIconIv;
    this.itemNameTv = itemNameTv;
    this.itemRootLayout = itemRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetFavorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes cannot be resolved until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetFavorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_pet_favor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetFavorLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Icon is checked before name, so if both are missing the exception names item_icon_iv.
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

      // The root cannot be found by findChildViewById, which searches only children, so it is used
      // directly.
      LinearLayout itemRootLayout = (LinearLayout) rootView;

      return new ItemPetFavorLayoutBinding((LinearLayout) rootView, itemIconIv, itemNameTv,
          itemRootLayout);
    }
    // Turns the failing id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
