/*
 * Wraps an inflated pop_update_layout tree and keeps typed references to its eight child views,
 * including buttons, text views and a NumberProgressBar. The inflate overloads both funnel into
 * bind, and bind can also be called directly on an already inflated root. bind resolves the
 * children one at a time in a fixed order and stops at the first one missing, throwing with that
 * view's resource name, so a returned binding never holds a null field. getRoot hands back the
 * FrameLayout the whole tree hangs from, which is what callers add to a window or container.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.xuexiang.xupdate.widget.NumberProgressBar;

public final class PopUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBackgroundUpdate;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final AppCompatImageView popCloseIv;

  @NonNull
  public final Button popConfirmIv;

  @NonNull
  public final TextView popContentTv;

  @NonNull
  public final TextView popIgnoreTv;

  @NonNull
  public final NumberProgressBar popProgressBar;

  @NonNull
  public final TextView popTitleTv;

  private PopUpdateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnBackgroundUpdate, @NonNull LinearLayout llClose,
      @NonNull AppCompatImageView popCloseIv, @NonNull Button popConfirmIv,
      @NonNull TextView popContentTv, @NonNull TextView popIgnoreTv,
      @NonNull NumberProgressBar popProgressBar, @NonNull TextView popTitleTv) {
    this.rootView = rootView;
    this.btnBackgroundUpdate = btnBackgroundUpdate;
    this.llClose = llClose;
    this.popCloseIv = popCloseIv;
    this.popConfirmIv = popConfirmIv;
    this.popContentTv = popContentTv;
    this.popIgnoreTv = popIgnoreTv;
    this.popProgressBar = popProgressBar;
    this.popTitleTv = popTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout's root instead of the
    // parent, while parent still provides layout params; attaching happens explicitly afterwards.
    View root = inflater.inflate(R.layout.pop_update_layout, parent, false);
    // Passing attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpdateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, when a break leaves the block, it still holds
    // the id that was not found; for example, a layout lacking pop_ignore_tv stops at that step
    // and reports it even though the earlier five were found.
    missingId: {
      id = R.id.btn_background_update;
      Button btnBackgroundUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnBackgroundUpdate == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.pop_close_iv;
      AppCompatImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_confirm_iv;
      Button popConfirmIv = ViewBindings.findChildViewById(rootView, id);
      if (popConfirmIv == null) {
        break missingId;
      }

      id = R.id.pop_content_tv;
      TextView popContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popContentTv == null) {
        break missingId;
      }

      id = R.id.pop_ignore_tv;
      TextView popIgnoreTv = ViewBindings.findChildViewById(rootView, id);
      if (popIgnoreTv == null) {
        break missingId;
      }

      id = R.id.pop_progress_bar;
      NumberProgressBar popProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (popProgressBar == null) {
        break missingId;
      }

      id = R.id.pop_title_tv;
      TextView popTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (popTitleTv == null) {
        break missingId;
      }

      // Casting assumes the layout root is a FrameLayout; a different root type throws
      // ClassCastException.
      return new PopUpdateLayoutBinding((FrameLayout) rootView, btnBackgroundUpdate, llClose,
          popCloseIv, popConfirmIv, popContentTv, popIgnoreTv, popProgressBar, popTitleTv);
    }
    // Only reached through a break, so id always names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
