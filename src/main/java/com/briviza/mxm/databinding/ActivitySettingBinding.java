/*
 * Gives typed, non-null access to the eleven child views of the settings layout and to its
 * LinearLayout root. inflate builds the tree from the settings layout and passes it to bind. bind
 * resolves every child by id in a fixed sequence and builds the binding only when none is absent.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id that
 * failed. Callers reach the views through the public final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.briviza.mxm.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Set from the cast view passed to bind, so the settings layout root must be a LinearLayout for
   * binding to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView settingAboutUsTv;

  @NonNull
  public final TextView settingAgreementTv;

  @NonNull
  public final LinearLayout settingClearLayout;

  @NonNull
  public final TextView settingClearTv;

  @NonNull
  public final TextView settingDisaccountTv;

  @NonNull
  public final TextView settingLogoutTv;

  @NonNull
  public final TextView settingPrivacyTv;

  @NonNull
  public final SwitchButton settingPushSb;

  @NonNull
  public final LinearLayout settingUpdateLayout;

  @NonNull
  public final TextView settingVersionTv;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView settingAboutUsTv, @NonNull TextView settingAgreementTv,
      @NonNull LinearLayout settingClearLayout, @NonNull TextView settingClearTv,
      @NonNull TextView settingDisaccountTv, @NonNull TextView settingLogoutTv,
      @NonNull TextView settingPrivacyTv, @NonNull SwitchButton settingPushSb,
      @NonNull LinearLayout settingUpdateLayout, @NonNull TextView settingVersionTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.settingAboutUsTv = settingAboutUsTv;
    this.settingAgreementTv = settingAgreementTv;
    this.settingClearLayout = settingClearLayout;
    this.settingClearTv = settingClearTv;
    this.settingDisaccountTv = settingDisaccountTv;
    this.settingLogoutTv = settingLogoutTv;
    this.settingPrivacyTv = settingPrivacyTv;
    this.settingPushSb = settingPushSb;
    this.settingUpdateLayout = settingUpdateLayout;
    this.settingVersionTv = settingVersionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller is responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent with false gives the root layout params suited to that parent
    // without attaching it, and the inflated view, not the parent, is returned.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order and the first failure ends the block with its id; for example,
      // if the logout and version views are both missing, only the logout id is reported.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.setting_about_us_tv;
      TextView settingAboutUsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutUsTv == null) {
        break missingId;
      }

      id = R.id.setting_agreement_tv;
      TextView settingAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAgreementTv == null) {
        break missingId;
      }

      id = R.id.setting_clear_layout;
      LinearLayout settingClearLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingClearLayout == null) {
        break missingId;
      }

      id = R.id.setting_clear_tv;
      TextView settingClearTv = ViewBindings.findChildViewById(rootView, id);
      if (settingClearTv == null) {
        break missingId;
      }

      id = R.id.setting_disaccount_tv;
      TextView settingDisaccountTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDisaccountTv == null) {
        break missingId;
      }

      id = R.id.setting_logout_tv;
      TextView settingLogoutTv = ViewBindings.findChildViewById(rootView, id);
      if (settingLogoutTv == null) {
        break missingId;
      }

      id = R.id.setting_privacy_tv;
      TextView settingPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyTv == null) {
        break missingId;
      }

      id = R.id.setting_push_sb;
      // findChildViewById is generic, so the result takes the SwitchButton type from this
      // assignment; a view of another class under this id fails with ClassCastException rather
      // than a null result.
      SwitchButton settingPushSb = ViewBindings.findChildViewById(rootView, id);
      if (settingPushSb == null) {
        break missingId;
      }

      id = R.id.setting_update_layout;
      LinearLayout settingUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingUpdateLayout == null) {
        break missingId;
      }

      id = R.id.setting_version_tv;
      TextView settingVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (settingVersionTv == null) {
        break missingId;
      }

      // Built only after all eleven lookups have returned non-null, which is why every field can
      // be declared NonNull.
      return new ActivitySettingBinding((LinearLayout) rootView, ivBack, settingAboutUsTv,
          settingAgreementTv, settingClearLayout, settingClearTv, settingDisaccountTv,
          settingLogoutTv, settingPrivacyTv, settingPushSb, settingUpdateLayout, settingVersionTv);
    }
    // Converts the failing numeric id to its resource name so that the exception message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
