@file:JvmName("BaseActivityKt")

package com.briviza.mxm.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Nothing is ever kept from a null response, which clears the list. pageNumber defaults to 1 and
 * pageSize to 10. With pageSize 10, 7 items end paging. A full final page costs one extra empty
 * request.
 */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.setListData(listBean: ListBean<T>?) {
    if (listBean == null) {
        setList(null)
        loadMoreModule.loadMoreEnd(true)
        return
    }
    val page = listBean.pageNumber ?: 1
    val pageSize = listBean.pageSize ?: 10
    val list = listBean.list
    val size = list?.size ?: 0
    if (page == 1) {
        if (size < pageSize) {
            setList(list)
            loadMoreModule.loadMoreEnd(true)
        } else {
            setList(list)
            loadMoreModule.loadMoreComplete()
        }
    } else {
        // An empty later page leaves the shown rows untouched and only stops further loading.
        if (list.isNullOrEmpty()) {
            loadMoreModule.loadMoreEnd(true)
        } else {
            if (size < pageSize) {
                addData(list)
                loadMoreModule.loadMoreEnd(true)
            } else {
                addData(list)
                loadMoreModule.loadMoreComplete()
            }
        }
    }
}
