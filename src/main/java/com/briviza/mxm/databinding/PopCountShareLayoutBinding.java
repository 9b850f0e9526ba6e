/*
 * Wraps pop_count_share_layout, a FrameLayout tree with close and loading images, a
 * RoundedImageView, a platform WebView, a nested FrameLayout named share_layout and three share
 * text views. inflate builds the tree under an optional parent and hands the root to bind. bind
 * looks up all eight children in field order and builds the binding only when every one exists.
 * This popWebView is the android.webkit class, unlike the SDK WebView held by
 * PopCommonWebLayoutBinding, so code written against one of the two popWebView fields does not
 * carry over to the other.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mxm.R;

public final class PopCountShareLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView popCloseIv;

  @NonNull
  public final ImageView popLoadingIv;

  @NonNull
  public final RoundedImageView popShareIv;

  @NonNull
  public final WebView popWebView;

  @NonNull
  public final TextView shareAlbumTv;

  /**
   * A FrameLayout child distinct from rootView; bind fetches it by its own id, so the nested
   * container and the root are two separate views even though they share a type.
   */
  @NonNull
  public final FrameLayout shareLayout;

  @NonNull
  public final TextView shareTimelineTv;

  @NonNull
  public final TextView shareWxTv;

  private PopCountShareLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView popCloseIv,
      @NonNull ImageView popLoadingIv, @NonNull RoundedImageView popShareIv,
      @NonNull WebView popWebView, @NonNull TextView shareAlbumTv,
      @NonNull FrameLayout shareLayout, @NonNull TextView shareTimelineTv,
      @NonNull TextView shareWxTv) {
    this.rootView = rootView;
    this.popCloseIv = popCloseIv;
    this.popLoadingIv = popLoadingIv;
    this.popShareIv = popShareIv;
    this.popWebView = popWebView;
    this.shareAlbumTv = shareAlbumTv;
    this.shareLayout = shareLayout;
    this.shareTimelineTv = shareTimelineTv;
    this.shareWxTv = shareWxTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCountShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes produce no LayoutParams, so
    // whoever adds this view later must supply its own sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCountShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_count_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCountShareLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. If both share_album_tv and share_wx_tv are missing, the
    // exception names only share_album_tv, the earlier one; once that is fixed, the next run may
    // report the other.
    missingId: {
      id = R.id.pop_close_iv;
      ImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_loading_iv;
      ImageView popLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (popLoadingIv == null) {
        break missingId;
      }

      id = R.id.pop_share_iv;
      RoundedImageView popShareIv = ViewBindings.findChildViewById(rootView, id);
      if (popShareIv == null) {
        break missingId;
      }

      id = R.id.pop_web_view;
      WebView popWebView = ViewBindings.findChildViewById(rootView, id);
      if (popWebView == null) {
        break missingId;
      }

      id = R.id.share_album_tv;
      TextView shareAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (shareAlbumTv == null) {
        break missingId;
      }

      id = R.id.share_layout;
      FrameLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_timeline_tv;
      TextView shareTimelineTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTimelineTv == null) {
        break missingId;
      }

      id = R.id.share_wx_tv;
      TextView shareWxTv = ViewBindings.findChildViewById(rootView, id);
      if (shareWxTv == null) {
        break missingId;
      }

      return new PopCountShareLayoutBinding((FrameLayout) rootView, popCloseIv, popLoadingIv,
          popShareIv, popWebView, shareAlbumTv, shareLayout, shareTimelineTv, shareWxTv);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing share_wx_tv
    // yields "Missing required view with ID: <package>:id/share_wx_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
