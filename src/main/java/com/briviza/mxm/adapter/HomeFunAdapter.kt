/*
 * Binds home-screen function entries and picks a bundled fallback icon by alias. A tip badge shows
 * only on the "daily" entry, and only while isRewardShow is set. showRewardTip and hideRewardTip
 * flip that flag and refresh just the daily row.
 */
package com.briviza.mxm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.HomeFunBean
import com.briviza.mxm.util.ImageLoader

class HomeFunAdapter : BaseQuickAdapter<HomeFunBean, BaseViewHolder>(R.layout.item_home_fun_layout) {

    private var isRewardShow = false

    override fun convert(holder: BaseViewHolder, item: HomeFunBean) {
        // Any unknown alias falls back to the shop icon.
        val defIconRes = when (item.alias) {
            "daily" -> R.mipmap.home_daily_icon
            "decorateScene" -> R.mipmap.home_decorate_scene_icon
            "summon" -> R.mipmap.home_call_icon
            "menu" -> R.mipmap.home_menu_icon
            else -> R.mipmap.home_shop_icon
        }

        val shouldShowTip = when (item.alias) {
            "daily" -> isRewardShow
            else -> false
        }
        holder.setGone(R.id.item_tip_iv, !shouldShowTip)
        ImageLoader.showOriginImage(context, holder.getView(R.id.item_icon_iv), item.icon, defIconRes)
    }

    fun showRewardTip() {
        // Repeated calls do nothing, so the row is not refreshed twice.
        if (this.isRewardShow) return
        this.isRewardShow = true
        val index = data.indexOfFirst { it.alias == "daily" }
        // If there is no daily row, the flag is still stored, so a daily row added later binds
        // with it.
        if (index < 0) return
        notifyItemChanged(index)
    }

    fun hideRewardTip() {
        if (!this.isRewardShow) return
        this.isRewardShow = false
        val index = data.indexOfFirst { it.alias == "daily" }
        if (index < 0) return
        notifyItemChanged(index)
    }
}
