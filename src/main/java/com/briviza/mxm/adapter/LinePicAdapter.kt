/*
 * Binds line-style choices into tiles two columns wide with three 16dp gaps and a fixed 40dp
 * height, both worked out once on attach. Each tile loads its picture and shows a mask unless the
 * item's unlock is 1.
 */
package com.briviza.mxm.adapter

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.DiarySourceBean
import com.briviza.mxm.getDp
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.ScreenUtils
import me.jessyan.autosize.AutoSizeConfig

class LinePicAdapter :
    BaseQuickAdapter<DiarySourceBean, BaseViewHolder>(R.layout.item_diary_line_layout) {

    private var itemWidth = 0
    private var itemHeight = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val width = AutoSizeConfig.getInstance().screenWidth

        val hDpLen = ScreenUtils.dp2px(context, 16f)
        // For example, a 1080px screen at 48px per 16dp gives (1080 - 144) / 2 = 468px wide.
        itemWidth = (width - hDpLen * 3) / 2
        itemHeight = getDp(40)
    }

    override fun convert(holder: BaseViewHolder, item: DiarySourceBean) {
        val itemRootLayout = holder.getView<FrameLayout>(R.id.item_root_layout)
        val layoutParams = itemRootLayout.layoutParams
        layoutParams.width = itemWidth
        layoutParams.height = itemHeight

        ImageLoader.showOriginImage(holder.getView(R.id.item_cover_iv), item.pic)
        // An unlock of 1 hides the mask; any other value, including 0, keeps it.
        holder.setGone(R.id.item_mask_iv, item.unlock == 1)
    }
}
