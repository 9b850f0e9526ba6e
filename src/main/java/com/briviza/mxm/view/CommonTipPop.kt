/*
 * Shows a centered popup with one message and a close button; closing plays the click sound and
 * then dismisses. It is built the same way as the alert popup and differs only in the layout it
 * inflates.
 */
package com.briviza.mxm.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.SoundPlay

class CommonTipPop(context: Context, val text: String) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        findViewById<TextView>(R.id.pop_content_tv).text = text
    }

    /**
     * Opening and closing slide and fade from the bottom through the project's animator, using the
     * popup's base duration.
     */
    override fun getPopupAnimator(): PopupAnimator =
        CustomTranslateAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromBottom
        )

    override fun getImplLayoutId(): Int = R.layout.pop_common_tip_layout
}
