/*
 * Plain nullable data holder for task counters, identifiers, picture and status.
 */
package com.briviza.mxm.bean

data class TaskData(
    var times: Int?,
    var finishTimes: Int?,
    var num: Int?,
    var name: String?,
    var alias: String?,
    var id: String?,
    var pic: String?,
    var status:Int?,
    var type: String?
)
