/*
 * Wraps pop_home_daily_layout, a LinearLayout root with eight named children: four text views
 * (alert, sign, task, tip), a close ClickImageView, a FrameLayout content container, a
 * RecyclerView list and a loading ImageView. inflate(inflater) forwards with no parent and no
 * attach. inflate(inflater, parent, attach) inflates without attaching, optionally adds the root,
 * then calls bind. bind checks each child id in field order, which is alphabetic here, and calls
 * the constructor only after all eight are found, so no half-filled instance is ever built.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class PopHomeDailyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popAlertTv;

  @NonNull
  public final ClickImageView popCloseIv;

  @NonNull
  public final FrameLayout popDailyContentLayout;

  @NonNull
  public final RecyclerView popListRv;

  @NonNull
  public final ImageView popLoadingIv;

  @NonNull
  public final TextView popSignTv;

  @NonNull
  public final TextView popTaskTv;

  @NonNull
  public final TextView popTipTv;

  private PopHomeDailyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popAlertTv, @NonNull ClickImageView popCloseIv,
      @NonNull FrameLayout popDailyContentLayout, @NonNull RecyclerView popListRv,
      @NonNull ImageView popLoadingIv, @NonNull TextView popSignTv, @NonNull TextView popTaskTv,
      @NonNull TextView popTipTv) {
    this.rootView = rootView;
    this.popAlertTv = popAlertTv;
    this.popCloseIv = popCloseIv;
    this.popDailyContentLayout = popDailyContentLayout;
    this.popListRv = popListRv;
    this.popLoadingIv = popLoadingIv;
    this.popSignTv = popSignTv;
    this.popTaskTv = popTaskTv;
    this.popTipTv = popTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHomeDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomeDailyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_home_daily_layout, parent, false);
    if (attachToParent) {
      // addView keeps the LayoutParams made during inflate, since the same parent was passed
      // there. With attachToParent true and parent null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomeDailyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Example: if pop_list_rv is absent, the alert, close and content lookups succeed and id
    // becomes the pop_list_rv id. The break then skips the remaining four lookups and the
    // constructor, and execution falls through to the throw below.
    missingId: {
      id = R.id.pop_alert_tv;
      TextView popAlertTv = ViewBindings.findChildViewById(rootView, id);
      if (popAlertTv == null) {
        break missingId;
      }

      id = R.id.pop_close_iv;
      ClickImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_daily_content_layout;
      FrameLayout popDailyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popDailyContentLayout == null) {
        break missingId;
      }

      id = R.id.pop_list_rv;
      RecyclerView popListRv = ViewBindings.findChildViewById(rootView, id);
      if (popListRv == null) {
        break missingId;
      }

      id = R.id.pop_loading_iv;
      ImageView popLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (popLoadingIv == null) {
        break missingId;
      }

      id = R.id.pop_sign_tv;
      TextView popSignTv = ViewBindings.findChildViewById(rootView, id);
      if (popSignTv == null) {
        break missingId;
      }

      id = R.id.pop_task_tv;
      TextView popTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (popTaskTv == null) {
        break missingId;
      }

      id = R.id.pop_tip_tv;
      TextView popTipTv = ViewBindings.findChildViewById(rootView, id);
      if (popTipTv == null) {
        break missingId;
      }

      return new PopHomeDailyLayoutBinding((LinearLayout) rootView, popAlertTv, popCloseIv,
          popDailyContentLayout, popListRv, popLoadingIv, popSignTv, popTaskTv, popTipTv);
    }
    // The thrown type is an unchecked NullPointerException, so callers are not forced to catch it.
    // The message carries the full resource name of the first missing id rather than its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
