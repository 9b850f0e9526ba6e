/*
 * Binds PetBean items with their showPic image and a label joining name and gradeName with a dot,
 * such as "Cat.Lv2". A mask view covers the row unless unlock equals 1, so null or 0 leave it
 * masked.
 */
package com.briviza.mxm.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.PetBean
import com.briviza.mxm.util.ImageLoader

class PetListAdapter : BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.item_pet_list_layout),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PetBean) {
        val petIv = holder.getView<ImageView>(R.id.item_pet_iv)
        ImageLoader.showOriginImage(petIv, item.showPic)
        holder.setText(R.id.item_name_tv, "${item.name}.${item.gradeName}")
        holder.setGone(R.id.item_mask_view, item.unlock == 1)
    }
}
