package com.briviza.mxm.eventbus

/**
 * Data class wrapping one mutable Boolean, success; instances compare equal by value.
 */
data class RefreshOwnNumEvent(var success: Boolean)
