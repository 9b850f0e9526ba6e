/*
 * Wraps an inflated pop_watch_ad_layout tree and keeps references to its close image and its text
 * view. Both inflate overloads end in bind, which looks the two children up by id and throws
 * naming the first one missing, so a returned binding always has both fields set.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class PopWatchAdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView popCloseIv;

  @NonNull
  public final TextView popWatchTv;

  private PopWatchAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView popCloseIv, @NonNull TextView popWatchTv) {
    this.rootView = rootView;
    this.popCloseIv = popCloseIv;
    this.popWatchTv = popWatchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWatchAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWatchAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; attaching,
    // when asked for, is done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_watch_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWatchAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it holding the id that was not found, for the
    // message after the block.
    missingId: {
      id = R.id.pop_close_iv;
      ClickImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_watch_tv;
      TextView popWatchTv = ViewBindings.findChildViewById(rootView, id);
      if (popWatchTv == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new PopWatchAdLayoutBinding((LinearLayout) rootView, popCloseIv, popWatchTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
