package com.briviza.mxm.eventbus

/**
 * Enum of three constants, which SetPwdEvent stores in its event field.
 */
enum class Pwd {
    ADD, UPDATE, CLOSE
}
