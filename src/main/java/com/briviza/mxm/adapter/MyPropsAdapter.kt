/*
 * Binds ScenePetBean items, loading each staticPic and showing the name joined to the count with
 * an x, so name "Ball" with num 3 reads "Ballx3". LoadMoreModule lets callers append further
 * pages.
 */
package com.briviza.mxm.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.util.ImageLoader

class MyPropsAdapter : BaseQuickAdapter<ScenePetBean, BaseViewHolder>(R.layout.item_my_props_layout),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ScenePetBean) {
        val transboundaryIv = holder.getView<ImageView>(R.id.item_pet_iv)
        ImageLoader.showOriginImage(transboundaryIv, item.staticPic)
        holder.setText(R.id.item_name_tv, "${item.name}x${item.num}")
    }
}
