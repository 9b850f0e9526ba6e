/*
 * Holds typed references to the views of the pop_share_layout resource: a root FrameLayout plus an
 * ImageView, a nested FrameLayout and two TextViews. Both inflate methods inflate the resource and
 * pass its root to bind. bind resolves the four child views in order before creating the instance,
 * so every field is non-null. A missing view stops binding with an exception that names it.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

/**
 * @noinspection UnusedDeclaration
 */
public final class PopShareLayoutBinding implements ViewBinding {
    /**
     * The layout root, distinct from the nested shareLayout field; bind casts it to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView popCloseIv;

    /**
     * A FrameLayout found among the root's children by R.id.share_layout, separate from rootView.
     */
    @NonNull
    public final FrameLayout shareLayout;

    @NonNull
    public final TextView shareTimelineTv;

    @NonNull
    public final TextView shareWxTv;

    /**
     * Private; only bind builds an instance, after all lookups succeed.
     */
    private PopShareLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView popCloseIv,
            @NonNull FrameLayout shareLayout, @NonNull TextView shareTimelineTv,
            @NonNull TextView shareWxTv) {
        this.rootView = rootView;
        this.popCloseIv = popCloseIv;
        this.shareLayout = shareLayout;
        this.shareTimelineTv = shareTimelineTv;
        this.shareWxTv = shareWxTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching so the new root is returned for bind; when
     * attachToParent is true, the root is then added to parent, which must not be null.
     */
    @NonNull
    public static PopShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_share_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the four views among rootView's children and stops at the first absent one.
     */
    @NonNull
    public static PopShareLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every lookup, so a break leaves the missing view's ID in it; if
        // share_layout is absent, the message names share_layout and the text views are never
        // looked up.
        missingId: {
            id = R.id.pop_close_iv;
            ImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (popCloseIv == null) {
                break missingId;
            }

            id = R.id.share_layout;
            FrameLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.share_timeline_tv;
            TextView shareTimelineTv = ViewBindings.findChildViewById(rootView, id);
            if (shareTimelineTv == null) {
                break missingId;
            }

            id = R.id.share_wx_tv;
            TextView shareWxTv = ViewBindings.findChildViewById(rootView, id);
            if (shareWxTv == null) {
                break missingId;
            }

            // Reached only when all four views were found.
            return new PopShareLayoutBinding((FrameLayout) rootView, popCloseIv, shareLayout,
                    shareTimelineTv, shareWxTv);
        }
        // getResourceName turns the ID into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
