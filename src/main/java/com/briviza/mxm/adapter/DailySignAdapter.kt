/*
 * Renders one sign-in cell per SignData in one of two layouts. A row with taskId "0" shows its
 * name in the week slot plus a picture; every other row is compared with todayStr through DateUtil
 * to choose its highlight and label. setTodayStr only affects rows bound after it is called.
 */
package com.briviza.mxm.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.SignData
import com.briviza.mxm.util.DateUtil
import com.briviza.mxm.util.ImageLoader

class DailySignAdapter : BaseQuickAdapter<SignData, BaseViewHolder>(R.layout.item_daily_sign_layout) {

    private var todayStr = ""

    fun setTodayStr(todayStr : String) {
        this.todayStr = todayStr
    }

    override fun convert(holder: BaseViewHolder, item: SignData) {
        // Only status 1 counts as signed; null or any other value is treated as unsigned.
        val status = (item.status == 1)
        // Each branch resets the backgrounds, visibility and text it relies on, so a recycled
        // holder switching between the two layouts keeps no stale state.
        if (item.taskId == "0") {
            holder.setText(R.id.item_week_tv,item.name)
            holder.setGone(R.id.item_name_tv, true)
            // setVisible hides with INVISIBLE and keeps the slot's space, while setGone removes
            // the view from layout.
            holder.setVisible(R.id.item_sign_iv, status)
            holder.setGone(R.id.item_icon_iv, true)
            holder.setBackgroundResource(R.id.item_name_tv, 0)
            holder.setBackgroundResource(R.id.item_sign_surprise_iv, 0)
            holder.setGone(R.id.item_sign_surprise_iv, false)
            holder.setImageResource(R.id.item_sign_iv, R.mipmap.gift_got_icon)
            ImageLoader.showOriginImage(holder.getView(R.id.item_sign_surprise_iv), item.showPic)
        } else {
            // A null day is passed as an empty string; only the results 0 and 1 are treated
            // specially below.
            val compareTime = DateUtil.compareTwoFormatDate(todayStr, item.day ?: "")
            // Result 0 on an unsigned row gets the highlight background, a red name badge with
            // white text and a visible surprise image; every other case clears them.
            if (compareTime == 0 && !status) {
                holder.setBackgroundResource(R.id.item_sign_surprise_iv, R.mipmap.sign_today_bg)
                holder.setBackgroundResource(R.id.item_name_tv, R.drawable.red_rc_blr_shape)
                holder.setTextColor(R.id.item_name_tv, Color.WHITE)
                holder.setGone(R.id.item_sign_surprise_iv, false)
            } else {
                holder.setBackgroundResource(R.id.item_sign_surprise_iv, 0)
                holder.setBackgroundResource(R.id.item_name_tv, 0)
                holder.setTextColor(R.id.item_name_tv, Color.BLACK)
                holder.setGone(R.id.item_sign_surprise_iv, true)
            }
            holder.setGone(R.id.item_name_tv, false)
            // Result 1 on an unsigned row replaces the weekday with the make-up sign-in label.
            holder.setText(R.id.item_week_tv,
                if (compareTime == 1 && !status) "补签" else item.week
            )
            holder.setText(R.id.item_name_tv,item.name)
            // Signed rows show the signed mark and drop the icon. Unsigned rows keep the mark's
            // space but hide it, and load showPic into the icon.
            if (status) {
                holder.setVisible(R.id.item_sign_iv, true)
                holder.setGone(R.id.item_icon_iv, true)
                holder.setImageResource(R.id.item_sign_iv, R.mipmap.daily_signed_icon)
            } else {
                holder.setVisible(R.id.item_sign_iv, false)
                holder.setGone(R.id.item_icon_iv, false)
                ImageLoader.showOriginImage(holder.getView(R.id.item_icon_iv), item.showPic)
            }
        }
    }
}
