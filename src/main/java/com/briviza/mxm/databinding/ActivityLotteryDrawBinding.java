/*
 * Holds typed references into the activity_lottery_draw layout: a FrameLayout root plus six
 * children, among them a RecyclerView and the project's ClickImageView. The inflate overloads
 * build the tree and delegate to bind. bind resolves each id beneath the root in declaration order
 * and either returns a fully populated binding or throws a NullPointerException naming the first
 * id it could not find. Because the constructor is private, every instance passes through that
 * check, so no field is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class ActivityLotteryDrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView crystalTv;

  @NonNull
  public final ClickImageView helpIv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView lotteryGoodsRv;

  @NonNull
  public final ImageView lotteryRewardIv;

  @NonNull
  public final TextView startTv;

  private ActivityLotteryDrawBinding(@NonNull FrameLayout rootView, @NonNull TextView crystalTv,
      @NonNull ClickImageView helpIv, @NonNull ImageView ivBack,
      @NonNull RecyclerView lotteryGoodsRv, @NonNull ImageView lotteryRewardIv,
      @NonNull TextView startTv) {
    this.rootView = rootView;
    this.crystalTv = crystalTv;
    this.helpIv = helpIv;
    this.ivBack = ivBack;
    this.lotteryGoodsRv = lotteryGoodsRv;
    this.lotteryRewardIv = lotteryRewardIv;
    this.startTv = startTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotteryDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing is attached and the caller decides where getRoot is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotteryDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching hard-wired to false makes inflate return the layout root. The
    // optional addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lottery_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotteryDrawBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.crystal_tv;
      TextView crystalTv = ViewBindings.findChildViewById(rootView, id);
      if (crystalTv == null) {
        break missingId;
      }

      id = R.id.help_iv;
      // The layout must declare help_iv as ClickImageView or a subclass; otherwise the assignment
      // from the generic lookup throws ClassCastException.
      ClickImageView helpIv = ViewBindings.findChildViewById(rootView, id);
      if (helpIv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lottery_goods_rv;
      RecyclerView lotteryGoodsRv = ViewBindings.findChildViewById(rootView, id);
      if (lotteryGoodsRv == null) {
        break missingId;
      }

      id = R.id.lottery_reward_iv;
      ImageView lotteryRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (lotteryRewardIv == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails if the layout's root element is
      // not a FrameLayout.
      return new ActivityLotteryDrawBinding((FrameLayout) rootView, crystalTv, helpIv, ivBack,
          lotteryGoodsRv, lotteryRewardIv, startTv);
    }
    // id holds the value set just before the failing lookup, so the message names exactly that
    // view, e.g. start_tv when it is the only absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
