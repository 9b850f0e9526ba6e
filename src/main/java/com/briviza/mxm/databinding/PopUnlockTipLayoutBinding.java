/*
 * Wraps an inflated pop_unlock_tip_layout tree and holds direct references to its four child
 * views, so callers reach them without repeated lookups. Callers either go through one of the two
 * inflate overloads, which both end in bind, or call bind on a root they inflated themselves. bind
 * looks up every required child by id and throws if one is absent, so an instance is only ever
 * built with all fields non-null.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class PopUnlockTipLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickImageView popCloseIv;

  @NonNull
  public final LinearLayout popContentLayout;

  @NonNull
  public final TextView popIntroTv;

  @NonNull
  public final ImageView popPicIv;

  private PopUnlockTipLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickImageView popCloseIv, @NonNull LinearLayout popContentLayout,
      @NonNull TextView popIntroTv, @NonNull ImageView popPicIv) {
    this.rootView = rootView;
    this.popCloseIv = popCloseIv;
    this.popContentLayout = popContentLayout;
    this.popIntroTv = popIntroTv;
    this.popPicIv = popPicIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUnlockTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUnlockTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than the parent; parent still supplies layout params, and the view is added
    // by hand below.
    View root = inflater.inflate(R.layout.pop_unlock_tip_layout, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUnlockTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so the first failed lookup breaks out with id
    // naming exactly the missing view for the error message.
    missingId: {
      id = R.id.pop_close_iv;
      ClickImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_content_layout;
      LinearLayout popContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popContentLayout == null) {
        break missingId;
      }

      id = R.id.pop_intro_tv;
      TextView popIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (popIntroTv == null) {
        break missingId;
      }

      id = R.id.pop_pic_iv;
      ImageView popPicIv = ViewBindings.findChildViewById(rootView, id);
      if (popPicIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PopUnlockTipLayoutBinding((RelativeLayout) rootView, popCloseIv, popContentLayout,
          popIntroTv, popPicIv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
