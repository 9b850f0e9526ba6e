package com.briviza.mxm.eventbus

/**
 * 微信支付结果
 */
data class WxPayEvent(var state: Int, var msg: String)
