/*
 * Draws one vertical bar per count item, with a height proportional to the item's count over
 * maxNum, labelled with the count plus a day suffix and the item name.
 */
package com.briviza.mxm.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.CountItem
import com.briviza.mxm.util.ScreenUtils
import android.view.View

class CountKeepAdapter : BaseQuickAdapter<CountItem, BaseViewHolder>(R.layout.item_count_keep_layout) {

    /**
     * Divisor for bar heights; setMaxNum only affects rows bound afterwards, since nothing here
     * triggers a re-bind.
     */
    private var maxNum = 1
    private var itemHeight = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Full bar height, 120dp converted to pixels; it stays 0 until the adapter is attached.
        itemHeight = ScreenUtils.dp2px(context,120f)
    }

    fun setMaxNum(num : Int){
        maxNum = num
    }

    override fun convert(holder: BaseViewHolder, item: CountItem) {
        val progressView = holder.getView<View>(R.id.item_progress_view)
        val itemNum = item.num ?: 0
        // Multiplying before dividing keeps integer precision: itemHeight 360, num 5 and maxNum 10
        // give 1800 / 10 = 180 px, and a null num gives a zero-height bar.
        progressView.layoutParams.height = itemHeight * itemNum / maxNum
        holder.setText(R.id.item_day_tv,"${itemNum}天")
        holder.setText(R.id.item_name_tv,item.name)
    }
}
