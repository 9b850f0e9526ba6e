/*
 * Binds the user's scenes into cards with a name, description, cover and the item_change_tv
 * button. The button is registered for child clicks when the adapter attaches to its RecyclerView,
 * and convert styles it from the scene's status.
 */
package com.briviza.mxm.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.SceneMineBean
import com.briviza.mxm.util.ImageLoader

class SceneMineAdapter :
    BaseQuickAdapter<SceneMineBean, BaseViewHolder>(R.layout.item_scene_mine_layout, null),
    LoadMoreModule {

    /**
     * Registering the id here sends taps on item_change_tv to the adapter's child click listener
     * rather than the row click.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        //添加子项点击事件
        addChildClickViewIds(R.id.item_change_tv)
    }

    override fun convert(holder: BaseViewHolder, item: SceneMineBean) {
        holder.setText(R.id.item_name_tv, item.name)
        // A null memo shows empty text instead of "null".
        holder.setText(R.id.item_des_tv, item.memo ?: "")

        ImageLoader.showOriginImage(holder.getView(R.id.item_cover_iv), item.previewPic)
        //切换场景按钮
        val stateTv = holder.getView<TextView>(R.id.item_change_tv)
        // Only status 1 gets the gray style with black text; null or any other status gets the
        // main style with white text. Both branches set background, text and colour, so a recycled
        // row never keeps the other state's look.
        if (item.status != null && item.status == 1) {
            stateTv.setBackgroundResource(R.drawable.gray_rc24_stroke_layer)
            stateTv.text = "当前场景"
            stateTv.setTextColor(Color.BLACK)
        } else {
            stateTv.setBackgroundResource(R.drawable.main_rc24_stroke_layer)
            stateTv.text = "切换场景"
            stateTv.setTextColor(Color.WHITE)
        }
    }
}
