/*
 * Enum of four constants, which PlayMusicEvent stores in its state field.
 */
package com.briviza.mxm.eventbus

enum class MUSIC {
    PLAY, PAUSE, RELEASE, CHANGE
}
