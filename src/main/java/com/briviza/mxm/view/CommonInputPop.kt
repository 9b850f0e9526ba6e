/*
 * Shows a centered popup with a title and a text field prefilled with content and limited to
 * maxLength characters. Confirm hands the popup and the current text to the callback without
 * dismissing, so the caller decides whether to close it, for example after checking the input.
 * Close dismisses and hides the soft keyboard once the dismissal finishes.
 */
package com.briviza.mxm.view

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.KeyboardUtils
import com.briviza.mxm.R
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.SoundPlay

class CommonInputPop(
    context: Context,
    private val title: String,
    private val content: String?,
    private val hint: String,
    private val maxLength: Int,
    private val listener: ((BasePopupView, String) -> Unit)? = null
) : CenterPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismissWith {
                KeyboardUtils.hideSoftInput(this@CommonInputPop)
            }
        }


        findViewById<TextView>(R.id.pop_title_tv)?.text = title

        val editText = findViewById<EditText>(R.id.pop_input_et)

        findViewById<View>(R.id.pop_confirm_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            // A missing field or null text is reported as an empty string.
            listener?.invoke(this@CommonInputPop, editText?.text?.toString() ?: "")
        }

        editText?.hint = hint

        editText?.setText(content)
        // The length filter is installed after setText, so prefilled content longer than maxLength
        // is kept whole rather than cut. The cursor position set below therefore stays within the
        // text.
        editText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        // Puts the cursor after the prefilled text; with null content the field is empty and the
        // cursor goes to 0.
        editText?.setSelection(content?.length ?: 0)
    }


    override fun getPopupAnimator(): PopupAnimator =
        CustomTranslateAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromBottom
        )

    override fun getImplLayoutId(): Int = R.layout.pop_common_edit_layout
}
