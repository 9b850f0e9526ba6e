/*
 * Shows a bubble popup attached to a view that displays one randomly chosen line from talkArray,
 * framed by a 1 dp dark grey border.
 */
package com.briviza.mxm.view

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.briviza.mxm.R
import com.briviza.mxm.util.ScreenUtils

class CustomCatDialog(context: Context, private val talkArray: List<String>) :
    BubbleAttachPopupView(context) {


    override fun onCreate() {
        super.onCreate()

        // An empty list returns before the text and border are set, which leaves the layout's
        // defaults.
        if (talkArray.isEmpty()) return

        val max = talkArray.lastIndex

        // 随机选取一句，包含最后一项
        val index = (Math.random() * (max + 1)).toInt()
        // With three lines, a random value of 0.7 gives (0.7 * 3).toInt() = 2, the last index.
        // Math.random stays below 1, so the index never reaches the list size.
        val talking = talkArray.getOrNull(index)

        findViewById<TextView>(R.id.item_text_tv).text = talking ?: "说点什么呢？"

        bubbleContainer.setBubbleBorderColor(Color.DKGRAY)
        // The 1 dp border width is converted to pixels for the current screen.
        bubbleContainer.setBubbleBorderSize(ScreenUtils.dp2px(context, 1f))

    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_bubble_layout
    }

}
