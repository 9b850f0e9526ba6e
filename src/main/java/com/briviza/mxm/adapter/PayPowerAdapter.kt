/*
 * Binds PayPowerBean entries to rows showing the title and an icon loaded from pic. Initial items
 * may be passed to the constructor or left null.
 */
package com.briviza.mxm.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.PayPowerBean
import com.briviza.mxm.util.ImageLoader

class PayPowerAdapter(list: ArrayList<PayPowerBean>? = null) :
    BaseQuickAdapter<PayPowerBean, BaseViewHolder>(R.layout.item_pay_power_layout, list) {

    override fun convert(holder: BaseViewHolder, item: PayPowerBean) {
        holder.setText(R.id.item_content_tv, item.title)
        ImageLoader.showOriginImage(holder.getView<ImageView>(R.id.item_icon_iv), item.pic)
    }
}
