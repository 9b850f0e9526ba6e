/*
 * Supplies an ImageView as the sticker's content. StickerView calls createMainView once while it
 * is constructed, and setImageDrawable reaches that view through the narrowed getMainView.
 */
package com.briviza.mxm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A StickerView whose content is an ImageView (a pet's or a prop's picture).
 */
public class StickerImageView extends StickerView {

    public StickerImageView(Context context) {
        super(context);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createMainView(Context context) {
        return new ImageView(context);
    }

    @Override
    public ImageView getMainView() {
        // The cast holds because createMainView here returns an ImageView, and StickerView stores
        // that result as its main view.
        return (ImageView) super.getMainView();
    }

    public void setImageDrawable(Drawable drawable) {
        getMainView().setImageDrawable(drawable);
    }
}
