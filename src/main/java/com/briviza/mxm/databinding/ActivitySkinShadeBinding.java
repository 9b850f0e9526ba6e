/*
 * Binds the skin shade layout, a FrameLayout root, to seven required children, including an
 * empty-state view, a swipe refresh container and a list. inflate builds the layout tree and
 * passes it to bind. bind looks up each child by id in turn and constructs the binding only if all
 * seven exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.CustomEmptyView;

public final class ActivitySkinShadeBinding implements ViewBinding {
  /**
   * Holds the view given to bind after casting it to FrameLayout; a different root type fails with
   * ClassCastException in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView petListRv;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final TextView shadeGetTv;

  @NonNull
  public final TextView shadeIntroTv;

  @NonNull
  public final TextView shardNumTv;

  private ActivitySkinShadeBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView emptyView, @NonNull ImageView ivBack,
      @NonNull RecyclerView petListRv, @NonNull SwipeRefreshLayout refreshView,
      @NonNull TextView shadeGetTv, @NonNull TextView shadeIntroTv, @NonNull TextView shardNumTv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.petListRv = petListRv;
    this.refreshView = refreshView;
    this.shadeGetTv = shadeGetTv;
    this.shadeIntroTv = shadeIntroTv;
    this.shardNumTv = shardNumTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinShadeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinShadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than the parent, and a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_skin_shade, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinShadeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup order decides which id is reported; if empty_view and pet_list_rv were both
      // missing, only empty_view is named.
      id = R.id.empty_view;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pet_list_rv;
      RecyclerView petListRv = ViewBindings.findChildViewById(rootView, id);
      if (petListRv == null) {
        break missingId;
      }

      // The refresh container is looked up directly under rootView like the others, regardless of
      // what it contains.
      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.shade_get_tv;
      TextView shadeGetTv = ViewBindings.findChildViewById(rootView, id);
      if (shadeGetTv == null) {
        break missingId;
      }

      id = R.id.shade_intro_tv;
      TextView shadeIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (shadeIntroTv == null) {
        break missingId;
      }

      id = R.id.shard_num_tv;
      TextView shardNumTv = ViewBindings.findChildViewById(rootView, id);
      if (shardNumTv == null) {
        break missingId;
      }

      // Only reached when all seven views were found, so every field of the new binding is
      // non-null.
      return new ActivitySkinShadeBinding((FrameLayout) rootView, emptyView, ivBack, petListRv,
          refreshView, shadeGetTv, shadeIntroTv, shardNumTv);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
