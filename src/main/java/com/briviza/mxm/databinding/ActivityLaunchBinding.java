/*
 * Binds the launch layout, a LinearLayout root holding a skip text, a splash container and a
 * splash image. Inflation goes through bind, which requires all three children in a fixed order.
 * It throws a NullPointerException naming the first one missing.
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

/**
 * 启动页
 */
public final class ActivityLaunchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView skipTv;

    /**
     * Found as a required child. This class adds nothing to it, so any content inside comes from
     * the layout or the caller.
     */
    @NonNull
    public final FrameLayout splashContainer;

    @NonNull
    public final ImageView splashHolder;

    /**
     * Private, so an instance exists only after bind has found all three children.
     */
    private ActivityLaunchBinding(@NonNull LinearLayout rootView, @NonNull TextView skipTv,
            @NonNull FrameLayout splashContainer, @NonNull ImageView splashHolder) {
        this.rootView = rootView;
        this.skipTv = skipTv;
        this.splashContainer = splashContainer;
        this.splashHolder = splashHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout root. A true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View rootView) {
        // Records each id before its lookup so the error after the block names the one that
        // failed.
        int id;
        // The first null lookup breaks out to the throw. For example, a layout lacking
        // splash_container but having skip_tv fails on splash_container, and splash_holder is
        // never searched.
        missingId: {
            id = R.id.skip_tv;
            TextView skipTv = ViewBindings.findChildViewById(rootView, id);
            if (skipTv == null) {
                break missingId;
            }

            id = R.id.splash_container;
            FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
            if (splashContainer == null) {
                break missingId;
            }

            id = R.id.splash_holder;
            ImageView splashHolder = ViewBindings.findChildViewById(rootView, id);
            if (splashHolder == null) {
                break missingId;
            }

            // Cast to LinearLayout succeeds only when that is the layout's root type; otherwise
            // ClassCastException is thrown.
            return new ActivityLaunchBinding((LinearLayout) rootView, skipTv, splashContainer,
                    splashHolder);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
