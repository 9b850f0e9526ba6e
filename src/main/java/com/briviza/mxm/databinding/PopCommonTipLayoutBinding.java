/*
 * Binds pop_common_tip_layout, a RelativeLayout root with a required ClickImageView and TextView
 * under the same ids the alert binding uses. inflate creates the tree detached and attaches on
 * request, then bind checks both children and throws naming whichever is missing first.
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

public final class PopCommonTipLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickImageView popCloseIv;

  @NonNull
  public final TextView popContentTv;

  private PopCommonTipLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static PopCommonTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because the inflater would otherwise return parent, and bind must get the
    // root.
    View root = inflater.inflate(R.layout.pop_common_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonTipLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // A break leaves id on the failed lookup: with pop_close_iv present and pop_content_tv absent,
    // id is R.id.pop_content_tv.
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

      // A root of any type but RelativeLayout throws ClassCastException at this cast.
      return new PopCommonTipLayoutBinding((RelativeLayout) rootView, popCloseIv, popContentTv);
    }
    // getResourceName throws Resources.NotFoundException if id has no entry in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
