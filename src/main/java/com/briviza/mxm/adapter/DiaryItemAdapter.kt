/*
 * Binds diary entries into square calendar cells. The cell size is a fifth of the screen width
 * less 16dp, worked out once when the adapter is attached. Each bind picks one of three looks:
 * today without a mood picture, another day without one, or any day with a mood picture, which
 * loads as a rounded image. Holders are recycled, so each branch sets its own visibility and
 * colors, and the date text is cleared first. clearAllCache stops animated APNG covers on cells
 * that still have a view.
 */
package com.briviza.mxm.adapter

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.briviza.mxm.R
import com.briviza.mxm.bean.DiaryBean
import com.briviza.mxm.getDp
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.ScreenUtils
import me.jessyan.autosize.AutoSizeConfig

class DiaryItemAdapter :
    BaseQuickAdapter<DiaryBean, BaseViewHolder>(R.layout.item_calendar_child_layout) {

    /**
     * Cell side in pixels. It stays 0 until onAttachedToRecyclerView runs. For a 1080px screen at
     * density 3, 16dp is 48px, so (1080 - 48) / 5 gives 206 after integer division.
     */
    private var itemSize = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val allWidth = AutoSizeConfig.getInstance().screenWidth - ScreenUtils.dp2px(context, 16f)
        itemSize = allWidth / 5
    }

    override fun convert(holder: BaseViewHolder, item: DiaryBean) {
        val itemRootLayout = holder.getView<FrameLayout>(R.id.item_root_layout)
        val layoutParams = itemRootLayout.layoutParams
        layoutParams.width = itemSize
        layoutParams.height = itemSize

        val moodPic = item.moodPic
        val coverImg = holder.getView<ImageView>(R.id.item_cover_iv)
        // Only the mood-picture branch fills the date label. Clearing it here keeps a recycled
        // cell from showing an old date.
        holder.setText(R.id.item_date_tv, "")

        // This is checked before the plain blank case, so today's cell gets the highlight shape
        // and a fixed label instead of its day number.
        if (item.isToday && moodPic.isNullOrBlank()) {
            holder.setGone(R.id.item_week_tv, false)
            holder.setGone(R.id.item_day_tv, false)

            holder.setTextColor(R.id.item_week_tv, Color.WHITE)
            holder.setTextColor(R.id.item_day_tv, Color.WHITE)

            holder.setText(R.id.item_week_tv, item.week)
            holder.setText(R.id.item_day_tv, "今")

            coverImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.main_rc12_shape))
        } else if (moodPic.isNullOrBlank()) {
            coverImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_rc12_shape))

            holder.setGone(R.id.item_week_tv, false)
            holder.setGone(R.id.item_day_tv, false)

            holder.setText(R.id.item_week_tv, item.week)
            holder.setText(R.id.item_day_tv, item.day)

            holder.setTextColor(R.id.item_week_tv, Color.BLACK)
            holder.setTextColor(R.id.item_day_tv, Color.BLACK)
        } else {
            // With a mood picture, the week and day labels are hidden and the date label carries
            // the day, with a fixed text for today.
            holder.setGone(R.id.item_week_tv, true)
            holder.setGone(R.id.item_day_tv, true)

            ImageLoader.showRoundCornerImg(context, coverImg, item.moodPic, getDp(16))

            val dayStr = if (item.isToday) "今日" else "${item.day}日"
            holder.setText(R.id.item_date_tv, dayStr)
        }
    }

    fun clearAllCache() {
        // Positions with no bound view give null and are skipped.
        data.forEachIndexed { index, _ ->
            val drawable = (getViewByPosition(index, R.id.item_cover_iv) as? ImageView)?.drawable
            if (drawable is APNGDrawable) {
                drawable.stop()
            }
        }
    }
}
