package com.briviza.mxm.view

/**
 * 宠物弹窗种类
 */
enum class PetPop {
    /**
     * The three kinds of pet popup. The constants hold no data of their own.
     */
    FOOD,//宠物进食弹窗
    GIFT,//宠物送礼物弹窗
    SKIN;//宠物皮肤弹窗
}
