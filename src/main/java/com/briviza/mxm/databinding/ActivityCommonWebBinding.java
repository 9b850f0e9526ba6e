/*
 * Binds the common web page layout, which has a LinearLayout root, to its back icon, horizontal
 * progress bar, title text and web view. inflate builds the tree and passes the root to bind,
 * which resolves the four views by id in a fixed order and constructs the binding only when all of
 * them are present. Otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.tencent.smtt.sdk.WebView;

/**
 * 通用网页
 */
public final class ActivityCommonWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ProgressBar progressHorizontal;

    @NonNull
    public final TextView titleTv;

    /**
     * This WebView is the imported SDK class, not android.webkit.WebView, so the web_view element
     * must be of that class or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final WebView webView;

    /**
     * Private, so the only way in is bind, after all 4 views have been found.
     */
    private ActivityCommonWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
            @NonNull ProgressBar progressHorizontal, @NonNull TextView titleTv,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.progressHorizontal = progressHorizontal;
        this.titleTv = titleTv;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Same root instance that bind was given.
        return rootView;
    }

    @NonNull
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is this layout's root, which bind casts; a
        // given parent only lends layout params, and addView attaches the root afterwards.
        View root = inflater.inflate(R.layout.activity_common_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonWebBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it naming the first view missing
        // from the layout.
        missingId: {
            // With back_iv and progress_horizontal found but title_tv absent, the third check
            // breaks out with id holding R.id.title_tv.
            id = R.id.back_iv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.progress_horizontal;
            ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (progressHorizontal == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast without a check.
            return new ActivityCommonWebBinding((LinearLayout) rootView, backIv,
                    progressHorizontal, titleTv, webView);
        }
        // Only reached by break. The exception names the missing view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
