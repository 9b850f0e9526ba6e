/*
 * Binds the feedback layout, a LinearLayout root with two images, a text and an input field. The
 * inflate overloads inflate the layout and hand the root to bind. bind requires all four children
 * and reports the first absent one by resource name in a NullPointerException.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

/**
 * 反馈页
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot and cast from the view bind receives.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView commitTv;

    @NonNull
    public final EditText feedbackInputEt;

    @NonNull
    public final ImageView uploadIv;

    /**
     * Private, so only bind can create an instance, and only once all four children are non-null.
     */
    private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
            @NonNull TextView commitTv, @NonNull EditText feedbackInputEt,
            @NonNull ImageView uploadIv) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.commitTv = commitTv;
        this.feedbackInputEt = feedbackInputEt;
        this.uploadIv = uploadIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception after the labeled block names the view that was
        // not found.
        int id;
        // Lookups run in declaration order and the first null breaks out. If commit_tv and
        // upload_iv are both missing, commit_tv is reported.
        missingId: {
            id = R.id.back_iv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.commit_tv;
            TextView commitTv = ViewBindings.findChildViewById(rootView, id);
            if (commitTv == null) {
                break missingId;
            }

            id = R.id.feedback_input_et;
            EditText feedbackInputEt = ViewBindings.findChildViewById(rootView, id);
            if (feedbackInputEt == null) {
                break missingId;
            }

            id = R.id.upload_iv;
            ImageView uploadIv = ViewBindings.findChildViewById(rootView, id);
            if (uploadIv == null) {
                break missingId;
            }

            // Cast succeeds only if the layout root is a LinearLayout; otherwise
            // ClassCastException is thrown.
            return new ActivityFeedbackBinding((LinearLayout) rootView, backIv, commitTv,
                    feedbackInputEt, uploadIv);
        }
        // Resolves the numeric id to its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
