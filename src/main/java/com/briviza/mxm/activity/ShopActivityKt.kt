@file:JvmName("ShopActivityKt")

package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent

/**
 * Must equal the "page" extra that ShopActivity reads. The value is a pager index, 0 food, 1
 * props, 2 crystal.
 */
private const val SKIP_FOOD = "page"

fun openShopFoodAct(context: Context) {
    openShopAct(context, 0)
}

fun openShopCrystalAct(context: Context) {
    openShopAct(context, 2)
}

fun openShopPropsAct(context: Context) {
    openShopAct(context, 1)
}

private fun openShopAct(context: Context, skipPage: Int = 0) {
    val intent = Intent(context, ShopActivity::class.java)
    intent.putExtra(SKIP_FOOD, skipPage)
    context.startActivity(intent)
}
