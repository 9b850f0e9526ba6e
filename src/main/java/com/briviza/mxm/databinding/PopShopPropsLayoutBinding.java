/*
 * Holds typed references to the views of the pop_shop_props_layout resource, whose root is a
 * LinearLayout: a ClickImageView, an ImageView and four TextViews. Its fields and view IDs match
 * the shop food binding, but it inflates a different layout resource. Both inflate methods inflate
 * the resource and pass the root to bind. bind looks up all six child views in order before
 * constructing the instance, so the fields are always non-null, and any missing view stops binding
 * with an exception naming it.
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
public final class PopShopPropsLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; the layout root must be a LinearLayout, or the cast in bind throws
     * ClassCastException.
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
     * Private; instances exist only after bind has resolved every view.
     */
    private PopShopPropsLayoutBinding(@NonNull LinearLayout rootView,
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
     * Inflates with no parent, returning a detached root with no container layout params.
     */
    @NonNull
    public static PopShopPropsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching makes LayoutInflater return the new root, which
     * bind needs; when attachToParent is true the root is added afterwards, so parent must then be
     * non-null.
     */
    @NonNull
    public static PopShopPropsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_shop_props_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the six required views among rootView's children in a fixed order and ends at the
     * first absent one.
     */
    @NonNull
    public static PopShopPropsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves the failing ID in it; if only
        // pop_tips_tv is missing, the exception names pop_tips_tv after the other five have been
        // found.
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

            // Reached only when every lookup returned a view.
            return new PopShopPropsLayoutBinding((LinearLayout) rootView, popCloseIv, popDesTv,
                    popIconIv, popNameTv, popPriceTv, popTipsTv);
        }
        // The numeric ID is turned into its resource name so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
