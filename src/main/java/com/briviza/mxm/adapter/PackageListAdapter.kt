/*
 * Binds FoodBean items to rows showing the name, an "X"-prefixed count and the picture from pic,
 * so num 5 reads "X5". PackagePropsAdapter uses the same item_package_list_layout with the same
 * view ids, and LoadMoreModule adds paging.
 */
package com.briviza.mxm.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.FoodBean
import com.briviza.mxm.util.ImageLoader

class PackageListAdapter : BaseQuickAdapter<FoodBean, BaseViewHolder>(R.layout.item_package_list_layout),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FoodBean) {
        holder.setText(R.id.item_name_tv, item.name)
        holder.getView<TextView>(R.id.item_num_tv).text = "X${item.num}"
        val ivFood = holder.getView<ImageView>(R.id.item_icon_iv)
        ImageLoader.showOriginImage(ivFood, item.pic)
    }
}
