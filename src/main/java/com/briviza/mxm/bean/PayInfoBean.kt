package com.briviza.mxm.bean

/**
 * Groups nullable meal and power lists with a tips string and a PayMode.
 */
data class PayInfoBean(var mealList: ArrayList<PayMealBean>?,
                       var powerList: ArrayList<PayPowerBean>?,
                       var tips: String?,
                       var payMode: PayMode?)
