// Stand-in for the app's backend, which can't be had here: what the stand-in server keeps per user
// (by token), the catalogue accessors, and the tiny PNG it answers for every picture it names.
package com.briviza.mxm.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/** A JSON object as Gson reads it (numbers as Long or Double). */
typealias J = Map<String, Any?>

fun J.s(k: String): String? = this[k]?.toString()
fun J.i(k: String): Int = (this[k] as? Number)?.toInt() ?: 0
@Suppress("UNCHECKED_CAST")
fun J.list(k: String): List<J> = this[k] as? List<J> ?: emptyList()
@Suppress("UNCHECKED_CAST")
fun J.obj(k: String): J = this[k] as? J ?: emptyMap()

/** A refusal: the reply carries this state and the message as its reason. */
class Refused(message: String, val state: Int = 400) : Exception(message)

/** A reply whose message matters (String callers read it); content, when given, goes encrypted too. */
class Msg(val text: String, val content: Any? = null)

class User(val id: String, val token: String) {
    var phone: String? = null
    var wxCode: String? = null
    var qqOpenId: String? = null
    var device: String? = null
    var nickname = ""
    var headimg = ""
    var intro = ""
    /** VIP level, 0 = none (the app's "level"). */
    var vip = 0
    var vipEndTime: String? = null
    var crystalNum = 0
    var luckyCloverNum = 0
    var skinShardNum = 0
    val pets = mutableListOf<UserPet>()
    /** food / gift catalogue id to the number held */
    val foods = linkedMapOf<String, Int>()
    val gifts = linkedMapOf<String, Int>()
    val props = mutableListOf<UserProp>()
    val scenes = mutableListOf<UserScene>()
    val diaries = mutableListOf<Diary>()
    val messages = mutableListOf<Message>()
    val feedbacks = mutableListOf<Feedback>()
    /** signed days, yyyy-MM-dd */
    val signedDays = mutableSetOf<String>()
    /** Mondays (yyyy-MM-dd) of the weeks whose mystery gift was taken */
    val giftWeeks = mutableSetOf<String>()
    /** task progress: "yyyy-MM-dd|alias" for daily tasks, "novice|alias" for novice ones */
    val done = mutableMapOf<String, Int>()
    /** claimed task rewards: "yyyy-MM-dd|taskId" or "novice|taskId" */
    val claimed = mutableSetOf<String>()
    /** daily quotas used: "yyyy-MM-dd|freeSummon|freeDraw|adCrystal|adShard" */
    val used = mutableMapOf<String, Int>()
    var shares = 0
    var sceneShares = 0
    var adClicks = 0
}

/** A pet the user has; skinId null = its own look. */
class UserPet(val id: String, val petId: String, var name: String, var xp: Int = 0, var skinId: String? = null) {
    val skins = mutableSetOf<String>()
}

/** num = how many the user owns; those placed in scenes are counted off it when listing. */
class UserProp(val id: String, val propId: String, var num: Int)

/** pets / props hold what the app sent with the last decoration (ScenePetBean / PropsBean JSON). */
class UserScene(val id: String, val sceneId: String, var status: Int) {
    var pets: List<J> = emptyList()
    var props: List<J> = emptyList()
}

class Diary(val id: String, val fields: MutableMap<String, String>)

class Message(val id: String, val title: String, val content: String, val time: String, var status: Int = 0)

class Feedback(val id: String, val propose: String, val img: String?, var reply: String? = null)

/** A payment order (kind crystal or vip, channel zfb or wx); no order is ever paid here. */
class Order(val no: String, val userId: String, val kind: String, val channel: String, val mealId: String, val price: String)

/** A w x h PNG of one colour (taken from the name), with an APNG frame header so APNG decoders take it too. */
fun png(name: String, w: Int = 16, h: Int = 16): ByteArray {
    val rgb = name.hashCode() or 0x404040
    val raw = ByteArrayOutputStream()
    repeat(h) {
        raw.write(0)
        repeat(w) { raw.write(rgb shr 16 and 255); raw.write(rgb shr 8 and 255); raw.write(rgb and 255) }
    }
    val idat = ByteArrayOutputStream().also { o -> DeflaterOutputStream(o).use { it.write(raw.toByteArray()) } }.toByteArray()
    val out = ByteArrayOutputStream()
    val data = DataOutputStream(out)
    data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
    fun chunk(type: String, body: ByteArray) {
        val typed = type.toByteArray() + body
        data.writeInt(body.size)
        data.write(typed)
        data.writeInt(CRC32().apply { update(typed) }.value.toInt())
    }
    chunk("IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array())
    chunk("acTL", ByteBuffer.allocate(8).putInt(1).putInt(0).array())
    chunk("fcTL", ByteBuffer.allocate(26).putInt(0).putInt(w).putInt(h).putInt(0).putInt(0)
        .putShort(1).putShort(10).put(0).put(0).array())
    chunk("IDAT", idat)
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}
