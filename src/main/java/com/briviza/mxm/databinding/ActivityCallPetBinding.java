/*
 * Binds the call-pet layout, whose root is a FrameLayout, to twelve typed child views. Both
 * inflate overloads end in bind, which finds each view by resource id in a fixed order and only
 * then calls the private constructor, so a binding never exists with a missing view. The first id
 * that cannot be found stops the lookups and is reported through a NullPointerException carrying
 * its resource name. All fields are final, and all are public apart from the root, which getRoot
 * exposes.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

/**
 * 召唤宠物页
 */
public final class ActivityCallPetBinding implements ViewBinding {
    /**
     * Private and typed FrameLayout to match the cast in bind; getRoot is the only way out.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView callAlertIv;

    @NonNull
    public final LinearLayout callCrystalLayout;

    @NonNull
    public final TextView callCrystalTv;

    @NonNull
    public final LinearLayout callLuckyLayout;

    @NonNull
    public final TextView crystalNumTv;

    /**
     * helpIv and ivBack are held as ClickImageView, so the help_iv and iv_back elements must be of
     * that class, or the assignment of the lookup result in bind fails with a ClassCastException.
     */
    @NonNull
    public final ClickImageView helpIv;

    @NonNull
    public final ClickImageView ivBack;

    @NonNull
    public final TextView luckyNumTv;

    @NonNull
    public final TextView petConfirmTv;

    @NonNull
    public final TextView petNameTv;

    @NonNull
    public final LinearLayout petOutLayout;

    @NonNull
    public final ImageView petShowIv;

    /**
     * Private, so the only way in is bind, after all 12 views have been found.
     */
    private ActivityCallPetBinding(@NonNull FrameLayout rootView, @NonNull ImageView callAlertIv,
            @NonNull LinearLayout callCrystalLayout, @NonNull TextView callCrystalTv,
            @NonNull LinearLayout callLuckyLayout, @NonNull TextView crystalNumTv,
            @NonNull ClickImageView helpIv, @NonNull ClickImageView ivBack,
            @NonNull TextView luckyNumTv, @NonNull TextView petConfirmTv,
            @NonNull TextView petNameTv, @NonNull LinearLayout petOutLayout,
            @NonNull ImageView petShowIv) {
        this.rootView = rootView;
        this.callAlertIv = callAlertIv;
        this.callCrystalLayout = callCrystalLayout;
        this.callCrystalTv = callCrystalTv;
        this.callLuckyLayout = callLuckyLayout;
        this.crystalNumTv = crystalNumTv;
        this.helpIv = helpIv;
        this.ivBack = ivBack;
        this.luckyNumTv = luckyNumTv;
        this.petConfirmTv = petConfirmTv;
        this.petNameTv = petNameTv;
        this.petOutLayout = petOutLayout;
        this.petShowIv = petShowIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same root instance that bind received, not a new inflation.
        return rootView;
    }

    @NonNull
    public static ActivityCallPetBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching; the caller is left to place getRoot in a
        // window or view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallPetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the returned View is the layout's
        // FrameLayout root and not the parent; when attachToParent is set, the root is added to
        // parent afterwards and bind still receives the root.
        View root = inflater.inflate(R.layout.activity_call_pet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallPetBinding bind(@NonNull View rootView) {
        // Starts unassigned; every path to a break assigns it first, which lets the compiler
        // accept its use after the labelled block.
        int id;
        // id tracks the lookup in progress, so a break leaves it naming the first view missing
        // from the layout.
        missingId: {
            // Twelve lookups follow in this order; for a layout lacking only call_crystal_tv, the
            // first two succeed, id is left at R.id.call_crystal_tv and the later nine are never
            // tried.
            id = R.id.call_alert_iv;
            ImageView callAlertIv = ViewBindings.findChildViewById(rootView, id);
            if (callAlertIv == null) {
                break missingId;
            }

            id = R.id.call_crystal_layout;
            LinearLayout callCrystalLayout = ViewBindings.findChildViewById(rootView, id);
            if (callCrystalLayout == null) {
                break missingId;
            }

            id = R.id.call_crystal_tv;
            TextView callCrystalTv = ViewBindings.findChildViewById(rootView, id);
            if (callCrystalTv == null) {
                break missingId;
            }

            id = R.id.call_lucky_layout;
            LinearLayout callLuckyLayout = ViewBindings.findChildViewById(rootView, id);
            if (callLuckyLayout == null) {
                break missingId;
            }

            id = R.id.crystal_num_tv;
            TextView crystalNumTv = ViewBindings.findChildViewById(rootView, id);
            if (crystalNumTv == null) {
                break missingId;
            }

            id = R.id.help_iv;
            ClickImageView helpIv = ViewBindings.findChildViewById(rootView, id);
            if (helpIv == null) {
                break missingId;
            }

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

            id = R.id.pet_confirm_tv;
            TextView petConfirmTv = ViewBindings.findChildViewById(rootView, id);
            if (petConfirmTv == null) {
                break missingId;
            }

            id = R.id.pet_name_tv;
            TextView petNameTv = ViewBindings.findChildViewById(rootView, id);
            if (petNameTv == null) {
                break missingId;
            }

            id = R.id.pet_out_layout;
            LinearLayout petOutLayout = ViewBindings.findChildViewById(rootView, id);
            if (petOutLayout == null) {
                break missingId;
            }

            id = R.id.pet_show_iv;
            // Last lookup; only after it succeeds are all twelve locals known to be non-null for
            // the constructor.
            ImageView petShowIv = ViewBindings.findChildViewById(rootView, id);
            if (petShowIv == null) {
                break missingId;
            }

            // The root is cast without a check.
            return new ActivityCallPetBinding((FrameLayout) rootView, callAlertIv,
                    callCrystalLayout, callCrystalTv, callLuckyLayout, crystalNumTv, helpIv,
                    ivBack, luckyNumTv, petConfirmTv, petNameTv, petOutLayout, petShowIv);
        }
        // Only reached by break. The exception names the missing view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
