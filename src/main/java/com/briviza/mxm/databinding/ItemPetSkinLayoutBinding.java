/*
 * Holds the item_pet_skin_layout view tree. inflate creates the tree and passes its root to bind,
 * which finds the icon, lock image and name text under the root once. bind keeps them with the
 * root in final fields, so callers reach them without further lookups.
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

public final class ItemPetSkinLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final ImageView itemLockIv;

  @NonNull
  public final TextView itemNameTv;

  /**
   * Holds the same object as rootView, because bind casts the root once for both.
   */
  @NonNull
  public final LinearLayout itemRootLayout;

  private ItemPetSkinLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIconIv,
      @NonNull ImageView itemLockIv, @NonNull TextView itemNameTv,
      @NonNull LinearLayout itemRootLayout) {
    this.rootView = rootView;
    this.itemIconIv = itemIconIv;
    this.itemLockIv = itemLockIv;
    this.itemNameTv = itemNameTv;
    this.itemRootLayout = itemRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetSkinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetSkinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here, and addView below does the
    // attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pet_skin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetSkinLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_icon_iv;
      ImageView itemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_lock_iv;
      ImageView itemLockIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLockIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout itemRootLayout = (LinearLayout) rootView;

      return new ItemPetSkinLayoutBinding((LinearLayout) rootView, itemIconIv, itemLockIv,
          itemNameTv, itemRootLayout);
    }
    // id keeps the last ID tried: if only item_lock_iv is absent, id is R.id.item_lock_iv and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
