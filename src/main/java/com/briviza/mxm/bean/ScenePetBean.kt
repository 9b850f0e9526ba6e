package com.briviza.mxm.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A pet or a prop placed in a scene (a blank dynamicPic marks a prop). Every field is nullable so
 * ScenePetBean() and Gson can build it field by field.
 */
data class ScenePetBean(
    var id: String? = null,
    var userPetId: String? = null,
    var userPropId: String? = null,
    var propId: String? = null,
    var name: String? = null,
    var staticPic: String? = null,
    var dynamicPic: String? = null,
    var locationX: String? = null,
    var locationY: String? = null,
    var memo: String? = null,
    var userMakeSceneId: String? = null,
    var userMakeSceneName: String? = null,
    var num: Int? = null,
    var crystalNum: Int? = null,
    var dynamicPicWidth: Int? = null,
    var dynamicPicHeight: Int? = null,
    var dynamicPicRotate: Int? = null,
    var origWidth: Int? = null,
    var mirror: Int? = null,//1为镜像
    var zIndex: Int? = null,
    var talks: List<String>? = null
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly: the twelve strings, the eight nullable Ints
     * (each a presence flag, then its value), then talks.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(id, userPetId, userPropId, propId, name, staticPic, dynamicPic, locationX, locationY,
            memo, userMakeSceneId, userMakeSceneName).forEach { parcel.writeString(it) }
        listOf(num, crystalNum, dynamicPicWidth, dynamicPicHeight, dynamicPicRotate, origWidth, mirror,
            zIndex).forEach { value ->
            value?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        }
        parcel.writeStringList(talks)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The same pet is the same bean, whatever its position or size: the key is id, or userPetId
     * while id is blank (the screens copy one into the other, so the key does not move). A bean with
     * neither equals only itself.
     */
    private val key get() = if (id.isNullOrBlank()) userPetId else id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val k = key ?: return false
        return other is ScenePetBean && k == other.key
    }

    override fun hashCode(): Int = key?.hashCode() ?: System.identityHashCode(this)

    companion object CREATOR : Parcelable.Creator<ScenePetBean> {
        override fun createFromParcel(parcel: Parcel): ScenePetBean {
            return ScenePetBean(parcel)
        }

        override fun newArray(size: Int): Array<ScenePetBean?> {
            return arrayOfNulls(size)
        }
    }
}
