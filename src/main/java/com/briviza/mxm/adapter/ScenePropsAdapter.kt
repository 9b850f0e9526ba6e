/*
 * Binds scene prop entries into cards with an image, a name, a crystal price and an item_sub_tv
 * count label that appears only when the count is positive.
 */
package com.briviza.mxm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.util.ImageLoader

class ScenePropsAdapter :
    BaseQuickAdapter<ScenePetBean, BaseViewHolder>(R.layout.item_scene_props_layout, null),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ScenePetBean) {
        ImageLoader.showOriginImage(holder.getView(R.id.item_pet_iv), item.staticPic)
        holder.setText(R.id.item_name_tv, item.name ?: "")
        // A null crystalNum shows "0".
        holder.setText(R.id.item_price_tv, (item.crystalNum ?: 0).toString())
        val count = item.num ?: 0
        // A null num counts as 0 and hides the label; num 2 shows it with 2.
        if (count < 1) {
            holder.setGone(R.id.item_sub_tv, true)
        } else {
            holder.setVisible(R.id.item_sub_tv, true)
            holder.setText(R.id.item_sub_tv, "可用：${count}")
        }
    }
}
