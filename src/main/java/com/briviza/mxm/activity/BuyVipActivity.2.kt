package com.briviza.mxm.activity

import android.content.Context
import com.briviza.mxm.openAct

/**
 * Opens BuyVipActivity from any Context through the openAct extension.
 */
fun openBuyVip(context: Context) {
    context.openAct(BuyVipActivity::class.java)
}
