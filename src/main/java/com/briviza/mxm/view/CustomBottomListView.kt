/*
 * Shows a bottom list popup in a custom layout that lists data, sends the chosen item to listener,
 * offers a cancel button and shows an optional tip line. dismissListener runs after every
 * dismissal.
 */
package com.briviza.mxm.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.impl.BottomListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.briviza.mxm.R

class CustomBottomListView(
    context: Context, val data: Array<String>, val listener: OnSelectListener,
    val tips: String? = null, private val dismissListener: (() -> Unit)? = null
) :
    BottomListPopupView(context, R.layout.custom_bottom_list_layout, 0) {

    override fun initPopupContent() {
        // An empty title is used with no icons, and the items and listener are set before
        // super.initPopupContent runs.
        setStringData("", data, null)
        // 选中回调
        setOnSelectListener(listener)

        super.initPopupContent()

        findViewById<View>(R.id.cancel_tv).setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.tips_tv).let {
            it.text = tips
            // Null, empty or whitespace-only tips hide the tip line.
            it.visibility = if (tips.isNullOrBlank()) {
                View.GONE
            } else View.VISIBLE
        }
    }

    override fun onDismiss() {
        super.onDismiss()

        // Runs after each dismissal, whatever closed the popup.
        dismissListener?.invoke()
    }

}
