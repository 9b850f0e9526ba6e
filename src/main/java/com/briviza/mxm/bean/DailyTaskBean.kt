/*
 * Plain holder for today, tips and a list of TaskData entries, all nullable.
 */
package com.briviza.mxm.bean

data class DailyTaskBean(
    var today: String?,
    var tips: String?,
    var data: List<TaskData>?
)
