/*
 * Holds direct references to the views of the activity_user layout, so callers reach them through
 * fields instead of repeated id lookups. Either inflate overload creates the layout and hands its
 * root to bind, or a caller that already has the inflated root can call bind directly. bind
 * resolves every required child id in a fixed order and only then builds the instance through the
 * private constructor. The first id that cannot be found stops the lookup and becomes a
 * NullPointerException naming that id's resource, so a finished object always carries all fifteen
 * child views plus the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mxm.R;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; its type is FrameLayout
   * because bind casts the given root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedbackAlertIv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView msgAlertTv;

  @NonNull
  public final TextView userCommentTv;

  @NonNull
  public final TextView userFeedbackTv;

  @NonNull
  public final RoundedImageView userHeaderIv;

  @NonNull
  public final FrameLayout userHeaderLayout;

  @NonNull
  public final TextView userMsgTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView userPasswordTv;

  @NonNull
  public final TextView userPersonalizeTv;

  @NonNull
  public final TextView userPromoteTv;

  @NonNull
  public final TextView userShareTv;

  @NonNull
  public final TextView userVipIntroTv;

  /**
   * Private, so an instance only comes from bind, which has already checked that no argument is
   * null.
   */
  private ActivityUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView feedbackAlertIv,
      @NonNull ImageView ivBack, @NonNull ImageView ivSetting, @NonNull TextView msgAlertTv,
      @NonNull TextView userCommentTv, @NonNull TextView userFeedbackTv,
      @NonNull RoundedImageView userHeaderIv, @NonNull FrameLayout userHeaderLayout,
      @NonNull TextView userMsgTv, @NonNull TextView userNameTv, @NonNull TextView userPasswordTv,
      @NonNull TextView userPersonalizeTv, @NonNull TextView userPromoteTv,
      @NonNull TextView userShareTv, @NonNull TextView userVipIntroTv) {
    this.rootView = rootView;
    this.feedbackAlertIv = feedbackAlertIv;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.msgAlertTv = msgAlertTv;
    this.userCommentTv = userCommentTv;
    this.userFeedbackTv = userFeedbackTv;
    this.userHeaderIv = userHeaderIv;
    this.userHeaderLayout = userHeaderLayout;
    this.userMsgTv = userMsgTv;
    this.userNameTv = userNameTv;
    this.userPasswordTv = userPasswordTv;
    this.userPersonalizeTv = userPersonalizeTv;
    this.userPromoteTv = userPromoteTv;
    this.userShareTv = userShareTv;
    this.userVipIntroTv = userVipIntroTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from XML are not resolved against
   * any container, and the caller must attach the root itself.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so parent only supplies layout
   * parameters; attaching is done by addView, so parent must be non-null whenever attachToParent
   * is true.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a FrameLayout, but only after all lookups have
   * passed, since the cast sits in the constructor call.
   */
  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Checks run in declaration order, so if both iv_back and user_name_tv were absent, the error
    // would name iv_back.
    missingId: {
      id = R.id.feedback_alert_iv;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, so an id carried only by the root would not be found.
      ImageView feedbackAlertIv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAlertIv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.msg_alert_tv;
      TextView msgAlertTv = ViewBindings.findChildViewById(rootView, id);
      if (msgAlertTv == null) {
        break missingId;
      }

      id = R.id.user_comment_tv;
      TextView userCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (userCommentTv == null) {
        break missingId;
      }

      id = R.id.user_feedback_tv;
      TextView userFeedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackTv == null) {
        break missingId;
      }

      id = R.id.user_header_iv;
      RoundedImageView userHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderIv == null) {
        break missingId;
      }

      id = R.id.user_header_layout;
      FrameLayout userHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderLayout == null) {
        break missingId;
      }

      id = R.id.user_msg_tv;
      TextView userMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (userMsgTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_password_tv;
      TextView userPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (userPasswordTv == null) {
        break missingId;
      }

      id = R.id.user_personalize_tv;
      TextView userPersonalizeTv = ViewBindings.findChildViewById(rootView, id);
      if (userPersonalizeTv == null) {
        break missingId;
      }

      id = R.id.user_promote_tv;
      TextView userPromoteTv = ViewBindings.findChildViewById(rootView, id);
      if (userPromoteTv == null) {
        break missingId;
      }

      id = R.id.user_share_tv;
      TextView userShareTv = ViewBindings.findChildViewById(rootView, id);
      if (userShareTv == null) {
        break missingId;
      }

      id = R.id.user_vip_intro_tv;
      TextView userVipIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (userVipIntroTv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, because any break skips this statement.
      return new ActivityUserBinding((FrameLayout) rootView, feedbackAlertIv, ivBack, ivSetting,
          msgAlertTv, userCommentTv, userFeedbackTv, userHeaderIv, userHeaderLayout, userMsgTv,
          userNameTv, userPasswordTv, userPersonalizeTv, userPromoteTv, userShareTv, userVipIntroTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the missing view; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
