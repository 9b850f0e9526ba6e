/*
 * Binds PetFavorBean items with their picture and name. Each row's start and end margins depend on
 * its index in data: 20dp on the outer side of the first and last items, 12dp elsewhere. Inner
 * neighbours therefore sit 24dp apart.
 */
package com.briviza.mxm.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.PetFavorBean
import com.briviza.mxm.dp
import com.briviza.mxm.util.ImageLoader

class PetFavorAdapter : BaseQuickAdapter<PetFavorBean, BaseViewHolder>(R.layout.item_pet_favor_layout),
    LoadMoreModule {

    private val itemDivider = 12.dp

    override fun convert(holder: BaseViewHolder, item: PetFavorBean) {
        // getItemPosition finds the item's index in data, not the holder's position, so the edge
        // margins follow the data list.
        val position = getItemPosition(item)
        val rootView = holder.getView<View>(R.id.item_root_layout)
        val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
        layoutParams.marginStart = if (position == 0) 20.dp else itemDivider
        // With one item, both margins become 20dp. A row only picks up new edge margins when it is
        // rebound, for example after items are appended behind the former last item.
        layoutParams.marginEnd = if (position == data.lastIndex) 20.dp else itemDivider
        val ivIcon = holder.getView<ImageView>(R.id.item_icon_iv)
        ImageLoader.showOriginImage(ivIcon, item.pic)
        holder.setText(R.id.item_name_tv, item.name)
    }
}
