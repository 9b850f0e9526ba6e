/*
 * Holds a message's title, content, status, id and update time and passes it through Android
 * Parcels.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class MessageBean(
    var title:String?="",
    var content:String?="",
    var status:Int=0,
    var id:String?,
    var updateTime:String?
):Parcelable{
    companion object CREATOR : Parcelable.Creator<MessageBean> {
        override fun createFromParcel(parcel: Parcel): MessageBean {
            // Reads the five fields in exactly the order writeToParcel writes them; any mismatch
            // would shift every later value.
            return MessageBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MessageBean?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings may be null here; status is a non-null Int written as a plain int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
        dest.writeInt(status)
        dest.writeString(id)
        dest.writeString(updateTime)
    }

}
