/*
 * Wraps pop_pet_intro_layout: a LinearLayout root with a close ClickImageView, a favor
 * RecyclerView, memo, name and pay text views, and a pet ImageView. The inflate overloads create
 * the tree, attach it to a parent only when asked, and pass the root to bind. bind resolves the
 * six ids in field order and constructs the binding only when all are present. Otherwise it throws
 * a NullPointerException naming the first id it could not find, so callers either get every field
 * non-null or no instance at all.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class PopPetIntroLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ClickImageView is a project view type. bind fetches it through the generic findChildViewById,
   * so the view carrying this id in the layout must be of that type, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ClickImageView popCloseIv;

  @NonNull
  public final RecyclerView popFavorRv;

  @NonNull
  public final TextView popMemoTv;

  @NonNull
  public final TextView popNameTv;

  @NonNull
  public final TextView popPayTv;

  @NonNull
  public final ImageView popPetIv;

  private PopPetIntroLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView popCloseIv, @NonNull RecyclerView popFavorRv,
      @NonNull TextView popMemoTv, @NonNull TextView popNameTv, @NonNull TextView popPayTv,
      @NonNull ImageView popPetIv) {
    this.rootView = rootView;
    this.popCloseIv = popCloseIv;
    this.popFavorRv = popFavorRv;
    this.popMemoTv = popMemoTv;
    this.popNameTv = popNameTv;
    this.popPayTv = popPayTv;
    this.popPetIv = popPetIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPetIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPetIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_pet_intro_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPetIntroLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Six lookups run in field order. The block ends by returning, so falling out of it happens
    // only through break, with id holding the last id tried, the one found missing.
    missingId: {
      id = R.id.pop_close_iv;
      ClickImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_favor_rv;
      RecyclerView popFavorRv = ViewBindings.findChildViewById(rootView, id);
      if (popFavorRv == null) {
        break missingId;
      }

      id = R.id.pop_memo_tv;
      TextView popMemoTv = ViewBindings.findChildViewById(rootView, id);
      if (popMemoTv == null) {
        break missingId;
      }

      id = R.id.pop_name_tv;
      TextView popNameTv = ViewBindings.findChildViewById(rootView, id);
      if (popNameTv == null) {
        break missingId;
      }

      id = R.id.pop_pay_tv;
      TextView popPayTv = ViewBindings.findChildViewById(rootView, id);
      if (popPayTv == null) {
        break missingId;
      }

      id = R.id.pop_pet_iv;
      ImageView popPetIv = ViewBindings.findChildViewById(rootView, id);
      if (popPetIv == null) {
        break missingId;
      }

      // The three TextView arguments share a type, so their position here is the only thing tying
      // memo, name and pay to the right fields.
      return new PopPetIntroLayoutBinding((LinearLayout) rootView, popCloseIv, popFavorRv,
          popMemoTv, popNameTv, popPayTv, popPetIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
