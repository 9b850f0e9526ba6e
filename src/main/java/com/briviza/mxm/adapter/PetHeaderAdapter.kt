/*
 * Shows only the staticPic image of each ScenePetBean, with no text. A list is required at
 * construction and becomes the adapter's data.
 */
package com.briviza.mxm.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.util.ImageLoader

class PetHeaderAdapter(list: ArrayList<ScenePetBean>) : BaseQuickAdapter<ScenePetBean, BaseViewHolder>(R.layout.item_pet_header_layout, list) {
    override fun convert(holder: BaseViewHolder, item: ScenePetBean) {
        val transboundaryIv =holder.getView<ImageView>(R.id.item_pet_iv)
        ImageLoader.showOriginImage(transboundaryIv, item.staticPic)
    }
}
