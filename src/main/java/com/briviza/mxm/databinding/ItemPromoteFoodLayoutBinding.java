/*
 * Exposes the item_promote_food_layout view tree. inflate creates it and passes the root to bind,
 * which looks up the more layout, name text, pet image and promote text under the root once. bind
 * keeps them with the root in final fields, so callers read the views without further lookups.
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

public final class ItemPromoteFoodLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemMoreLayout;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView itemPetIv;

  @NonNull
  public final TextView itemPromoteTv;

  /**
   * This is not a child: bind sets it to the root itself, so it and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout itemRootLayout;

  private ItemPromoteFoodLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMoreLayout, @NonNull TextView itemNameTv,
      @NonNull ImageView itemPetIv, @NonNull TextView itemPromoteTv,
      @NonNull LinearLayout itemRootLayout) {
    this.rootView = rootView;
    this.itemMoreLayout = itemMoreLayout;
    this.itemNameTv = itemNameTv;
    this.itemPetIv = itemPetIv;
    this.itemPromoteTv = itemPromoteTv;
    this.itemRootLayout = itemRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoteFoodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the returned root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoteFoodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the addView below does so only when asked, in which case
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_promote_food_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoteFoodLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_more_layout;
      LinearLayout itemMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreLayout == null) {
        break missingId;
      }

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

      id = R.id.item_promote_tv;
      TextView itemPromoteTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPromoteTv == null) {
        break missingId;
      }

      // Reuses the root for itemRootLayout, and the cast throws ClassCastException if the root is
      // not a LinearLayout, after all four lookups have succeeded.
      LinearLayout itemRootLayout = (LinearLayout) rootView;

      return new ItemPromoteFoodLayoutBinding((LinearLayout) rootView, itemMoreLayout, itemNameTv,
          itemPetIv, itemPromoteTv, itemRootLayout);
    }
    // Lookups run in declared order, so if item_name_tv and item_pet_iv are both missing, id stops
    // at R.id.item_name_tv and only that one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
