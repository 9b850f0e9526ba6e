/*
 * Binds PetFavorBean items using the same position-based margin scheme as PetFavorAdapter, but
 * with a 6dp inner gap. The label is levelName and the picture is loaded directly through Glide. A
 * mask covers each row unless its unlock flag says otherwise.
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
import com.briviza.mxm.bean.PetFavorBean
import com.briviza.mxm.dp

class PetFavorDetailAdapter :
    BaseQuickAdapter<PetFavorBean, BaseViewHolder>(R.layout.item_pet_favor_detail_layout),
    LoadMoreModule {

    private val itemDivider = 6.dp

    override fun convert(holder: BaseViewHolder, item: PetFavorBean) {
        val position = getItemPosition(item)
        val rootView = holder.getView<View>(R.id.item_root_layout)
        val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
        // The first row gets a 20dp start margin and the last row a 20dp end margin. All other
        // sides get 6dp, so neighbouring items sit 12dp apart.
        layoutParams.marginStart = if (position == 0) 20.dp else itemDivider
        layoutParams.marginEnd = if (position == data.lastIndex) 20.dp else itemDivider
        val ivIcon = holder.getView<ImageView>(R.id.item_icon_iv)
        Glide.with(ivIcon).load(item.pic).into(ivIcon)
        holder.setText(R.id.item_name_tv, item.levelName)
        val unlock = item.unlock
        // The mask stays visible only when unlock is exactly 0; null, 1 or any other value hides
        // it.
        holder.setGone(R.id.item_mask_iv, unlock == null || unlock != 0)
    }
}
