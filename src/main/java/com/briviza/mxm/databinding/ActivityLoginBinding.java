/*
 * Binds the login layout, a FrameLayout root with two agreement texts, an agreement checkbox and
 * three FrameLayout containers. bind resolves the six children in order and throws on the first
 * absent one. An instance therefore always carries all of them, and getRoot hands back the root
 * for the caller to attach.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

/**
 * 登录界面
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot, cast from the view given to bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView agreementPrivacyTv;

    @NonNull
    public final TextView agreementUserTv;

    /**
     * Found here but given no listener or checked state by this class, so reading it is left to
     * the caller.
     */
    @NonNull
    public final CheckBox loginAgreementCb;

    @NonNull
    public final FrameLayout loginPhoneLayout;

    @NonNull
    public final FrameLayout loginQqLayout;

    @NonNull
    public final FrameLayout loginWxLayout;

    /**
     * Private, so instances come only from bind. The argument order matches the lookup order
     * there, and adding a view needs a field, a parameter and a lookup.
     */
    private ActivityLoginBinding(@NonNull FrameLayout rootView,
            @NonNull TextView agreementPrivacyTv, @NonNull TextView agreementUserTv,
            @NonNull CheckBox loginAgreementCb, @NonNull FrameLayout loginPhoneLayout,
            @NonNull FrameLayout loginQqLayout, @NonNull FrameLayout loginWxLayout) {
        this.rootView = rootView;
        this.agreementPrivacyTv = agreementPrivacyTv;
        this.agreementUserTv = agreementUserTv;
        this.loginAgreementCb = loginAgreementCb;
        this.loginPhoneLayout = loginPhoneLayout;
        this.loginQqLayout = loginQqLayout;
        this.loginWxLayout = loginWxLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent layout params.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root instead of parent. Attaching
        // happens below only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Holds the id currently being resolved, so a break leaves it pointing at the missing
        // view.
        int id;
        // Every lookup that returns null breaks to the throw after this block. The first missing
        // id in order is reported: with agreement_user_tv and login_wx_layout both absent,
        // agreement_user_tv is named.
        missingId: {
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

            id = R.id.login_agreement_cb;
            CheckBox loginAgreementCb = ViewBindings.findChildViewById(rootView, id);
            if (loginAgreementCb == null) {
                break missingId;
            }

            id = R.id.login_phone_layout;
            FrameLayout loginPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneLayout == null) {
                break missingId;
            }

            id = R.id.login_qq_layout;
            FrameLayout loginQqLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginQqLayout == null) {
                break missingId;
            }

            id = R.id.login_wx_layout;
            FrameLayout loginWxLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginWxLayout == null) {
                break missingId;
            }

            // Reached only after all six lookups returned non-null. The root cast throws
            // ClassCastException if the layout root is not a FrameLayout.
            return new ActivityLoginBinding((FrameLayout) rootView, agreementPrivacyTv,
                    agreementUserTv, loginAgreementCb, loginPhoneLayout, loginQqLayout,
                    loginWxLayout);
        }
        // Converts the id to its resource name so the exception names the missing view rather than
        // a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
