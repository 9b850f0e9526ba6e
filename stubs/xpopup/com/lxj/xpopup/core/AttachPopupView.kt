// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.core

import android.content.Context
import com.lxj.xpopup.enums.PopupPosition

/**
 * A popup placed next to popupInfo.atView: above it for PopupPosition.Top, otherwise below it
 * (above when below lacks room). Centred on the anchor with isCenterHorizontal, otherwise lined
 * up with the anchor edge nearer the screen edge. offsetX / offsetY shift it; it stays on screen.
 */
open class AttachPopupView(context: Context) : BasePopupView(context) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val anchor = popupInfo.atView ?: return
        val content = popupContentView
        val anchorPos = IntArray(2).also { anchor.getLocationOnScreen(it) }
        val ownPos = IntArray(2).also { getLocationOnScreen(it) }
        val ax = anchorPos[0] - ownPos[0]
        val ay = anchorPos[1] - ownPos[1]
        val w = content.measuredWidth
        val h = content.measuredHeight
        val above = popupInfo.popupPosition == PopupPosition.Top ||
                (ay + anchor.height + h > height && ay - h >= 0)
        var x = when {
            popupInfo.isCenterHorizontal -> ax + (anchor.width - w) / 2
            ax + anchor.width / 2 > width / 2 -> ax + anchor.width - w
            else -> ax
        } + popupInfo.offsetX
        var y = (if (above) ay - h else ay + anchor.height) + popupInfo.offsetY
        x = x.coerceAtMost(width - w).coerceAtLeast(0)
        y = y.coerceAtMost(height - h).coerceAtLeast(0)
        content.layout(x, y, x + w, y + h)
        onAnchorLayout(above, ax + anchor.width / 2 - x)
    }

    /** After placing: whether the content is above the anchor, and the anchor centre x in it. */
    protected open fun onAnchorLayout(above: Boolean, anchorCenterX: Int) {
    }
}
