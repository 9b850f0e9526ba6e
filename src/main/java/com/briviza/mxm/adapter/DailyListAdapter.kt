/*
 * Binds each daily section to a tip line and, when it has tasks, a vertical nested list driven by
 * a new DailyTaskAdapter. Taps on nested tasks play the click sound and are forwarded to the
 * callback given at construction.
 */
package com.briviza.mxm.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.DailyTaskBean
import com.briviza.mxm.util.SoundPlay

class DailyListAdapter(val callback : OnAdapterItemClickCallback) : BaseQuickAdapter<DailyTaskBean, BaseViewHolder>(R.layout.item_daily_list_layout) {

    override fun convert(holder: BaseViewHolder, item: DailyTaskBean) {
        holder.setText(R.id.item_tip_tv,item.tips)
        val recyclerView = holder.getView<RecyclerView>(R.id.item_list_rv)
        // A null or empty task list hides both the tip and the nested list.
        if (item.data.isNullOrEmpty()) {
            holder.setGone(R.id.item_tip_tv,true)
            recyclerView.visibility = View.GONE
        } else {
            holder.setGone(R.id.item_tip_tv,false)
            recyclerView.visibility = View.VISIBLE
            // A fresh layout manager and adapter are built on every bind, so a recycled row never
            // shows the previous section's tasks.
            recyclerView.layoutManager = LinearLayoutManager(context)
            val taskAdapter = DailyTaskAdapter()
            // The callback receives the nested adapter and the nested position, not this adapter,
            // and is skipped when no item exists at that position.
            taskAdapter.setOnItemClickListener { _, _, position ->
                SoundPlay.getInstance(context).play()
                val taskItem = taskAdapter.getItemOrNull(position)
                if (taskItem != null) {
                    callback.onAdapterItemClick(taskAdapter,taskItem,position)
                }
            }
            taskAdapter.setList(item.data)
            recyclerView.adapter = taskAdapter
        }
    }
}
