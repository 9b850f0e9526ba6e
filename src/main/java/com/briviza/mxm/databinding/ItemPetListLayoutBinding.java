/*
 * Binds the item_pet_list_layout layout: a FrameLayout root with a plain View, a TextView, and an
 * ImageView as required children. The inflate overloads create the layout and pass it to bind, and
 * bind can also wrap a view inflated elsewhere. bind finds the children in a fixed order and
 * records each id first, so a failure can name the missing resource in its NullPointerException.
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

public final class ItemPetListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class at item_mask_view is accepted; bind checks only that it
   * exists.
   */
  @NonNull
  public final View itemMaskView;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView itemPetIv;

  /**
   * Private, so a binding exists only after bind has found all three children.
   */
  private ItemPetListLayoutBinding(@NonNull FrameLayout rootView, @NonNull View itemMaskView,
      @NonNull TextView itemNameTv, @NonNull ImageView itemPetIv) {
    this.rootView = rootView;
    this.itemMaskView = itemMaskView;
    this.itemNameTv = itemNameTv;
    this.itemPetIv = itemPetIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params are assigned later, when the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root is returned; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_pet_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is mask, name, pet; with name and pet both missing, the message names item_name_tv.
      id = R.id.item_mask_view;
      View itemMaskView = ViewBindings.findChildViewById(rootView, id);
      if (itemMaskView == null) {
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

      // The cast requires the root to be a FrameLayout, or ClassCastException is thrown.
      return new ItemPetListLayoutBinding((FrameLayout) rootView, itemMaskView, itemNameTv,
          itemPetIv);
    }
    // id holds the lookup that failed, turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
