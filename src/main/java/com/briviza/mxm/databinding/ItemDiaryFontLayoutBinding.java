/*
 * Inflates the item_diary_font_layout resource and keeps direct references to its cover image,
 * download icon, download progress bar and root FrameLayout, so callers avoid repeated view
 * lookups. Both inflate overloads end in bind, which finds each required child by id in a fixed
 * order and stops at the first one absent. The fields are final and set only in the private
 * constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class ItemDiaryFontLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemCoverIv;

  @NonNull
  public final ImageView itemDownloadIv;

  @NonNull
  public final ProgressBar itemDownloadProgress;

  /**
   * Holds the same object as rootView; it is taken from the root itself, not found by id.
   */
  @NonNull
  public final FrameLayout itemRootLayout;

  private ItemDiaryFontLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemCoverIv,
      @NonNull ImageView itemDownloadIv, @NonNull ProgressBar itemDownloadProgress,
      @NonNull FrameLayout itemRootLayout) {
    this.rootView = rootView;
    this.itemCoverIv = itemCoverIv;
    this.itemDownloadIv = itemDownloadIv;
    this.itemDownloadProgress = itemDownloadProgress;
    this.itemRootLayout = itemRootLayout;
  }

  /**
   * The return type narrows ViewBinding's View to FrameLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiaryFontLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root detached and without layout parameters taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryFontLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added by hand below; parent only supplies layout
    // parameters. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_diary_font_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryFontLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the view that was not found.
    // For example, with item_cover_iv present but item_download_iv absent, the exception names
    // item_download_iv.
    missingId: {
      id = R.id.item_cover_iv;
      ImageView itemCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverIv == null) {
        break missingId;
      }

      id = R.id.item_download_iv;
      ImageView itemDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadIv == null) {
        break missingId;
      }

      id = R.id.item_download_progress;
      ProgressBar itemDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout; by then all
      // three children have already been found.
      FrameLayout itemRootLayout = (FrameLayout) rootView;

      return new ItemDiaryFontLayoutBinding((FrameLayout) rootView, itemCoverIv, itemDownloadIv,
          itemDownloadProgress, itemRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
