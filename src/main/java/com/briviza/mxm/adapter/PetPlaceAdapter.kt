/*
 * Binds pet entries into horizontally spaced cards, each with a Glide-loaded image, a name and a
 * state label. For each row, convert looks the item up in the adapter data to pick its edge
 * margins, then fills in the image and texts. Load-more support comes from LoadMoreModule.
 */
package com.briviza.mxm.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.getDp

class PetPlaceAdapter :
    BaseQuickAdapter<ScenePetBean, BaseViewHolder>(R.layout.item_pet_place_layout, null),
    LoadMoreModule {

    /**
     * Inner gap on each side of a card, so two neighbouring cards sit 12dp apart.
     */
    private val itemDivider = getDp(6)

    override fun convert(holder: BaseViewHolder, item: ScenePetBean) {
        // The position is the item's index in data, so in a 3-item list index 0 gets a 20dp start
        // margin, index 2 gets a 20dp end margin, and every other side gets 6dp; a single item
        // gets 20dp on both sides.
        val position = getItemPosition(item)
        //适配最后一个margin
        holder.getView<View>(R.id.item_root_layout)
            .layoutParams.let { params ->
                params as RecyclerView.LayoutParams
                params.marginStart = if (position == 0) getDp(20) else itemDivider
                params.marginEnd = if (position == data.lastIndex) getDp(20) else itemDivider
            }

        val itemIcon: ImageView = holder.getView(R.id.item_icon_iv)
        Glide.with(itemIcon).load(item.staticPic).into(itemIcon)

        holder.setText(R.id.item_name_tv, item.name)
        val stateStr = item.userMakeSceneName
        // A null or blank state name falls back to a fixed label.
        holder.setText(
            R.id.item_state_tv,
            if (stateStr.isNullOrBlank()) "空闲" else stateStr
        )
    }
}
