/*
 * Lays out square day cells sized so seven fit across the screen width. Each cell is labelled with
 * the last hyphen-separated part of its day string and highlighted when its exist flag is 1.
 */
package com.briviza.mxm.adapter

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.CountItem
import com.briviza.mxm.util.ScreenUtils
import me.jessyan.autosize.AutoSizeConfig

class CountRecordAdapter : BaseQuickAdapter<CountItem, BaseViewHolder>(R.layout.item_count_record_layout) {

    private var itemSize = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Seven square cells per row with six 16dp gaps between them
        itemSize = (AutoSizeConfig.getInstance().screenWidth - ScreenUtils.dp2px(context, 16f) * 6) / 7
    }

    override fun convert(holder: BaseViewHolder, item: CountItem) {
        val rootLayout = holder.getView<FrameLayout>(R.id.item_root_layout)
        val layoutParams = rootLayout.layoutParams
        // Width and height both take itemSize. For example, a 1080 px screen at 3x density gives
        // (1080 - 6 * 48) / 7 = 113 px squares; itemSize stays 0 until attach.
        layoutParams.width = itemSize
        layoutParams.height = itemSize
        val textView = holder.getView<TextView>(R.id.item_text_tv)
        // Takes the text after the last hyphen, so a value ending in -07 shows 07. A value with no
        // hyphen is shown whole, and a null day shows 01.
        textView.text = item.day?.substringAfterLast("-") ?: "01"
        // Every branch sets both text color and background, so a recycled cell never keeps the
        // other state's styling; any exist value other than 1, null included, is drawn gray.
        when (item.exist) {
            1 -> {
                textView.setTextColor(Color.WHITE)
                textView.setBackgroundResource(R.drawable.main_rc8_shape)
            }
            else -> {
                textView.setTextColor(Color.DKGRAY)
                textView.setBackgroundResource(R.drawable.gray_rc8_shape)
            }
        }
    }
}
