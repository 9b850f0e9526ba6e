/*
 * Shows each lottery reward's picture with a state icon. State 0 gets the normal icon, and every
 * other state value gets the selected icon.
 */
package com.briviza.mxm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.RewardsBean
import com.briviza.mxm.util.ImageLoader

class LotteryGoodsAdapter :
    BaseQuickAdapter<RewardsBean, BaseViewHolder>(R.layout.item_lottery_goods_layout) {

    override fun convert(holder: BaseViewHolder, item: RewardsBean) {
        ImageLoader.showOriginImage(holder.getView(R.id.item_goods_iv), item.pic)
        val stateIconRes = if (item.state == 0) R.mipmap.lucky_normal_icon else R.mipmap.lucky_selected_icon
        holder.setImageResource(R.id.item_state_iv, stateIconRes)
    }
}
