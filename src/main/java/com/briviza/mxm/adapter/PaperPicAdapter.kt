/*
 * Lays out DiarySourceBean covers as fixed-size portrait cells. The cell size is computed once
 * from the screen width on attach and applied to every row in convert. A pic of "default" shows a
 * local shape drawable instead of loading an image. The mask view is hidden only when unlock is 1.
 */
package com.briviza.mxm.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.DiarySourceBean
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.ScreenUtils
import me.jessyan.autosize.AutoSizeConfig

class PaperPicAdapter : BaseQuickAdapter<DiarySourceBean, BaseViewHolder>(R.layout.item_diary_paper_layout) {

    private var itemWidth = 0
    private var itemHeight = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // four columns with five 18dp gaps, 9:16 portrait cells
        itemWidth = (AutoSizeConfig.getInstance().screenWidth - ScreenUtils.dp2px(context, 18f) * 5) / 4
        // Both sizes stay 0 until attach, and integer division applies. Example: on a 1080px
        // screen where 18dp is 54px, the width is (1080 - 270) / 4 = 202 and the height is 202 *
        // 16 / 9 = 359.
        itemHeight = itemWidth * 16 / 9
    }

    override fun convert(holder: BaseViewHolder, item: DiarySourceBean) {
        val layout = holder.getView<FrameLayout>(R.id.item_root_layout)
        layout.layoutParams.width = itemWidth
        layout.layoutParams.height = itemHeight
        if (item.pic == "default") {
            holder.setImageResource(R.id.item_cover_iv, R.drawable.yellow_rc_shape)
        } else {
            ImageLoader.showOriginImage(holder.getView<ImageView>(R.id.item_cover_iv), item.pic)
        }
        val unlock = item.unlock
        holder.setGone(R.id.item_mask_iv, unlock == 1)
    }
}
