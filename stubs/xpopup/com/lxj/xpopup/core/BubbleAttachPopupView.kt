// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.view.ViewGroup
import com.lxj.xpopup.widget.BubbleLayout

/** An attached popup whose layout sits in a speech bubble pointing at the anchor. */
open class BubbleAttachPopupView(context: Context) : AttachPopupView(context) {
    protected val bubbleContainer = BubbleLayout(context)

    init {
        (popupContentView as ViewGroup).addView(bubbleContainer)
    }

    override fun getImplParent(): ViewGroup = bubbleContainer

    fun setBubbleBgColor(color: Int): BubbleAttachPopupView {
        bubbleContainer.setBubbleColor(color)
        return this
    }

    override fun onAnchorLayout(above: Boolean, anchorCenterX: Int) {
        bubbleContainer.arrowDown = above
        bubbleContainer.arrowX = anchorCenterX
    }
}
