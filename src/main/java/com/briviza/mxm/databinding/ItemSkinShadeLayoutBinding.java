/*
 * Holds typed references to the three required children of the item_skin_shade_layout layout under
 * its LinearLayout root. Both inflate overloads end in bind, which looks each child up and builds
 * the holder only when all three are found; otherwise it throws with the missing view's resource
 * name.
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

public final class ItemSkinShadeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView itemPetIv;

  @NonNull
  public final TextView itemWatchTv;

  private ItemSkinShadeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView itemNameTv,
      @NonNull ImageView itemPetIv, @NonNull TextView itemWatchTv) {
    this.rootView = rootView;
    this.itemNameTv = itemNameTv;
    this.itemPetIv = itemPetIv;
    this.itemWatchTv = itemWatchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinShadeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinShadeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because LayoutInflater would then return parent instead of the new
    // root; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_skin_shade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinShadeLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing child; if
    // item_pet_iv is absent, the error names R.id.item_pet_iv and item_watch_tv is never searched.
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

      id = R.id.item_watch_tv;
      TextView itemWatchTv = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemSkinShadeLayoutBinding((LinearLayout) rootView, itemNameTv, itemPetIv,
          itemWatchTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
