/*
 * Binds pop_common_list_layout, a LinearLayout root with a required ClickImageView, TextView and
 * RecyclerView. Both inflate overloads inflate without attaching, add the root to parent only when
 * asked, and return bind's result. bind finds the three children in order and throws on the first
 * one absent.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class PopCommonListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView popCloseIv;

  @NonNull
  public final TextView popNameTv;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView popRecyclerView;

  private PopCommonListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView popCloseIv, @NonNull TextView popNameTv,
      @NonNull RecyclerView popRecyclerView) {
    this.rootView = rootView;
    this.popCloseIv = popCloseIv;
    this.popNameTv = popNameTv;
    this.popRecyclerView = popRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater yields the root, not parent, for bind.
    View root = inflater.inflate(R.layout.pop_common_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonListLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // id tracks the lookup in progress; if pop_name_tv is absent, pop_close_iv was found, id is
    // R.id.pop_name_tv at the break, and pop_recycler_view is not searched.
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

      id = R.id.pop_recycler_view;
      RecyclerView popRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popRecyclerView == null) {
        break missingId;
      }

      return new PopCommonListLayoutBinding((LinearLayout) rootView, popCloseIv, popNameTv,
          popRecyclerView);
    }
    // Turns id into its package:type/entry resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
