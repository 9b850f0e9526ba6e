/*
 * Binds pop_common_confirm_layout, a RelativeLayout root with five required children: a
 * LinearLayout, two ImageViews and two TextViews. inflate builds the view tree detached and
 * attaches it only on request before calling bind, which resolves the children in field order and
 * returns a binding only when none is missing. A missing child stops the search and raises a
 * NullPointerException whose message carries that child's resource name.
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

public final class PopCommonConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout popCenterLayout;

  @NonNull
  public final ImageView popCloseIv;

  @NonNull
  public final ImageView popConfirmIv;

  @NonNull
  public final TextView popContentTv;

  @NonNull
  public final TextView popTitleTv;

  private PopCommonConfirmLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout popCenterLayout, @NonNull ImageView popCloseIv,
      @NonNull ImageView popConfirmIv, @NonNull TextView popContentTv,
      @NonNull TextView popTitleTv) {
    this.rootView = rootView;
    this.popCenterLayout = popCenterLayout;
    this.popCloseIv = popCloseIv;
    this.popConfirmIv = popConfirmIv;
    this.popContentTv = popContentTv;
    this.popTitleTv = popTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting the root back rather than parent depends on attach being false here; addView below
    // handles attaching.
    View root = inflater.inflate(R.layout.pop_common_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonConfirmLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // Each step records its id before searching, so the exception names the exact failing child;
    // with pop_confirm_iv absent, the first two lookups succeed, id stays R.id.pop_confirm_iv, and
    // pop_content_tv and pop_title_tv are skipped.
    missingId: {
      id = R.id.pop_center_layout;
      LinearLayout popCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (popCenterLayout == null) {
        break missingId;
      }

      id = R.id.pop_close_iv;
      ImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_confirm_iv;
      ImageView popConfirmIv = ViewBindings.findChildViewById(rootView, id);
      if (popConfirmIv == null) {
        break missingId;
      }

      id = R.id.pop_content_tv;
      TextView popContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popContentTv == null) {
        break missingId;
      }

      id = R.id.pop_title_tv;
      TextView popTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (popTitleTv == null) {
        break missingId;
      }

      // All five children exist at this point; the RelativeLayout cast throws ClassCastException
      // for any other root.
      return new PopCommonConfirmLayoutBinding((RelativeLayout) rootView, popCenterLayout,
          popCloseIv, popConfirmIv, popContentTv, popTitleTv);
    }
    // Resolves id to its full resource name; throws Resources.NotFoundException if id is not
    // defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
