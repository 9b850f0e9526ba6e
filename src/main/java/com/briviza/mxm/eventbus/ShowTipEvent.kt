package com.briviza.mxm.eventbus

/**
 * Data class holding one read-only tip string, unlike the var fields elsewhere here.
 */
data class ShowTipEvent(val tip: String)
