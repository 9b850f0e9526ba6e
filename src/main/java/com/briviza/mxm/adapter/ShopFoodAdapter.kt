/*
 * Binds food shop entries into cells that show a name, an image and a count.
 */
package com.briviza.mxm.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.FoodBean
import com.briviza.mxm.util.ImageLoader

class ShopFoodAdapter :
    BaseQuickAdapter<FoodBean, BaseViewHolder>(R.layout.item_shop_food_layout, null),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FoodBean) {
        holder.setText(R.id.item_name_tv, item.name)
        // The count is written straight onto the TextView through a string template, so num 4
        // shows "4".
        holder.getView<TextView>(R.id.item_num_tv).text = "${item.num}"

        ImageLoader.showOriginImage(holder.getView(R.id.item_icon_iv), item.pic)
    }
}
