/*
 * Holds typed references to the views of the pop_scene_props_layout resource, whose root is a
 * FrameLayout: two ImageViews, a TextView, a RecyclerView and a RadioGroup. It uses the same view
 * IDs as the pet promote binding for these five views but inflates a different layout and binds no
 * RadioButtons. Callers inflate through either inflate method or call bind on an existing root.
 * bind finds every view before constructing the instance, so all fields are non-null, and it
 * throws on the first missing view.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
public final class PopScenePropsLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the layout root to be a FrameLayout.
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

    /**
     * Only the RadioGroup is bound here; this binding has no RadioButton fields.
     */
    @NonNull
    public final RadioGroup tabPromoteRg;

    /**
     * Private so that an instance exists only after bind has found all five views.
     */
    private PopScenePropsLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView helpIv,
            @NonNull TextView popEmptyTv, @NonNull RecyclerView popListRv,
            @NonNull ImageView popLoadingIv, @NonNull RadioGroup tabPromoteRg) {
        this.rootView = rootView;
        this.helpIv = helpIv;
        this.popEmptyTv = popEmptyTv;
        this.popListRv = popListRv;
        this.popLoadingIv = popLoadingIv;
        this.tabPromoteRg = tabPromoteRg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, leaving the root detached and without container layout params.
     */
    @NonNull
    public static PopScenePropsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflated root, not parent, is what LayoutInflater returns with attachToRoot false, so
     * bind gets the layout's own root; adding to parent happens afterwards only when asked and
     * needs a non-null parent.
     */
    @NonNull
    public static PopScenePropsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_scene_props_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the five views in a fixed order among rootView's children.
     */
    @NonNull
    public static PopScenePropsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Because id is assigned before each lookup, the value left after a break is the one that
        // failed; with pop_list_rv absent, the message names pop_list_rv even though help_iv and
        // pop_empty_tv were found.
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

            id = R.id.tab_promote_rg;
            RadioGroup tabPromoteRg = ViewBindings.findChildViewById(rootView, id);
            if (tabPromoteRg == null) {
                break missingId;
            }

            // Reached only when all five views were found.
            return new PopScenePropsLayoutBinding((FrameLayout) rootView, helpIv, popEmptyTv,
                    popListRv, popLoadingIv, tabPromoteRg);
        }
        // Converts the numeric ID to its resource name so the error identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
