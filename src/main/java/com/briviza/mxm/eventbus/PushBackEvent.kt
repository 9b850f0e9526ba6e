package com.briviza.mxm.eventbus

/**
 * Data class with one Boolean flag, isBack, that defaults to true when omitted.
 */
data class PushBackEvent(var isBack: Boolean = true)
