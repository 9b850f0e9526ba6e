package com.briviza.mxm.bean

/**
 * Mutable holder for a single nullable integer, pay_type.
 */
data class PayConfigBean(var pay_type:Int?)
