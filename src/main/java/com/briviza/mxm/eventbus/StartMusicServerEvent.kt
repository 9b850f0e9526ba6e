package com.briviza.mxm.eventbus

/**
 * Data class wrapping one mutable Boolean, start; instances compare equal by value.
 */
data class StartMusicServerEvent(var start: Boolean)
