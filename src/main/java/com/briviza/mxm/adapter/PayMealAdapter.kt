/*
 * Binds PayMealBean payment options: the title, the memo, and the price trimmed by
 * StringUtils.subZeroAndDot. A corner label is hidden when blank. Rows whose isDefault equals 1
 * get their root view selected, so selector styling can mark them.
 */
package com.briviza.mxm.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.PayMealBean
import com.briviza.mxm.util.StringUtils
import com.briviza.mxm.view.CornerLabelView

class PayMealAdapter(list: ArrayList<PayMealBean>? = null) :
    BaseQuickAdapter<PayMealBean, BaseViewHolder>(R.layout.item_pay_meal_layout, list) {

    override fun convert(holder: BaseViewHolder, item: PayMealBean) {
        holder.setText(R.id.item_title_tv, item.title)
        holder.setText(R.id.item_discount_tv, item.memo)
        holder.setText(R.id.item_price_tv, StringUtils.subZeroAndDot(item.price.toString()))
        val label = item.label
        // Hidden for null, empty or whitespace-only labels; the text is still set on the hidden
        // view.
        holder.setGone(R.id.item_label_tv, label.isNullOrBlank())
        val tvLabel: CornerLabelView = holder.getView(R.id.item_label_tv)
        tvLabel.setText(item.label)
        holder.getView<View>(R.id.item_root_layout).isSelected = item.isDefault == 1
    }
}
