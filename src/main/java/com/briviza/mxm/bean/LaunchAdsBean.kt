/*
 * Carries launch ad fields through a parcel. Each of the four Int fields gets a presence int
 * before its value, while strings go straight through writeString. The order in writeToParcel has
 * to match the private constructor.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class LaunchAdsBean(
    var sec: Int?,
    var img: String?,
    var effect: Int?,
    var id: String?,
    var name: String?,
    var jump_type: Int?,
    var type: Int?,
    var url: String?
) : Parcelable{
    private constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable values are preceded by a 0/1 presence flag
        sec?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(img)
        effect?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(id)
        parcel.writeString(name)
        jump_type?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        type?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<LaunchAdsBean> {
        override fun createFromParcel(parcel: Parcel): LaunchAdsBean {
            return LaunchAdsBean(parcel)
        }

        override fun newArray(size: Int): Array<LaunchAdsBean?> {
            return arrayOfNulls(size)
        }
    }
}
