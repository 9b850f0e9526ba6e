/*
 * Holds typed references to the views of the pop_pet_promote_layout resource, whose root is a
 * FrameLayout: two ImageViews, a TextView, a RecyclerView, three RadioButtons and a RadioGroup.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up every view once and then
 * builds the instance, so each public field is non-null for the binding's whole life. If any view
 * is missing, bind throws rather than return a partly filled binding.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

/**
 * @noinspection UnusedDeclaration
 */
public final class PopPetPromoteLayoutBinding implements ViewBinding {
    /**
     * Private and typed as FrameLayout; bind casts the root it is given, so a root of another type
     * fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView helpIv;

    @NonNull
    public final TextView popEmptyTv;

    @NonNull
    public final RecyclerView popListRv;

    @NonNull
    public final ImageView popLoadingIv;

    @NonNull
    public final RadioButton tabFoodRb;

    @NonNull
    public final RadioButton tabGiftRb;

    @NonNull
    public final RadioGroup tabPromoteRg;

    @NonNull
    public final RadioButton tabSkinRb;

    /**
     * Private so that instances come only from bind, after every view has been found.
     */
    private PopPetPromoteLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView helpIv,
            @NonNull TextView popEmptyTv, @NonNull RecyclerView popListRv,
            @NonNull ImageView popLoadingIv, @NonNull RadioButton tabFoodRb,
            @NonNull RadioButton tabGiftRb, @NonNull RadioGroup tabPromoteRg,
            @NonNull RadioButton tabSkinRb) {
        this.rootView = rootView;
        this.helpIv = helpIv;
        this.popEmptyTv = popEmptyTv;
        this.popListRv = popListRv;
        this.popLoadingIv = popLoadingIv;
        this.tabFoodRb = tabFoodRb;
        this.tabGiftRb = tabGiftRb;
        this.tabPromoteRg = tabPromoteRg;
        this.tabSkinRb = tabSkinRb;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static PopPetPromoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it, optionally adding the root to parent.
     */
    @NonNull
    public static PopPetPromoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so LayoutInflater returns the inflated root itself, not parent,
        // while parent still supplies the root's layout params; bind needs that root.
        View root = inflater.inflate(R.layout.pop_pet_promote_layout, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each required view among rootView's children in a fixed order and stops at the first
     * one that is absent.
     */
    @NonNull
    public static PopPetPromoteLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the ID that failed; for
        // example, if help_iv is found and pop_empty_tv is not, the throw reports
        // R.id.pop_empty_tv.
        missingId: {
            id = R.id.help_iv;
            ImageView helpIv = ViewBindings.findChildViewById(rootView, id);
            if (helpIv == null) {
                break missingId;
            }

            id = R.id.pop_empty_tv;
            TextView popEmptyTv = ViewBindings.findChildViewById(rootView, id);
            if (popEmptyTv == null) {
                break missingId;
            }

            id = R.id.pop_list_rv;
            RecyclerView popListRv = ViewBindings.findChildViewById(rootView, id);
            if (popListRv == null) {
                break missingId;
            }

            id = R.id.pop_loading_iv;
            ImageView popLoadingIv = ViewBindings.findChildViewById(rootView, id);
            if (popLoadingIv == null) {
                break missingId;
            }

            id = R.id.tab_food_rb;
            RadioButton tabFoodRb = ViewBindings.findChildViewById(rootView, id);
            if (tabFoodRb == null) {
                break missingId;
            }

            id = R.id.tab_gift_rb;
            RadioButton tabGiftRb = ViewBindings.findChildViewById(rootView, id);
            if (tabGiftRb == null) {
                break missingId;
            }

            id = R.id.tab_promote_rg;
            RadioGroup tabPromoteRg = ViewBindings.findChildViewById(rootView, id);
            if (tabPromoteRg == null) {
                break missingId;
            }

            id = R.id.tab_skin_rb;
            RadioButton tabSkinRb = ViewBindings.findChildViewById(rootView, id);
            if (tabSkinRb == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view.
            return new PopPetPromoteLayoutBinding((FrameLayout) rootView, helpIv, popEmptyTv,
                    popListRv, popLoadingIv, tabFoodRb, tabGiftRb, tabPromoteRg, tabSkinRb);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the missing view rather than printing an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
