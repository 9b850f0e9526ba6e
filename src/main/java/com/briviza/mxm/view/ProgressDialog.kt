/*
 * Shows and hides a single loading popup built with XPopup, holding the current popup in one field
 * shared by all three methods. show() builds an animated spinner popup only when none is on
 * screen, and show(progress) always replaces the current popup with a plain text one. dismiss()
 * closes whichever popup was built last.
 */
package com.briviza.mxm.view

import android.content.Context
import android.widget.ImageView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.briviza.mxm.R

class ProgressDialog(val context: Context) {
    private val popup = XPopup.Builder(context)
    private var loadingPopupView: LoadingPopupView? = null
    fun show() {
        // The popup is rebuilt only when none exists or the last one is no longer showing, so
        // repeated calls while it is visible do not stack popups.
        if (loadingPopupView == null || loadingPopupView?.isShow != true) {
            loadingPopupView = popup.dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .asLoading(
                    null,
                    R.layout.xpopup_center_loading,
                    LoadingPopupView.Style.Spinner
                ).apply {
                    // Swaps the layout's iv_play image for an APNG animation read from the app
                    // assets.
                    findViewById<ImageView>(R.id.iv_play).setImageDrawable(
                        APNGDrawable.fromAsset(
                            context,
                            "loading.png"
                        )
                    )
                }
            loadingPopupView?.show()
        }
    }

    fun show(progress: String) {
        // Always builds a new popup, dismissing any earlier one first so dismiss() leaves none on screen.
        loadingPopupView?.dismiss()
        loadingPopupView = popup.dismissOnTouchOutside(false)
            .asLoading(progress)
        loadingPopupView?.show()
    }

    /**
     * Only closes the popup and keeps the reference, so the next show() sees isShow false and
     * builds a new one.
     */
    fun dismiss() {
        loadingPopupView?.dismiss()
    }
}
