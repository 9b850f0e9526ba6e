/*
 * Holds nullable status, text, url, num, tips and skinChipStatus, with no defaults.
 */
package com.briviza.mxm.bean

data class CommonBean(
        var status:Int?,
        var text:String?,
        var url:String?,
        var num:Int?,
        var tips:String?,
        var skinChipStatus:Int?
)
