/*
 * Binds the pop_ads_layout layout, a FrameLayout root holding a cancel ImageView, a
 * RoundedImageView from the makeramen library and a LinearLayout. Inflating goes through bind,
 * which finds the three children in turn and fails on the first that is missing, so a built
 * binding always has every field set.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mxm.R;

public final class PopAdsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final RoundedImageView coverIv;

  @NonNull
  public final LinearLayout popupAnima;

  private PopAdsLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancelIv,
      @NonNull RoundedImageView coverIv, @NonNull LinearLayout popupAnima) {
    this.rootView = rootView;
    this.cancelIv = cancelIv;
    this.coverIv = coverIv;
    this.popupAnima = popupAnima;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so layout params on the root resolve, but attach is false so the returned
    // view is the root itself; addView below does the attaching.
    View root = inflater.inflate(R.layout.pop_ads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdsLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // Each lookup stores its id first; with cover_iv absent, the break carries R.id.cover_iv out
    // and popup_anima is never searched.
    missingId: {
      id = R.id.cancel_iv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.popup_anima;
      LinearLayout popupAnima = ViewBindings.findChildViewById(rootView, id);
      if (popupAnima == null) {
        break missingId;
      }

      return new PopAdsLayoutBinding((FrameLayout) rootView, cancelIv, coverIv, popupAnima);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
