/*
 * Shows each reward's name and picture in a list. LoadMoreModule lets the list page in more items,
 * and the starting list is passed straight to the base adapter.
 */
package com.briviza.mxm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.RewardsBean
import com.briviza.mxm.util.ImageLoader

class GiftListAdapter(list: MutableList<RewardsBean>) :
    BaseQuickAdapter<RewardsBean, BaseViewHolder>(R.layout.item_gift_list_layout, list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RewardsBean) {
        holder.setText(R.id.item_name_tv, item.name.toString())
        ImageLoader.showOriginImage(holder.getView(R.id.item_gift_iv), item.pic)
    }
}
