/*
 * Binds ScenePetBean items into item_package_list_layout, the row layout PackageListAdapter also
 * uses. Each row gets the name, an "X"-prefixed count and the image from staticPic rather than
 * pic. LoadMoreModule lets callers append further pages.
 */
package com.briviza.mxm.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.util.ImageLoader

class PackagePropsAdapter : BaseQuickAdapter<ScenePetBean, BaseViewHolder>(R.layout.item_package_list_layout),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ScenePetBean) {
        holder.setText(R.id.item_name_tv, item.name)
        holder.getView<TextView>(R.id.item_num_tv).text = "X${item.num}"
        val ivFood = holder.getView<ImageView>(R.id.item_icon_iv)
        ImageLoader.showOriginImage(ivFood, item.staticPic)
    }
}
