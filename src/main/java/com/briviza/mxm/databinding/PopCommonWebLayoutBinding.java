/*
 * Wraps the pop_common_web_layout view tree and keeps direct references to its close image, name
 * text, progress bar and the WebView from the imported SDK package, so callers skip repeated id
 * lookups. Both inflate overloads end in bind. bind resolves each child id against the inflated
 * root and either returns a fully populated instance or throws, naming the first id it could not
 * find. The constructor is private, so bind is the only way to get an instance, and every field is
 * final once built.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;
import com.tencent.smtt.sdk.WebView;

public final class PopCommonWebLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView popCloseIv;

  @NonNull
  public final TextView popNameTv;

  @NonNull
  public final ProgressBar popProgress;

  @NonNull
  public final WebView popWebView;

  private PopCommonWebLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView popCloseIv, @NonNull TextView popNameTv,
      @NonNull ProgressBar popProgress, @NonNull WebView popWebView) {
    this.rootView = rootView;
    this.popCloseIv = popCloseIv;
    this.popNameTv = popNameTv;
    this.popProgress = popProgress;
    this.popWebView = popWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies LayoutParams and the add is done by
    // hand below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pop_common_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonWebLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pop_close_iv;
      ClickImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_name_tv;
      TextView popNameTv = ViewBindings.findChildViewById(rootView, id);
      if (popNameTv == null) {
        break missingId;
      }

      id = R.id.pop_progress;
      ProgressBar popProgress = ViewBindings.findChildViewById(rootView, id);
      if (popProgress == null) {
        break missingId;
      }

      id = R.id.pop_web_view;
      WebView popWebView = ViewBindings.findChildViewById(rootView, id);
      if (popWebView == null) {
        break missingId;
      }

      return new PopCommonWebLayoutBinding((LinearLayout) rootView, popCloseIv, popNameTv,
          popProgress, popWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
