/*
 * Shows a list of MediaBean names. Each row has a fixed leading icon and a trailing check mark,
 * and the check mark appears only on the row whose select flag is true. Both drawables are loaded
 * once, when the adapter attaches to a RecyclerView. changeSelectItem rewrites the select flag of
 * every item so that only the given index stays true, then rebinds all rows.
 */
package com.briviza.mxm.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.MediaBean
import com.briviza.mxm.getDrawableByRes
import com.briviza.mxm.setLeftRightDrawable

class MusicListAdapter : BaseQuickAdapter<MediaBean, BaseViewHolder>(R.layout.item_pop_list_layout) {

    private var drawableEnd: Drawable? = null
    private var drawableStart: Drawable? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.drawableEnd = context.getDrawableByRes(R.drawable.ic_confirm_blue_done)
        this.drawableStart = context.getDrawableByRes(R.mipmap.setting_music_icon)
    }

    override fun convert(holder: BaseViewHolder, item: MediaBean) {
        val tvTitle = holder.getView<TextView>(R.id.pop_content_tv)
        tvTitle.text = item.name
        // select is nullable, so only an explicit true shows the check mark; false or null passes
        // null and clears the trailing drawable.
        tvTitle.setLeftRightDrawable(drawableStart, if (item.select == true) drawableEnd else null)
    }

    fun changeSelectItem(pos: Int) {
        data.forEachIndexed { index, it ->
            it.select = pos == index
        }
        notifyItemRangeChanged(0, data.size)
    }
}
