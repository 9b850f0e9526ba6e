/*
 * Holds the fields of an Alipay app-pay response so they can be passed between components in a
 * Parcel.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class AlipayResponse(var code: String?, var msg: String?, var app_id: String?, var auth_app_id: String?, var trade_no: String?, var out_trade_no: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        // The strings are written in declaration order with no null flags, because writeString
        // accepts null itself. createFromParcel must read them back in exactly this order.
        out.writeString(code)
        out.writeString(msg)
        out.writeString(app_id)
        out.writeString(auth_app_id)
        out.writeString(trade_no)
        out.writeString(out_trade_no)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlipayResponse> {
            override fun createFromParcel(parcel: Parcel): AlipayResponse {
                // Kotlin evaluates arguments left to right, so each readString fills the
                // constructor slot that matches the order it was written in.
                return AlipayResponse(
                        parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<AlipayResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
