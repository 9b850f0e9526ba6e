/*
 * Data holder for a lottery mode, its text and useCrystal value.
 */
package com.briviza.mxm.bean

data class LotteryModeBean(var mode:Int?,var text:String?,var useCrystal:Int?)
