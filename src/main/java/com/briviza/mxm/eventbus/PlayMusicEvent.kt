package com.briviza.mxm.eventbus

/**
 * Data class holding one MUSIC constant; equality depends only on that constant.
 */
data class PlayMusicEvent(var state: MUSIC)
