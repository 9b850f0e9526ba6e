/*
 * Binds the views of the activity_login_by_phone layout to typed, non-null fields so callers reach
 * them without repeated lookups. Either inflate overload creates the view tree and hands it to
 * bind. bind looks up eight children by id in a fixed order and constructs the binding only when
 * all of them are found. Otherwise it throws a NullPointerException naming the first absent id.
 * The root must be a FrameLayout, and getRoot returns that same instance.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class ActivityLoginByPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and is set once bind has built the object, and bind refuses to
   * construct it until each lookup succeeds, so these can be read without null checks.
   */
  @NonNull
  public final TextView agreementPrivacyTv;

  @NonNull
  public final TextView agreementUserTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CheckBox loginAgreementCb;

  @NonNull
  public final AppCompatEditText loginCodeEt;

  @NonNull
  public final TextView loginCodeTv;

  @NonNull
  public final AppCompatEditText loginPhoneEt;

  @NonNull
  public final TextView loginTv;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * present.
   */
  private ActivityLoginByPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreementPrivacyTv, @NonNull TextView agreementUserTv,
      @NonNull ImageView ivBack, @NonNull CheckBox loginAgreementCb,
      @NonNull AppCompatEditText loginCodeEt, @NonNull TextView loginCodeTv,
      @NonNull AppCompatEditText loginPhoneEt, @NonNull TextView loginTv) {
    this.rootView = rootView;
    this.agreementPrivacyTv = agreementPrivacyTv;
    this.agreementUserTv = agreementUserTv;
    this.ivBack = ivBack;
    this.loginAgreementCb = loginAgreementCb;
    this.loginCodeEt = loginCodeEt;
    this.loginCodeTv = loginCodeTv;
    this.loginPhoneEt = loginPhoneEt;
    this.loginTv = loginTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root stays detached and its layout_ attributes
    // have no parent to resolve against until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false for attaching, so it returns the layout root itself rather
    // than the parent. Here the parent only supplies LayoutParams, and attaching is done by hand
    // below so the binding always wraps the inflated view.
    View root = inflater.inflate(R.layout.activity_login_by_phone, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByPhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView and its result is cast to the declared type,
      // so a view of another class under this id throws ClassCastException instead of taking the
      // missing-view path.
      id = R.id.agreement_privacy_tv;
      TextView agreementPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementPrivacyTv == null) {
        break missingId;
      }

      id = R.id.agreement_user_tv;
      TextView agreementUserTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementUserTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.login_agreement_cb;
      CheckBox loginAgreementCb = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreementCb == null) {
        break missingId;
      }

      id = R.id.login_code_et;
      AppCompatEditText loginCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeEt == null) {
        break missingId;
      }

      id = R.id.login_code_tv;
      TextView loginCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeTv == null) {
        break missingId;
      }

      id = R.id.login_phone_et;
      AppCompatEditText loginPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneEt == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root class fails here even
      // though every child was found.
      return new ActivityLoginByPhoneBinding((FrameLayout) rootView, agreementPrivacyTv,
          agreementUserTv, ivBack, loginAgreementCb, loginCodeEt, loginCodeTv, loginPhoneEt,
          loginTv);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName gives
    // it as package:id/entry, e.g. an absent login_tv yields a name ending in :id/login_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
