/*
 * Binds the item_pet_header_layout layout: a FrameLayout root with one required RoundedImageView.
 * The inflate overloads create the layout and pass it to bind. With only one child, bind checks it
 * directly instead of tracking the last id tried, and throws a NullPointerException naming
 * item_pet_iv if it is missing.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mxm.R;

public final class ItemPetHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView itemPetIv;

  private ItemPetHeaderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView itemPetIv) {
    this.rootView = rootView;
    this.itemPetIv = itemPetIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container's layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that bind receives the layout root; addView then needs parent non-null.
    View root = inflater.inflate(R.layout.item_pet_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetHeaderLayoutBinding bind(@NonNull View rootView) {
    // The generic result is cast to RoundedImageView, so a view of another class at this id throws
    // ClassCastException instead of returning null.
    RoundedImageView itemPetIv = ViewBindings.findChildViewById(rootView, R.id.item_pet_iv);
    if (itemPetIv == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.item_pet_iv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a FrameLayout.
    return new ItemPetHeaderLayoutBinding((FrameLayout) rootView, itemPetIv);
  }
}
