package com.briviza.mxm.eventbus

/**
 * Data class holding one Pwd constant; equals and hashCode depend only on it.
 */
data class SetPwdEvent(var event: Pwd)
