/*
 * Binds pet skin entries into spaced cards with a Glide-loaded image, a name and the item_lock_iv
 * icon. convert picks edge margins from the item's index in data, then loads the image and sets
 * the views.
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
import com.briviza.mxm.bean.PetSkinBean
import com.briviza.mxm.getDp

class PetSkinAdapter :
    BaseQuickAdapter<PetSkinBean, BaseViewHolder>(R.layout.item_pet_skin_layout, null),
    LoadMoreModule {

    private val itemDivider = getDp(6)

    override fun convert(holder: BaseViewHolder, item: PetSkinBean) {
        // Index 0 gets a 20dp start margin and data.lastIndex gets a 20dp end margin; every other
        // side uses the 6dp divider.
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
        // item_lock_iv is hidden only when unlock equals 1; any other value, null included, shows
        // it.
        holder.setGone(R.id.item_lock_iv, item.unlock == 1)
    }
}
