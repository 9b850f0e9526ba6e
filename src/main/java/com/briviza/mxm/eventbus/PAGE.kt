/*
 * Enum of six constants, which RefreshPageEvent stores in its page field.
 */
package com.briviza.mxm.eventbus

enum class PAGE {
    SCENE, GIFT, FOOD, PROPS, LUCKY, PET
}
