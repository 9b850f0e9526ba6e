/*
 * Parcelable holder of two nullable Int flags, each defaulting to 1.
 */
package com.briviza.mxm.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayMode(
    var wxPay: Int? = 1,
    var zfbPay: Int? = 1,
) : Parcelable
