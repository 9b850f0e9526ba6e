/*
 * Binds crystal shop entries into cards with a title, an icon, and either a price or the
 * item_view_ad_tv view.
 */
package com.briviza.mxm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.CrystalBean
import com.briviza.mxm.util.ImageLoader

class ShopCrystalAdapter :
    BaseQuickAdapter<CrystalBean, BaseViewHolder>(R.layout.item_shop_crystal_layout, null) {

    override fun convert(holder: BaseViewHolder, item: CrystalBean) {
        holder.setText(R.id.item_name_tv, item.title)
        ImageLoader.showOriginImage(holder.getView(R.id.item_icon_iv), item.pic)
        // A null or blank price hides the price and shows item_view_ad_tv; otherwise price "6"
        // shows "¥6". Both views are set on every bind, so recycled rows switch cleanly.
        if (item.price.isNullOrBlank()) {
            holder.setGone(R.id.item_price_tv, true)
            holder.setVisible(R.id.item_view_ad_tv, true)
        } else {
            holder.setGone(R.id.item_view_ad_tv, true)
            holder.setVisible(R.id.item_price_tv, true)
            holder.setText(R.id.item_price_tv, "¥${item.price}")
        }
    }

}
