/*
 * Wraps an Alipay payment response with its sign and sign_type. The nested AlipayResponse is
 * parcelled inline, before the two strings.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class AlipayResult(var alipay_trade_app_pay_response: AlipayResponse?, var sign: String?, var sign_type: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        // A flag, 0 for null and 1 for present, goes before the nested response, because
        // AlipayResponse.writeToParcel writes only its six strings and nothing that marks null.
        if (alipay_trade_app_pay_response == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            alipay_trade_app_pay_response?.writeToParcel(out, flag)
        }
        out.writeString(sign)
        out.writeString(sign_type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlipayResult> {
            override fun createFromParcel(parcel: Parcel): AlipayResult {
                // The flag is read first. Only when it is nonzero does AlipayResponse.CREATOR read
                // the six nested strings, and then sign and sign_type are read.
                return AlipayResult(if (parcel.readInt() == 0) null else AlipayResponse.CREATOR.createFromParcel(parcel),
                        parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<AlipayResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
