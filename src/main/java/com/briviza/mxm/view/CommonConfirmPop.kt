/*
 * Shows a centered popup with a title, a message and two buttons, and reports the user's choice
 * through an optional callback. Close passes false and confirm passes true. Each button plays the
 * click sound, calls the callback first and then dismisses, so the callback runs while the popup
 * is still shown. With no callback, both buttons only dismiss.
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

class CommonConfirmPop(
    context: Context,
    val title: String,
    val content: String,
    val listener: ((Boolean) -> Unit)? = null
) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            listener?.invoke(false)
            dismiss()
        }
        findViewById<View>(R.id.pop_confirm_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            listener?.invoke(true)
            dismiss()
        }


        // Safe calls let a layout without these text views skip the assignment instead of failing.
        findViewById<TextView>(R.id.pop_title_tv)?.text = title

        findViewById<TextView>(R.id.pop_content_tv)?.text = content
    }


    override fun getPopupAnimator(): PopupAnimator =
        CustomTranslateAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromBottom
        )

    override fun getImplLayoutId(): Int = R.layout.pop_common_confirm_layout
}
