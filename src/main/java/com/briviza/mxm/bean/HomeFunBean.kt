/*
 * Holds an entry that can contain a list of entries of the same type, and writes the whole tree
 * into a parcel depth-first. Reading mirrors writing field by field, so any change to one order
 * has to be made to the other as well.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class HomeFunBean(
    var name: String?,
    var type: Int?,
    var url: String?,
    var icon: String?,
    var child: List<HomeFunBean>?,
    var alias: String?,
    var tip: Int?
) : Parcelable{
    /**
     * Child entries are rebuilt by calling this constructor recursively through CREATOR, consuming
     * the parcel in the order it was written.
     */
    private constructor(parcel: Parcel) : this(
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else arrayListOf<HomeFunBean>().apply { repeat(parcel.readInt()) { add(CREATOR.createFromParcel(parcel)) } },
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable values are preceded by a 0/1 presence flag
        parcel.writeString(name)
        type?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(url)
        parcel.writeString(icon)
        // After the flag and the count, each child writes all its own fields inline. Two leaf
        // children give 1, 2, then child one, then child two. An empty list is written as 1, 0 and
        // comes back empty rather than null.
        child?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { bean -> bean.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
        parcel.writeString(alias)
        tip?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
    }


    companion object CREATOR : Parcelable.Creator<HomeFunBean> {
        override fun createFromParcel(parcel: Parcel): HomeFunBean {
            return HomeFunBean(parcel)
        }

        override fun newArray(size: Int): Array<HomeFunBean?> {
            return arrayOfNulls(size)
        }
    }
}
