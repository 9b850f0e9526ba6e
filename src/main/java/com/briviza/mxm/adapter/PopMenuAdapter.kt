/*
 * Binds menu entries into a list, each with an icon and a name. ImageLoader gets the entry's
 * remote icon together with a local icon chosen from the entry's alias.
 */
package com.briviza.mxm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.HomeFunBean
import com.briviza.mxm.util.ImageLoader

class PopMenuAdapter :
    BaseQuickAdapter<HomeFunBean, BaseViewHolder>(R.layout.item_pop_menu_layout, null) {

    override fun convert(holder: BaseViewHolder, item: HomeFunBean) {
        ImageLoader.showOriginImage(
            context,
            holder.getView(R.id.item_icon_iv),
            item.icon,
            when (item.alias) {
                "summon" -> R.mipmap.home_call_icon
                "pet" -> R.mipmap.home_menu_pet_icon
                "scene" -> R.mipmap.home_menu_scene_icon
                "lottery" -> R.mipmap.home_menu_lucky_icon
                "backpack" -> R.mipmap.home_menu_package_icon
                else -> R.mipmap.home_menu_camera_icon
            }
        )
        holder.setText(R.id.item_name_tv, item.name)
    }
}
