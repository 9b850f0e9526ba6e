/*
 * Binds mood pictures into cells whose height comes from a size worked out on attach: the screen
 * width less eight 16dp gaps, split into four. Pictures load through Glide directly, and the name
 * and lock mask are set on each bind. clearAllCache stops any cover that is an APNGDrawable.
 */
package com.briviza.mxm.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.briviza.mxm.R
import com.briviza.mxm.bean.MoodBean
import com.briviza.mxm.util.ScreenUtils
import me.jessyan.autosize.AutoSizeConfig

class MoodPicAdapter :
    BaseQuickAdapter<MoodBean, BaseViewHolder>(R.layout.item_mood_pic_layout) {

    private var itemWidth = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val width = AutoSizeConfig.getInstance().screenWidth
        val hDpLen = ScreenUtils.dp2px(context, 16f)
        val allHDpLen = (hDpLen * 8)
        // For example, a 1080px screen at 48px per 16dp gives (1080 - 384) / 4 = 174.
        itemWidth = (width - allHDpLen) / 4
    }

    override fun convert(holder: BaseViewHolder, item: MoodBean) {
        val itemRootLayout = holder.getView<FrameLayout>(R.id.item_mood_pic_layout)
        // Only the height changes here; the width comes from the layout.
        itemRootLayout.layoutParams.height = itemWidth

        Glide.with(context)
            .load(item.pic)
            .into(holder.getView<ImageView>(R.id.item_mood_pic_iv))

        holder.setText(R.id.item_mood_name_tv, item.name)
        // The mask is hidden only when unlock is 1.
        holder.setGone(R.id.item_mood_mask_iv, item.unlock == 1)
    }

    fun clearAllCache() {
        // Positions with no bound view give null and are skipped.
        data.forEachIndexed { index, _ ->
            val drawable = (getViewByPosition(index, R.id.item_mood_pic_iv) as? ImageView)?.drawable
            if (drawable is APNGDrawable) {
                drawable.stop()
            }
        }
    }
}
