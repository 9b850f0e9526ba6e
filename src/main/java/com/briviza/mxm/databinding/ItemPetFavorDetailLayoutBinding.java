/*
 * Binds the item_pet_favor_detail_layout layout: a LinearLayout root with an ImageView, a
 * RoundedImageView, and a TextView as required children. The inflate overloads build the view and
 * pass it to bind. bind finds the three children in turn and then reuses the root as
 * itemRootLayout. Any child that is not found stops binding with a NullPointerException naming its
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mxm.R;

public final class ItemPetFavorDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIconIv;

  /**
   * Declared as RoundedImageView, unlike the plain ImageView at itemIconIv, so the view at
   * item_mask_iv must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView itemMaskIv;

  @NonNull
  public final TextView itemNameTv;

  /**
   * The same object as rootView, because bind reuses the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout itemRootLayout;

  private ItemPetFavorDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemIconIv, @NonNull RoundedImageView itemMaskIv,
      @NonNull TextView itemNameTv, @NonNull LinearLayout itemRootLayout) {
    this.rootView = rootView;
    this.itemIconIv = itemIconIv;
    this.itemMaskIv = itemMaskIv;
    this.itemNameTv = itemNameTv;
    this.itemRootLayout = itemRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetFavorDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetFavorDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root; parent, if given, still
    // provides layout params, and addView below needs it non-null.
    View root = inflater.inflate(R.layout.item_pet_favor_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetFavorDetailLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is icon, mask, name; if mask and name are both missing, the message reports
      // item_mask_iv.
      id = R.id.item_icon_iv;
      ImageView itemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_mask_iv;
      RoundedImageView itemMaskIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMaskIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      // findChildViewById looks only at descendants, so the root is taken directly; this step
      // cannot fail except through the cast.
      LinearLayout itemRootLayout = (LinearLayout) rootView;

      return new ItemPetFavorDetailLayoutBinding((LinearLayout) rootView, itemIconIv, itemMaskIv,
          itemNameTv, itemRootLayout);
    }
    // id is whichever lookup last failed, expanded into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
