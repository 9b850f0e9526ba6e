/*
 * Binds purchasable scenes into cards whose item_price_tv button shows one of three states: owned,
 * vipFree or a crystal price. The crystal icon is loaded once when the adapter attaches and is
 * reused by every bind that shows a price. The same hook registers the price button for child
 * clicks, and convert picks the button state in a fixed order.
 */
package com.briviza.mxm.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.SceneBean
import com.briviza.mxm.getDrawableByRes
import com.briviza.mxm.setLeftDrawable
import com.briviza.mxm.util.ImageLoader

class SceneShopAdapter :
    BaseQuickAdapter<SceneBean, BaseViewHolder>(R.layout.item_scene_sale_layout, null),
    LoadMoreModule {

    /**
     * Null until onAttachedToRecyclerView runs; convert places whatever value it holds at that
     * moment.
     */
    private var drawableIcon: Drawable? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        drawableIcon = getDrawableByRes(context, R.mipmap.crystal_lit_icon)
        //添加子项点击事件
        addChildClickViewIds(R.id.item_price_tv)
    }

    override fun convert(holder: BaseViewHolder, item: SceneBean) {
        holder.setText(R.id.item_name_tv, item.name)
        holder.setText(R.id.item_des_tv, item.memo ?: "")

        ImageLoader.showOriginImage(holder.getView(R.id.item_cover_iv), item.previewPic)
        //购买按钮
        val priceTv = holder.getView<TextView>(R.id.item_price_tv)
        // own is checked before vipFree, so a scene with both flags at 1 shows the owned state.
        if (item.own != null && item.own == 1) {
            priceTv.setBackgroundResource(R.drawable.gray_rc24_stroke_layer)
            priceTv.text = "已拥有"
            priceTv.setTextColor(Color.BLACK)
            // Each branch sets the left drawable, and the first two clear it, so a recycled row
            // that last showed a price does not keep the crystal icon.
            priceTv.setLeftDrawable(null)
        } else if (item.vipFree != null && item.vipFree == 1) {
            priceTv.setBackgroundResource(R.drawable.yellow_rc24_stroke_layer)
            priceTv.text = "VIP领取"
            priceTv.setTextColor(Color.BLACK)
            priceTv.setLeftDrawable(null)
        } else {
            priceTv.setBackgroundResource(R.drawable.main_rc24_stroke_layer)
            // For example, crystalNum 50 shows "50" with the crystal icon on its left.
            priceTv.text = item.crystalNum.toString()
            priceTv.setTextColor(Color.WHITE)
            priceTv.setLeftDrawable(drawableIcon)
        }
    }
}
