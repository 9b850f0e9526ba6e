/*
 * Binds font choices into tiles whose width fills two columns with three 16dp gaps, worked out
 * once on attach. The entry whose file is "default" shows a bundled icon and never shows the
 * download mark. Every other entry loads its preview image and shows the download mark until its
 * saved font file exists.
 */
package com.briviza.mxm.adapter

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.DiaryFontBean
import com.briviza.mxm.util.FileCommonUtil
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.ScreenUtils
import me.jessyan.autosize.AutoSizeConfig

class FontPicAdapter :
    BaseQuickAdapter<DiaryFontBean, BaseViewHolder>(R.layout.item_diary_font_layout) {

    private var itemWidth = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val width = AutoSizeConfig.getInstance().screenWidth

        val hDpLen = ScreenUtils.dp2px(context, 16f)
        // For example, a 1080px screen at 48px per 16dp gives (1080 - 144) / 2 = 468. Only the
        // width is set here; the height comes from the layout.
        itemWidth = (width - hDpLen * 3) / 2
    }

    override fun convert(holder: BaseViewHolder, item: DiaryFontBean) {
        val itemRootLayout = holder.getView<FrameLayout>(R.id.item_root_layout)
        val layoutParams = itemRootLayout.layoutParams
        layoutParams.width = itemWidth

        val isDefault = "default" == item.file
        if (isDefault) {
            holder.setImageResource(R.id.item_cover_iv, R.mipmap.default_font_icon)
            holder.setGone(R.id.item_download_iv, true)
        } else {
            ImageLoader.showOriginImage(holder.getView(R.id.item_cover_iv), item.preview)

            // Hide the download icon once the font file is already saved
            val savePath = FileCommonUtil.getFontSavePath(context, item.file)
            // A null path counts as not saved, so the download mark stays visible.
            holder.setGone(R.id.item_download_iv, savePath != null && savePath.exists())
        }
    }
}
