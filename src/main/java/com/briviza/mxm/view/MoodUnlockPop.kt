/*
 * Shows a centered popup with the intro text and picture of the given UnlockBean, and a close icon
 * that plays the click sound and dismisses. There is no callback, so closing is its only action.
 */
package com.briviza.mxm.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.bean.UnlockBean
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.SoundPlay

class MoodUnlockPop(context: Context,
    private val unlockBean: UnlockBean) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        // The text and image are filled once here. Later changes to the bean's fields do not reach
        // the open popup.
        findViewById<TextView>(R.id.pop_intro_tv).text = unlockBean.intro
        ImageLoader.showOriginImage(findViewById<ImageView>(R.id.pop_pic_iv), unlockBean.pic)
    }

    override fun getImplLayoutId() = R.layout.pop_unlock_tip_layout

    override fun getPopupAnimator(): PopupAnimator {
        return CustomTranslateAnimator(popupContentView,
            getAnimationDuration(),
            PopupAnimation.TranslateAlphaFromBottom
        )
    }
}
