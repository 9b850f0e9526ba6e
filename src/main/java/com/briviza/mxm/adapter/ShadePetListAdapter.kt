/*
 * Binds shaded pet entries into rows with a combined name label and a pet image. The item_watch_tv
 * view is registered for child clicks when the adapter attaches.
 */
package com.briviza.mxm.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.ShadePetBean
import com.briviza.mxm.util.ImageLoader

class ShadePetListAdapter :
    BaseQuickAdapter<ShadePetBean, BaseViewHolder>(
        R.layout.item_skin_shade_layout,
        null
    ),
    LoadMoreModule {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        addChildClickViewIds(R.id.item_watch_tv)
    }

    override fun convert(holder: BaseViewHolder, item: ShadePetBean) {
        // Name and grade are joined by a dot, so "Cat" and "A" give "Cat.A".
        holder.setText(R.id.item_name_tv, "${item.name}.${item.gradeName}")
        ImageLoader.showOriginImage(holder.getView(R.id.item_pet_iv), item.staticPic)
    }
}
