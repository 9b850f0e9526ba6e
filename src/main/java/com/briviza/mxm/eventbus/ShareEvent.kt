package com.briviza.mxm.eventbus

/**
 * Data class wrapping one Boolean success flag that stays mutable after construction.
 */
data class ShareEvent(var success: Boolean)
