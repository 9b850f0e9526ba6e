/*
 * Binds a daily task row: reward count, name, progress as finished over total, and icon. It also
 * sets a status button whose label and style are chosen from status, alias and type.
 */
package com.briviza.mxm.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.TaskData
import com.briviza.mxm.util.ImageLoader

class DailyTaskAdapter : BaseQuickAdapter<TaskData, BaseViewHolder>(R.layout.item_daily_task_layout) {

    override fun convert(holder: BaseViewHolder, item: TaskData) {
        // String templates print null as the text null, so a missing num, finishTimes or times
        // shows up literally.
        holder.setText(R.id.item_num_tv,"x${item.num}")
        holder.setText(R.id.item_name_tv,item.name)
        holder.setText(R.id.item_times_tv,"已达成 ${item.finishTimes}/${item.times}")
        ImageLoader.showOriginImage(holder.getView(R.id.item_icon_iv),item.pic)
        val taskStatusTv = holder.getView(R.id.item_status_tv) as TextView
        val currentStatus = item.status
        // Fallback label used in the else branch below: the NoviceStore alias wins first, then a
        // novice type, then the default incomplete label.
        val statusStr = if (item.alias == "NoviceStore") {
            "去完成"
        } else {
            if (item.type == "novice") "查看" else "未完成"
        }
        // An unstarted video task is shown as ready to watch
        val firstWatch = currentStatus == 0 && item.alias == "Video"
        // Status 1 is shown as claimable in the main style and 2 as already claimed in gray.
        // Status 0, null or any other value goes to else, where a video task gets the main style
        // and every other task shows statusStr on yellow.
        when (currentStatus) {
            1 -> {
                taskStatusTv.setTextColor(Color.WHITE)
                taskStatusTv.text = if (firstWatch) "观看" else "领取"
                taskStatusTv.setBackgroundResource(R.drawable.main_rc24_stroke_layer)
            }
            2 -> {
                taskStatusTv.setTextColor(Color.BLACK)
                taskStatusTv.text = "已领取"
                taskStatusTv.setBackgroundResource(R.drawable.gray_rc24_stroke_layer)
            }
            else -> {
                if (firstWatch) {
                    taskStatusTv.setTextColor(Color.WHITE)
                    taskStatusTv.text = "观看"
                    taskStatusTv.setBackgroundResource(R.drawable.main_rc24_stroke_layer)
                } else {
                    taskStatusTv.setTextColor(Color.BLACK)
                    taskStatusTv.text = statusStr
                    taskStatusTv.setBackgroundResource(R.drawable.yellow_rc24_stroke_layer)
                }
            }
        }
    }
}
