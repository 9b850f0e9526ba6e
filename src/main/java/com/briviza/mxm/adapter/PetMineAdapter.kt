/*
 * Binds owned pets with their picture, name, level label and an experience progress bar. On attach
 * it registers item_promote_tv as a child-click view, so clicks on it reach the adapter's
 * child-click listener. Rows with no remaining experience to show display a full bar and a
 * max-level message.
 */
package com.briviza.mxm.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.PetMineBean
import com.briviza.mxm.util.ImageLoader
import kotlin.math.max

class PetMineAdapter : BaseQuickAdapter<PetMineBean, BaseViewHolder>(R.layout.item_pet_mine_layout),
    LoadMoreModule {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        addChildClickViewIds(R.id.item_promote_tv)
    }

    override fun convert(holder: BaseViewHolder, item: PetMineBean) {
        val ivIcon = holder.getView<ImageView>(R.id.item_pet_iv)
        ImageLoader.showOriginImage(ivIcon, item.showPic)
        holder.setText(R.id.item_name_tv, item.name)
        holder.setText(R.id.item_level_tv, "好感度等级：${item.levelName}")
        // Null xp values count as 0, so a pet whose values are both missing is shown as max level.
        val maxXp = item.nextXpMax ?: 0
        val nowXp = item.nextXp ?: 0
        // both zero means the pet is already at max level
        if (nowXp == 0 && maxXp == 0) {
            holder.getView<ProgressBar>(R.id.item_progress_bar).progress = 100
            holder.setText(R.id.item_distance_tv, "恭喜，已经满级了！")
            holder.setText(R.id.item_progress_tv, "")
        } else {
            holder.setText(R.id.item_progress_tv, "$nowXp/$maxXp")
            holder.setText(R.id.item_distance_tv, "距下一级还差：${maxXp - nowXp}好感值")
            // The integer percentage is nowXp * 100 / maxXp, for example 30 of 120 gives 3000 /
            // 120 = 25 with 90 left to gain. max(1, maxXp) keeps the divisor non-zero when only
            // maxXp is 0.
            holder.getView<ProgressBar>(R.id.item_progress_bar).progress = nowXp * 100 / max(1, maxXp)
        }
    }
}
