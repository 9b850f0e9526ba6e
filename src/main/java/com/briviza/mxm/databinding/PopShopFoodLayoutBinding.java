/*
 * Holds typed references to the views of the pop_shop_food_layout resource, whose root is a
 * LinearLayout: a ClickImageView, an ImageView and four TextViews. It uses the same view IDs and
 * field set as the shop props binding but inflates its own layout resource. Both inflate methods
 * end in bind, which can also bind a root inflated elsewhere. bind finds all six child views
 * before constructing the object, so every field is non-null, and throws on the first view it
 * cannot find.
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

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

/**
 * @noinspection UnusedDeclaration
 */
public final class PopShopFoodLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the supplied root to LinearLayout, so another root type
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClickImageView popCloseIv;

    @NonNull
    public final TextView popDesTv;

    @NonNull
    public final ImageView popIconIv;

    @NonNull
    public final TextView popNameTv;

    @NonNull
    public final TextView popPriceTv;

    @NonNull
    public final TextView popTipsTv;

    /**
     * Private so callers obtain instances only through bind or inflate.
     */
    private PopShopFoodLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ClickImageView popCloseIv, @NonNull TextView popDesTv,
            @NonNull ImageView popIconIv, @NonNull TextView popNameTv, @NonNull TextView popPriceTv,
            @NonNull TextView popTipsTv) {
        this.rootView = rootView;
        this.popCloseIv = popCloseIv;
        this.popDesTv = popDesTv;
        this.popIconIv = popIconIv;
        this.popNameTv = popNameTv;
        this.popPriceTv = popPriceTv;
        this.popTipsTv = popTipsTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root comes back detached and without container layout params.
     */
    @NonNull
    public static PopShopFoodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent with attachToRoot false so the new root, not parent,
     * is returned and bound; it is added to parent only when attachToParent is true, which then
     * needs a non-null parent.
     */
    @NonNull
    public static PopShopFoodLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_shop_food_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the six views in declaration order and reports only the first missing one.
     */
    @NonNull
    public static PopShopFoodLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes the ID it is about to look up, so after a break id names the view that
        // failed; if pop_name_tv is absent, the message names it and pop_price_tv and pop_tips_tv
        // are not looked up.
        missingId: {
            id = R.id.pop_close_iv;
            ClickImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (popCloseIv == null) {
                break missingId;
            }

            id = R.id.pop_des_tv;
            TextView popDesTv = ViewBindings.findChildViewById(rootView, id);
            if (popDesTv == null) {
                break missingId;
            }

            id = R.id.pop_icon_iv;
            ImageView popIconIv = ViewBindings.findChildViewById(rootView, id);
            if (popIconIv == null) {
                break missingId;
            }

            id = R.id.pop_name_tv;
            TextView popNameTv = ViewBindings.findChildViewById(rootView, id);
            if (popNameTv == null) {
                break missingId;
            }

            id = R.id.pop_price_tv;
            TextView popPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (popPriceTv == null) {
                break missingId;
            }

            id = R.id.pop_tips_tv;
            TextView popTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (popTipsTv == null) {
                break missingId;
            }

            // Reached only when all six views were found.
            return new PopShopFoodLayoutBinding((LinearLayout) rootView, popCloseIv, popDesTv,
                    popIconIv, popNameTv, popPriceTv, popTipsTv);
        }
        // getResourceName converts the ID to its package:type/entry name so the message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
