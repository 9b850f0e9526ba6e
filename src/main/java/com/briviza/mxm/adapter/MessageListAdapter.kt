/*
 * Binds messages with their title, content and update time. LoadMoreModule supports paging, and
 * the starting list may be null.
 */
package com.briviza.mxm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mxm.R
import com.briviza.mxm.bean.MessageBean

class MessageListAdapter(list: ArrayList<MessageBean>? = null) :
    BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message_layout, list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        val isRead = item.status == 1
        // Status 1 means read and hides the unread dot.
        holder.setGone(R.id.unread_view, isRead)
        // A null or blank title falls back to a fixed text.
        val showTitle = if (item.title.isNullOrBlank()) "意见反馈" else item.title
        holder.setText(R.id.title_tv, showTitle)
        holder.setText(R.id.content_tv, item.content)
        holder.setText(R.id.date_tv, item.updateTime)
    }
}
