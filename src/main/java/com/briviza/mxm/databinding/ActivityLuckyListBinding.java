/*
 * Maps the activity_lucky_list layout onto a FrameLayout root and four typed children: a
 * ClickImageView, a TextView, a RecyclerView and a SwipeRefreshLayout. Callers obtain it through
 * inflate or bind. bind checks the ids one after another and either builds the binding or throws a
 * NullPointerException with the resource name of the first absent view.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class ActivityLuckyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickImageView ivBack;

  @NonNull
  public final TextView luckyNumTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  private ActivityLuckyListBinding(@NonNull FrameLayout rootView, @NonNull ClickImageView ivBack,
      @NonNull TextView luckyNumTv, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.luckyNumTv = luckyNumTv;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the inflated root's LayoutParams. Attaching happens
    // separately so the binding always wraps the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_lucky_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lucky_num_tv;
      TextView luckyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (luckyNumTv == null) {
        break missingId;
      }

      // R.id values such as recyclerView and refreshView are shared by every layout that uses the
      // name. The search is limited to views beneath rootView, so the same names in other layouts
      // cannot be picked up here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The FrameLayout cast matches getRoot's return type; a layout whose root is another class
      // would throw ClassCastException here.
      return new ActivityLuckyListBinding((FrameLayout) rootView, ivBack, luckyNumTv, recyclerView,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
