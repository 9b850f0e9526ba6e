/*
 * Wraps the diary detail layout, whose root is a FrameLayout, and exposes its child views as final
 * fields. Both inflate overloads end in bind, which looks up each required child by id and throws
 * if any is absent. A returned binding therefore holds every view. Fields are set once in the
 * private constructor and never change.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;
import com.tencent.smtt.sdk.WebView;

/**
 * 日记详情界面
 */
public final class ActivityDiaryDetailBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. The same object is also exposed as rootLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final WebView diaryContentWeb;

    @NonNull
    public final RoundedImageView diaryCoverIv;

    @NonNull
    public final ClickImageView ivBack;

    @NonNull
    public final ClickImageView ivMore;

    /**
     * Not a separate child: bind fills it with the root view itself, cast to FrameLayout, so it is
     * the same object getRoot returns.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RoundedImageView screenShotIv;

    @NonNull
    public final TextView shareAlbumTv;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final TextView shareTimelineTv;

    @NonNull
    public final TextView shareWxTv;

    /**
     * Private, so instances come only from bind, after every child has been found non-null.
     */
    private ActivityDiaryDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv,
            @NonNull WebView diaryContentWeb, @NonNull RoundedImageView diaryCoverIv,
            @NonNull ClickImageView ivBack, @NonNull ClickImageView ivMore,
            @NonNull FrameLayout rootLayout, @NonNull RoundedImageView screenShotIv,
            @NonNull TextView shareAlbumTv, @NonNull LinearLayout shareLayout,
            @NonNull TextView shareTimelineTv, @NonNull TextView shareWxTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.diaryContentWeb = diaryContentWeb;
        this.diaryCoverIv = diaryCoverIv;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.rootLayout = rootLayout;
        this.screenShotIv = screenShotIv;
        this.shareAlbumTv = shareAlbumTv;
        this.shareLayout = shareLayout;
        this.shareTimelineTv = shareTimelineTv;
        this.shareWxTv = shareWxTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityDiaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiaryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the inflated root rather than the
        // parent, which is what bind needs. The parent still supplies layout params, and attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.activity_diary_detail, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiaryDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Each lookup breaks out of this labeled block on null. Only a complete set reaches the
        // return inside it, and any break falls through to the throw below. Lookups run in a fixed
        // order, so if both close_iv and iv_back are absent, the error reports close_iv.
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.diary_content_web;
            WebView diaryContentWeb = ViewBindings.findChildViewById(rootView, id);
            if (diaryContentWeb == null) {
                break missingId;
            }

            id = R.id.diary_cover_iv;
            RoundedImageView diaryCoverIv = ViewBindings.findChildViewById(rootView, id);
            if (diaryCoverIv == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ClickImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            // The root is reused here rather than looked up. The cast throws ClassCastException if
            // the inflated root is not a FrameLayout.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.screen_shot_iv;
            RoundedImageView screenShotIv = ViewBindings.findChildViewById(rootView, id);
            if (screenShotIv == null) {
                break missingId;
            }

            id = R.id.share_album_tv;
            TextView shareAlbumTv = ViewBindings.findChildViewById(rootView, id);
            if (shareAlbumTv == null) {
                break missingId;
            }

            id = R.id.share_layout;
            LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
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

            return new ActivityDiaryDetailBinding((FrameLayout) rootView, closeIv, diaryContentWeb,
                    diaryCoverIv, ivBack, ivMore, rootLayout, screenShotIv, shareAlbumTv,
                    shareLayout, shareTimelineTv, shareWxTv);
        }
        // Turns the numeric id into its resource name, in package:type/entry form, so the message
        // names the layout id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
