/*
 * Shows mood categories with an icon and a name. Each bind pushes the item's selected flag onto
 * the name view, so recycled rows never keep an old selection state.
 */
package com.briviza.mxm.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.MoodCatBean
import com.briviza.mxm.util.ImageLoader

class MoodCatAdapter :
    BaseQuickAdapter<MoodCatBean, BaseViewHolder>(R.layout.item_mood_cat_layout) {

    override fun convert(holder: BaseViewHolder, item: MoodCatBean) {
        ImageLoader.showOriginImage(holder.getView(R.id.item_cat_iv), item.moodIconPic)
        holder.setText(R.id.item_cat_name_tv, item.name)
        holder.getView<TextView>(R.id.item_cat_name_tv).isSelected = item.selected
    }
}
