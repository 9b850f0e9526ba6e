/*
 * Data class wrapping one mutable Boolean, check; instances compare equal by value.
 */
package com.briviza.mxm.eventbus

data class LoginCheckEvent(var check: Boolean)
