/*
 * Inflates item_diary_line_layout and binds its two RoundedImageView children, a cover and a mask,
 * together with the root FrameLayout. inflate always delegates to bind, which checks the cover
 * first and then the mask, so a missing view is reported by the name of the first absent id. All
 * fields are final and filled only through the private constructor.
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

public final class ItemDiaryLineLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView itemCoverIv;

  @NonNull
  public final RoundedImageView itemMaskIv;

  /**
   * Holds the same object as rootView, since the root itself carries this id.
   */
  @NonNull
  public final FrameLayout itemRootLayout;

  private ItemDiaryLineLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView itemCoverIv, @NonNull RoundedImageView itemMaskIv,
      @NonNull FrameLayout itemRootLayout) {
    this.rootView = rootView;
    this.itemCoverIv = itemCoverIv;
    this.itemMaskIv = itemMaskIv;
    this.itemRootLayout = itemRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiaryLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-based layout parameters and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false here, and attaching happens only through addView; a true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_diary_line_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryLineLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw with id still set
    // to the view that failed.
    missingId: {
      id = R.id.item_cover_iv;
      RoundedImageView itemCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverIv == null) {
        break missingId;
      }

      id = R.id.item_mask_iv;
      RoundedImageView itemMaskIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMaskIv == null) {
        break missingId;
      }

      // No lookup is done for the root entry; the cast fails with ClassCastException if the root
      // is another view type.
      FrameLayout itemRootLayout = (FrameLayout) rootView;

      return new ItemDiaryLineLayoutBinding((FrameLayout) rootView, itemCoverIv, itemMaskIv,
          itemRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
