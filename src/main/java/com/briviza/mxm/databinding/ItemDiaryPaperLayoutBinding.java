/*
 * Inflates item_diary_paper_layout and keeps typed references to its RoundedImageView cover and
 * mask plus the root FrameLayout. Every inflate path runs through bind, which searches the root's
 * descendants by id in the order cover then mask and throws as soon as one is missing. The private
 * constructor is the only place the final fields are set, so each binding describes exactly one
 * inflated tree.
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

public final class ItemDiaryPaperLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView itemCoverIv;

  @NonNull
  public final RoundedImageView itemMaskIv;

  /**
   * The root view itself under its layout id; it is the same instance as rootView.
   */
  @NonNull
  public final FrameLayout itemRootLayout;

  private ItemDiaryPaperLayoutBinding(@NonNull FrameLayout rootView,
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
  public static ItemDiaryPaperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryPaperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching is done below by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_diary_paper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryPaperLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so if item_mask_iv is absent while item_cover_iv exists,
    // the message reports item_mask_iv.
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

      // Assigned from the root without a search; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      FrameLayout itemRootLayout = (FrameLayout) rootView;

      return new ItemDiaryPaperLayoutBinding((FrameLayout) rootView, itemCoverIv, itemMaskIv,
          itemRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
