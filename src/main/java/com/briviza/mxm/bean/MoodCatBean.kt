/*
 * Describes a mood category with an icon, owner, id, name, a selected flag and an optional list of
 * MoodBean entries, and passes it through Parcels. Equality and hashing use only id.
 */
package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

data class MoodCatBean(
    var moodIconPic: String? = "",
    var userId: String? = "",
    var id: String? = "",
    var name: String? = "",
    var selected: Boolean = false,
    var moodList: ArrayList<MoodBean>? = null
) :
    Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MoodCatBean

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }


    override fun describeContents(): Int = 0
    /**
     * Writes the scalar fields, then the list as a presence flag, its size and each MoodBean's own
     * record, in the order createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(moodIconPic)
        parcel.writeString(userId)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(if (selected) 1 else 0)
        moodList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel,flags)
            }
        } ?: let {
            parcel.writeInt(0)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field of MoodCatBean, which is where the Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MoodCatBean> =
            object : Parcelable.Creator<MoodCatBean> {
                override fun createFromParcel(parcel: Parcel): MoodCatBean {
                    val moodIconPic = parcel.readString()
                    val userId = parcel.readString()
                    val id = parcel.readString()
                    val name = parcel.readString()
                    val selected = parcel.readInt()!=0
                    var moodList : ArrayList<MoodBean>?=null
                    // A flag of 0 gives a null list; a list of two writes 1, 2 and two MoodBean
                    // records, while an empty list writes 1, 0 and comes back empty rather than
                    // null.
                    if (parcel.readInt()!=0){
                        val size = parcel.readInt()
                        moodList = ArrayList(size)
                        repeat(size, {
                            moodList!!.add(MoodBean.createFromParcel(parcel))
                        })
                    }
                    return MoodCatBean(
                        moodIconPic, userId, id,
                        name, selected,moodList
                    )
                }

                override fun newArray(size: Int): Array<MoodCatBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
