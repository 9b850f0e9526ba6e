package com.briviza.mxm.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.PetBean
import com.briviza.mxm.getDrawableByRes
import com.briviza.mxm.setLeftDrawable
import com.briviza.mxm.util.ImageLoader

/**
 * Lists pets with their name and grade joined by a dot, their picture, and a price line. Pets
 * whose unlock is not 1 show their clover cost in black with the clover icon. Unlocked pets show a
 * fixed gray text with no icon.
 */
class LuckyListAdapter : BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.item_lucky_list_layout) {

    /**
     * Loaded once on attach and shared by the price text of every row.
     */
    private var drawableLucky: Drawable? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        drawableLucky = getDrawableByRes(context, R.mipmap.lucky_grass_icon)
    }

    override fun convert(holder: BaseViewHolder, item: PetBean) {
        holder.setText(R.id.item_name_tv, "${item.name}.${item.gradeName}")
        ImageLoader.showOriginImage(holder.getView<ImageView>(R.id.item_pet_iv), item.showPic)
        val priceTv = holder.getView<TextView>(R.id.item_price_tv)
        // Both branches set the color, icon and text, so a recycled row never keeps the other
        // state's look.
        if (item.unlock != 1) {
            priceTv.setTextColor(Color.BLACK)
            priceTv.setLeftDrawable(drawableLucky)
            priceTv.text = item.luckyCloverNum.toString()
        } else {
            priceTv.setTextColor(Color.GRAY)
            priceTv.setLeftDrawable(null)
            priceTv.text = "已拥有"
        }
    }
}
