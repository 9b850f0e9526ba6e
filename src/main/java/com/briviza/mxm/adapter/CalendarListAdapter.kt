/*
 * Binds each calendar row to its own five-column grid of diary items, creating a fresh
 * DiaryItemAdapter on every bind and sending taps to one of two screens. When the outer list
 * leaves its RecyclerView, it walks every row position and calls clearAllCache on each nested
 * adapter it can still reach.
 */
package com.briviza.mxm.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.activity.openDiaryDetail
import com.briviza.mxm.activity.openMoodAct
import com.briviza.mxm.bean.DiaryCalendarBean
import com.briviza.mxm.util.SoundPlay

class CalendarListAdapter : BaseQuickAdapter<DiaryCalendarBean, BaseViewHolder>(R.layout.item_diary_calendar_layout) {

    override fun convert(holder: BaseViewHolder, item: DiaryCalendarBean) {
        val recyclerView = holder.getView(R.id.item_calendar_rv) as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(context,5)
        val diaryAdapter = DiaryItemAdapter()
        // The position is relative to the nested grid, so the item is read from diaryAdapter
        // rather than from this adapter's data.
        diaryAdapter.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(context).play()
            val diaryItem = diaryAdapter.getItemOrNull(position)
            if (diaryItem != null) {
                val id = diaryItem.id
                // A null or blank id goes to openMoodAct; any other id opens the diary detail
                // screen.
                if (id.isNullOrBlank()) {
                    openMoodAct(context,diaryItem)
                } else {
                    openDiaryDetail(context,diaryItem)
                }
            }
        }
        diaryAdapter.setList(item.list)
        recyclerView.adapter = diaryAdapter
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // getViewByPosition yields a view only for rows that are still bound; rows without one
        // become null through the safe casts and are skipped.
        data.forEachIndexed { index, _ ->
            val childRecyclerView = this.getViewByPosition(index, R.id.item_calendar_rv) as? RecyclerView
            val adapter = childRecyclerView?.adapter as? DiaryItemAdapter
            adapter?.clearAllCache()
        }
    }
}
