/*
 * Binds food entries into spaced cards that show either item_more_layout or the food's image,
 * experience bonus and name with count. convert chooses edge margins from the item's index in
 * data, and a blank name switches the card into the item_more_layout state.
 */
package com.briviza.mxm.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.FoodBean
import com.briviza.mxm.getDp
import com.briviza.mxm.util.ImageLoader

class PromoteFoodAdapter :
    BaseQuickAdapter<FoodBean, BaseViewHolder>(R.layout.item_promote_food_layout, null),
    LoadMoreModule {

    /**
     * 12dp on each inner side, so neighbouring cards sit 24dp apart, while the two list ends get
     * 20dp.
     */
    private val itemDivider = getDp(12)

    override fun convert(holder: BaseViewHolder, item: FoodBean) {
        val position = getItemPosition(item)
        //适配最后一个margin
        holder.getView<View>(R.id.item_root_layout)
            .layoutParams.let { params ->
                params as RecyclerView.LayoutParams
                params.marginStart = if (position == 0) getDp(20) else itemDivider
                params.marginEnd = if (position == data.lastIndex) getDp(20) else itemDivider
            }

        // A null or blank name shows item_more_layout and hides the name.
        if (item.name.isNullOrBlank()) {
            holder.setGone(R.id.item_more_layout, false)
            holder.setGone(R.id.item_name_tv, true)
        } else {
            holder.setGone(R.id.item_more_layout, true)
            holder.setGone(R.id.item_name_tv, false)
            // For example, xp 5 shows "+5".
            holder.setText(R.id.item_promote_tv, "+${item.xp}")
            ImageLoader.showOriginImage(holder.getView(R.id.item_pet_iv), item.pic)
            // Name "Bone" with num 3 shows "Bonex3".
            holder.setText(R.id.item_name_tv, "${item.name}x${item.num}")
        }
    }
}
