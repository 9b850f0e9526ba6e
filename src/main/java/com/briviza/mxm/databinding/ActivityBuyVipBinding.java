/*
 * Binds the buy-VIP layout to typed view references: inflate builds the view tree and hands its
 * root to bind, which looks up five child views by resource id and passes them with the root to
 * the private constructor. A layout lacking any of those ids ends in a NullPointerException
 * instead of a half-filled binding, so every public field is non-null once an instance exists. The
 * fields are final and are set only in the constructor.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.CustomEmptyView;

/**
 * 购买会员页
 */
public final class ActivityBuyVipBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the layout's root to it; callers reach it through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomEmptyView emptyContent;

    @NonNull
    public final RecyclerView recyclerMeal;

    @NonNull
    public final RecyclerView recyclerPower;

    @NonNull
    public final TextView tipsTitleTv;

    @NonNull
    public final TextView tipsTv;

    /**
     * Private, so the only way in is bind, after all 5 views have been found.
     */
    private ActivityBuyVipBinding(@NonNull LinearLayout rootView,
            @NonNull CustomEmptyView emptyContent, @NonNull RecyclerView recyclerMeal,
            @NonNull RecyclerView recyclerPower, @NonNull TextView tipsTitleTv,
            @NonNull TextView tipsTv) {
        this.rootView = rootView;
        this.emptyContent = emptyContent;
        this.recyclerMeal = recyclerMeal;
        this.recyclerPower = recyclerPower;
        this.tipsTitleTv = tipsTitleTv;
        this.tipsTv = tipsTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent: the root gets no layout params from a parent and stays
        // detached, leaving the caller to place getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, and that root is what bind casts and searches; a given parent only supplies
        // layout params, and attaching is done by addView below.
        View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuyVipBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it naming the first view missing
        // from the layout.
        missingId: {
            // Lookups run in this fixed order; if emptyContent is present but recycler_meal is
            // not, the break leaves id at R.id.recycler_meal and the message names that resource.
            id = R.id.emptyContent;
            CustomEmptyView emptyContent = ViewBindings.findChildViewById(rootView, id);
            if (emptyContent == null) {
                break missingId;
            }

            id = R.id.recycler_meal;
            RecyclerView recyclerMeal = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMeal == null) {
                break missingId;
            }

            id = R.id.recycler_power;
            RecyclerView recyclerPower = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPower == null) {
                break missingId;
            }

            id = R.id.tips_title_tv;
            TextView tipsTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsTitleTv == null) {
                break missingId;
            }

            id = R.id.tips_tv;
            TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsTv == null) {
                break missingId;
            }

            // The root is cast without a check.
            return new ActivityBuyVipBinding((LinearLayout) rootView, emptyContent, recyclerMeal,
                    recyclerPower, tipsTitleTv, tipsTv);
        }
        // Only reached by break. The exception names the missing view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
