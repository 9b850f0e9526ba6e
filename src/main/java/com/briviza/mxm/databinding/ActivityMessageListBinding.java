/*
 * Binds the activity_message_list layout, whose root is a LinearLayout, to typed fields for an
 * ImageView, a TextView, the project's CustomEmptyView, a RecyclerView and a SwipeRefreshLayout.
 * inflate builds the tree and calls bind. bind finds each child beneath the root in field order
 * and constructs the binding only after all five are present. Otherwise it throws a
 * NullPointerException with the first absent id's name.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.CustomEmptyView;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final CustomEmptyView emptyContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  private ActivityMessageListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView clearTv, @NonNull CustomEmptyView emptyContent,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clearTv = clearTv;
    this.emptyContent = emptyContent;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast in bind, so callers get
   * the root's concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the call returns the layout root. The parent, if any, supplies
    // LayoutParams, and attachment is done below only on request, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.clear_tv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      // emptyContent and recyclerView are separate children and both are required, so a layout
      // variant that omits either one fails at bind.
      id = R.id.emptyContent;
      CustomEmptyView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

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

      // Casting to LinearLayout matches the declared root; if the layout's top element becomes
      // another ViewGroup, this throws ClassCastException after all lookups pass.
      return new ActivityMessageListBinding((LinearLayout) rootView, backIv, clearTv, emptyContent,
          recyclerView, refreshView);
    }
    // getResourceName turns the numeric id into package:id/entry form, e.g. an absent clear_tv
    // yields a name ending in :id/clear_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
