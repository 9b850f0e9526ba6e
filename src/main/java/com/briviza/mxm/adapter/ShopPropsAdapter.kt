/*
 * Binds each ScenePetBean into an item_shop_food_layout row, showing its name, crystal count and
 * static picture. Implementing LoadMoreModule gives the adapter the loadMoreModule that
 * setListData in BaseActivity.kt drives when pages arrive.
 */
package com.briviza.mxm.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.util.ImageLoader

class ShopPropsAdapter : BaseQuickAdapter<ScenePetBean, BaseViewHolder>(
    R.layout.item_shop_food_layout
), LoadMoreModule {

    /**
     * Called for every row that comes into view. Holders are reused across items, so each field is
     * written on every call.
     */
    override fun convert(holder: BaseViewHolder, item: ScenePetBean) {
        holder.setText(R.id.item_name_tv, item.name)
        holder.getView<TextView>(R.id.item_num_tv).text = item.crystalNum.toString()
        ImageLoader.showOriginImage(holder.getView<ImageView>(R.id.item_icon_iv), item.staticPic)
    }
}
