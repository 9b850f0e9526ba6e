/*
 * Single-method callback taking the adapter, the clicked task and its position.
 */
package com.briviza.mxm.adapter

import com.briviza.mxm.bean.TaskData

fun interface OnAdapterItemClickCallback {

    fun onAdapterItemClick(adapter: DailyTaskAdapter, task: TaskData, position: Int)
}
