/*
 * Describes a media item with its path, pixel size, file size, name and a nullable select flag,
 * and carries it through Android Parcels, where fields are read back strictly in the order they
 * were written.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class MediaBean(
    var path: String?,
    var width: Int = 0,
    var height: Int = 0,
    var filesize:Long =0L,
    var name: String? = "",
    var select:Boolean ? =false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MediaBean> {
        override fun createFromParcel(parcel: Parcel): MediaBean {
            // Reads in writeToParcel's order; for select, a first int of 0 gives null, otherwise
            // the next int maps 1 to true and 0 to false.
            return MediaBean(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt()==0) null else parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<MediaBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds a name-and-select item with an empty path and zero sizes.
     */
    constructor(name:String?, select:Boolean?):this("",0,0,0,name,select)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeLong(filesize)
        parcel.writeString(name)
        // presence flag first, then the value itself
        if (select == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (select==true) 1 else 0)
        }
    }
}
