/*
 * Binds pop_common_alert_layout, a RelativeLayout root with a required ClickImageView and
 * TextView. Both inflate overloads inflate detached, optionally add the root to parent, and defer
 * to bind, which fails on the first absent child with its resource name in the message.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class PopCommonAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's ClickImageView, so the view under pop_close_iv must be that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ClickImageView popCloseIv;

  @NonNull
  public final TextView popContentTv;

  private PopCommonAlertLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickImageView popCloseIv, @NonNull TextView popContentTv) {
    this.rootView = rootView;
    this.popCloseIv = popCloseIv;
    this.popContentTv = popContentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_common_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonAlertLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // pop_close_iv is looked up before pop_content_tv, so when both are absent only pop_close_iv
    // is reported.
    missingId: {
      id = R.id.pop_close_iv;
      ClickImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_content_tv;
      TextView popContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popContentTv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new PopCommonAlertLayoutBinding((RelativeLayout) rootView, popCloseIv, popContentTv);
    }
    // getResourceName gives the package:type/entry form of id, ending in id/pop_content_tv when
    // that view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
