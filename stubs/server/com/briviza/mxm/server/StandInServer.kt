// Stand-in for the app's backend, which can't be had here: an in-memory server on 127.0.0.1 (an
// ephemeral port) that answers every path the app calls, in the app's protocol: a form field "v" =
// Base64(AES-128-CBC(RequestBean JSON)) in, {"state","message","content"} out with content encrypted
// the same way, both through the app's own network.AESCipher. Catalogues come from /catalog.json.
package com.briviza.mxm.server

import com.briviza.mxm.network.AESCipher
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.net.InetAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Clock
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer

/**
 * Serves the app's HTTP calls from memory through MockWebServer, and start() has to run before any
 * request because it sets baseUrl and catalog and installs the dispatcher that sends every request
 * to handle(). handle() turns away any path listed in failNext with a 503 and stores PUT bodies as
 * objects. It serves image bytes from png() and file bytes (cutting one off when the path is in
 * cutNext), and answers the OSS signing and diary-page paths directly. Every other path goes to
 * api(), which decrypts the request, logs it in calls and runs the handler that init registered
 * for the path through on(), passing it a Call with the parameters, token and device id. The
 * result comes back in a state-200 envelope, while a thrown Refused becomes an envelope with its
 * own state and message and any other exception a 400. handle() and the helpers that change users
 * hold the server's lock, so handlers read and change users, orders and the other collections one
 * request at a time.
 */
class StandInServer {
    val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create()
    private val server = MockWebServer()
    lateinit var baseUrl: String
        private set
    lateinit var catalog: J
        private set

    val users = mutableListOf<User>()
    /** phone to the last SMS code issued for it */
    val smsCodes = mutableMapOf<String, String>()
    val orders = mutableListOf<Order>()
    /** rewarded-ad transIds already credited */
    val transIds = mutableSetOf<String>()
    /** uploaded objects by path ("bucket/key"): content type and bytes */
    val objects = mutableMapOf<String, Pair<String, ByteArray>>()
    /** every app call: path and its params */
    val calls = mutableListOf<Pair<String, Map<String, String>>>()
    val adErrors = mutableListOf<Map<String, String>>()
    /** paths whose next call fails as a dropped network would (HTTP 503, no envelope) */
    val failNext = mutableSetOf<String>()
    /** paths whose next answer breaks off halfway through its body, as a dropped download would */
    val cutNext = mutableSetOf<String>()
    var clock: Clock = Clock.systemDefaultZone()
    var random: Random = Random(1)
    private var seq = 0

    /** Starts on 127.0.0.1 at an ephemeral port and returns the base URL, "http://127.0.0.1:PORT/". */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        baseUrl = "http://127.0.0.1:${server.port}/"
        val text = StandInServer::class.java.getResource("/catalog.json")!!.readText().replace("\"@/", "\"$baseUrl")
        catalog = gson.fromJson(text, object : TypeToken<Map<String, Any?>>() {}.type)
        return baseUrl
    }

    fun shutdown() = server.shutdown()

    // ---- helpers for tests ----
    fun user(token: String?): User? = synchronized(this) { users.find { it.token == token } }

    fun userByPhone(phone: String): User? = synchronized(this) { users.find { it.phone == phone } }

    /** A registered user as a phone login makes it; its token is what the app keeps once logged in. */
    @Synchronized
    fun createUser(phone: String = "13800000000"): User = users.find { it.phone == phone } ?: newUser(null).also { it.phone = phone }

    /** Issues an SMS code for the phone as app/sms/send does, and returns it. */
    @Synchronized
    fun issueSmsCode(phone: String): String = (100000 + random.nextInt(900000)).toString().also { smsCodes[phone] = it }

    @Synchronized
    fun addMessage(user: User, title: String, content: String): Message =
        Message(newId("n"), title, content, now()).also { user.messages.add(0, it) }

    /** Answers the user's feedback: it is marked replied and the reply arrives as a message. */
    @Synchronized
    fun replyFeedback(user: User, reply: String) {
        user.feedbacks.forEach { it.reply = reply }
        addMessage(user, "反馈回复", reply)
    }

    // ---- protocol ----
    @Synchronized
    private fun handle(r: RecordedRequest): MockResponse {
        val url = r.requestUrl!!
        val path = url.pathSegments.joinToString("/")
        if (failNext.remove(path)) return MockResponse().setResponseCode(503)
        return try {
            when {
                // Any PUT outside app/ is stored as an upload without its Authorization header
                // being checked. Real OSS behaves differently: it refuses a PUT whose signature
                // does not match, with SignatureDoesNotMatch.
                r.method == "PUT" && !path.startsWith("app/") -> {
                    val bytes = r.body.readByteArray()
                    objects[path] = (r.getHeader("Content-Type") ?: "application/octet-stream") to bytes
                    val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) }
                    MockResponse().setHeader("ETag", "\"$md5\"").setHeader("x-oss-request-id", newId("req"))
                }
                path.startsWith("img/") -> bytes("image/png", png(path))
                path.startsWith("file/") -> bytes("application/octet-stream", "stand-in file $path".toByteArray())
                    .apply { if (cutNext.remove(path)) socketPolicy = SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY }
                objects.containsKey(path) -> objects[path]!!.let { bytes(it.first, it.second) }
                path == "app/oss/sign" -> json(mapOf("state" to 200, "message" to "success",
                    "content" to mapOf("auth" to sign(url.queryParameter("content") ?: ""))))
                path == "app/diary/view" -> diaryPage(url.queryParameter("key"))
                else -> api(path, url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" } + form(r.body.readUtf8()))
            }
        } catch (e: Refused) {
            envelope(e.state, e.message ?: "", "")
        } catch (e: Exception) {
            envelope(400, "请求无效：${e.message}", "")
        }
    }

    private fun form(body: String): Map<String, String> = body.split("&").filter { it.contains("=") }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun api(path: String, fields: Map<String, String>): MockResponse {
        val env = fields["v"]?.takeIf { it.isNotBlank() }?.let { gson.fromJson(AESCipher.aesDecryptString(it), JsonObject::class.java) }
        val content = env?.get("content")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()
            ?.associate { (k, v) -> k to if (v.isJsonPrimitive) v.asString else v.toString() } ?: (fields - "v")
        val token = env?.get("token")?.takeIf { it.isJsonPrimitive }?.asString
        val device = env?.get("device_id")?.takeIf { it.isJsonPrimitive }?.asString
        calls.add(path to content)
        val route = routes[path] ?: return envelope(404, "没有这个接口：$path", "")
        return when (val result = route(Call(content, token, device))) {
            is Msg -> envelope(200, result.text, if (result.content == null) "" else encrypt(result.content))
            Unit -> envelope(200, "success", "")
            null -> envelope(200, "暂无数据", encrypt(null))
            else -> envelope(200, "success", encrypt(result))
        }
    }

    private fun encrypt(content: Any?): String = AESCipher.aesEncryptString(gson.toJson(content))

    private fun envelope(state: Int, message: String, content: String) =
        json(mapOf("state" to state, "message" to message, "content" to content))

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    private fun bytes(type: String, data: ByteArray) = MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(data))

    /** The OSS client's signature: HMAC-SHA1 of the content it gives, as an OSS Authorization value. */
    private fun sign(content: String): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec("stand-in-secret".toByteArray(), "HmacSHA1")) }
        return "OSS stand-in:" + Base64.getEncoder().encodeToString(mac.doFinal(content.toByteArray()))
    }

    /** The diary page the detail screen loads: key = {"v": AES(RequestBean with content {id})}. */
    private fun diaryPage(key: String?): MockResponse {
        val env = gson.fromJson(AESCipher.aesDecryptString(gson.fromJson(key, JsonObject::class.java).get("v").asString), JsonObject::class.java)
        val u = user(env.get("token")?.asString) ?: throw Refused("登录已失效，请重新登录", 0)
        val d = u.diaries.find { it.id == env.getAsJsonObject("content")?.get("id")?.asString } ?: throw Refused("日记不存在")
        val html = "<html><head><meta charset=\"utf-8\"></head><body><h1>${d.fields["moodTxt"] ?: ""}</h1>" +
            "<p>${d.fields["recordDate"] ?: ""}</p><div>${d.fields["contents"] ?: ""}</div></body></html>"
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html)
    }

    inner class Call(val p: Map<String, String>, val token: String?, val device: String?) {
        val u: User by lazy { users.find { it.token == token } ?: throw Refused("登录已失效，请重新登录", 0) }
        fun req(k: String): String = p[k]?.takeIf { it.isNotBlank() } ?: throw Refused("缺少参数$k")
        val pageNo get() = p["pageNo"]?.toIntOrNull() ?: 1
    }

    private val routes = HashMap<String, Call.() -> Any?>()
    private fun on(vararg paths: String, handler: Call.() -> Any?) = paths.forEach { routes[it] = handler }

    // ---- shared rules ----
    private fun today(): LocalDate = LocalDate.now(clock)
    private fun day() = today().toString()
    private fun now() = LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
    private fun newId(prefix: String) = prefix + (++seq)
    private fun week(d: LocalDate) = "星期" + "一二三四五六日"[d.dayOfWeek.value - 1]

    private fun cat(k: String) = catalog.list(k)
    private fun pet(id: String?) = cat("pets").find { it.s("id") == id } ?: throw Refused("宠物不存在")
    private fun food(id: String?) = cat("foods").find { it.s("id") == id } ?: throw Refused("食物不存在")
    private fun gift(id: String?) = cat("gifts").find { it.s("id") == id } ?: throw Refused("礼物不存在")
    private fun prop(id: String?) = cat("props").find { it.s("id") == id } ?: throw Refused("道具不存在")
    private fun scene(id: String?) = cat("scenes").find { it.s("id") == id } ?: throw Refused("场景不存在")
    private fun User.pet(id: String?) = pets.find { it.id == id } ?: throw Refused("宠物不存在")
    private fun User.scene(id: String?) = scenes.find { it.id == id } ?: throw Refused("场景不存在")
    private fun User.owns(petId: String?) = pets.find { it.petId == petId }

    private fun spend(u: User, n: Int) {
        if (u.crystalNum < n) throw Refused("水晶不足，还差${n - u.crystalNum}水晶，快去商城看看吧")
        u.crystalNum -= n
    }

    /** Counts a daily quota use; refuses past max. */
    private fun use(u: User, what: String, max: Int, refusal: String) {
        val k = "${day()}|$what"
        if ((u.used[k] ?: 0) >= max) throw Refused(refusal)
        u.used[k] = (u.used[k] ?: 0) + 1
    }

    private fun left(u: User, what: String, max: Int) = max - (u.used["${day()}|$what"] ?: 0)

    /** A rewarded-ad callback counts once per transId. */
    private fun credit(transId: String?) {
        if (transId.isNullOrBlank()) throw Refused("缺少transId")
        if (!transIds.add(transId)) throw Refused("该奖励已领取过了")
    }

    private fun progress(u: User, alias: String) {
        val t = cat("tasks").find { it.s("alias") == alias } ?: return
        val k = (if (t.s("type") == "novice") "novice" else day()) + "|" + alias
        u.done[k] = (u.done[k] ?: 0) + 1
    }

    /** Adds a reward (type 0 crystals, 1 lucky coins, 2 food, 3 gift, 4 skin shards) to the user. */
    private fun grant(u: User, r: J) {
        val n = r.i("num")
        when (r.i("type")) {
            0 -> u.crystalNum += n
            1 -> u.luckyCloverNum += n
            2 -> u.foods[r.s("ref")!!] = (u.foods[r.s("ref")] ?: 0) + n
            3 -> u.gifts[r.s("ref")!!] = (u.gifts[r.s("ref")] ?: 0) + n
            4 -> u.skinShardNum += n
        }
    }

    private fun reward(r: J) = mapOf("id" to r.s("id"), "name" to r.s("name"), "type" to r.i("type"), "num" to r.i("num"), "pic" to r.s("pic"))

    private fun page(all: List<Any?>, pageNo: Int, size: Int = 10): J {
        val pages = (all.size + size - 1) / size
        return mapOf("totalRow" to all.size, "pageNumber" to pageNo, "pageSize" to size, "totalPage" to pages,
            "firstPage" to (pageNo <= 1), "lastPage" to (pageNo >= pages), "list" to all.drop((pageNo - 1) * size).take(size))
    }

    private fun newUser(device: String?): User {
        val n = catalog.obj("newUser")
        val u = User(newId("u"), UUID.randomUUID().toString().replace("-", ""))
        u.device = device ?: newId("dev")
        u.nickname = n.s("nickname") + u.id
        u.intro = n.s("intro") ?: ""
        u.crystalNum = n.i("crystalNum")
        u.luckyCloverNum = n.i("luckyCloverNum")
        u.skinShardNum = n.i("skinShardNum")
        (n["pets"] as List<*>).forEach { u.pets.add(UserPet(newId("up"), it.toString(), pet(it.toString()).s("name")!!)) }
        val home = UserScene(newId("us"), n.s("scene")!!, 1)
        home.pets = u.pets.mapIndexed { i, up ->
            val p = pet(up.petId)
            mapOf("userPetId" to up.id, "dynamicPicWidth" to p.i("width"), "dynamicPicHeight" to p.i("height"), "dynamicPicRotate" to 0,
                "mirror" to 0, "locationX" to (scene(home.sceneId).i("picWidth") / 2).toString(), "locationY" to "1300", "zIndex" to i)
        }
        u.scenes.add(home)
        catalog.obj("welcome").let { u.messages.add(Message(newId("n"), it.s("title")!!, it.s("content")!!, now())) }
        users.add(u)
        return u
    }

    private fun userJson(u: User) = mapOf("id" to u.id, "token" to u.token, "phone" to u.phone, "vip" to u.vip, "vipEndTime" to u.vipEndTime,
        "crystalNum" to u.crystalNum, "skinShardNum" to u.skinShardNum, "luckyCloverNum" to u.luckyCloverNum, "intro" to u.intro,
        "nickname" to u.nickname, "headimg" to u.headimg, "device" to u.device)

    private fun login(u: User, device: String?): J {
        if (device != null) u.device = device
        return userJson(u)
    }

    // ---- pets ----
    private val levels get() = (catalog["levels"] as List<*>).map { (it as Number).toInt() }
    private fun level(xp: Int) = levels.count { xp >= it }
    private fun levelInfo(up: UserPet): J {
        val lv = level(up.xp)
        val from = levels[lv - 1]
        val to = levels.getOrElse(lv) { from }
        return mapOf("levelName" to "Lv.$lv", "xp" to up.xp, "nextXp" to up.xp - from, "nextXpMax" to (to - from).coerceAtLeast(up.xp - from))
    }

    private fun skin(up: UserPet) = pet(up.petId).list("skins").find { it.s("id") == up.skinId }
    private fun staticPic(up: UserPet) = (skin(up) ?: pet(up.petId)).s("staticPic")
    private fun dynamicPic(up: UserPet) = (skin(up) ?: pet(up.petId)).s("dynamicPic")

    /** The pet's moods that need favour: its skills, unlocked at their level. */
    private fun skills(p: J, up: UserPet?) = cat("moods").flatMap { it.list("moodList") }.filter { it.s("petId") == p.s("id") && it.i("level") > 0 }
        .map { m -> mapOf("name" to m.s("name"), "pic" to m.s("pic"), "intro" to m.s("intro"), "levelName" to "Lv.${m.i("level")}解锁",
            "unlock" to if (up != null && level(up.xp) >= m.i("level")) 1 else 0) }

    private fun atlasPet(u: User, p: J) = mapOf("id" to p.s("id"), "name" to p.s("name"), "breed" to p.s("breed"), "grade" to p.i("grade"),
        "gradeName" to p.s("gradeName"), "memo" to p.s("memo"), "showPic" to p.s("staticPic"), "luckyCloverNum" to p.i("luckyCloverNum"),
        "unlock" to if (u.owns(p.s("id")) != null) 1 else 0, "skList" to skills(p, u.owns(p.s("id"))))

    private fun petDetail(u: User, up: UserPet): J {
        val p = pet(up.petId)
        return atlasPet(u, p) + levelInfo(up) + mapOf("id" to up.id, "name" to up.name, "showPic" to staticPic(up), "petSkinList" to skins(up))
    }

    /** The pet's own look (id "<petId>-0") and its catalogue skins. */
    private fun skins(up: UserPet): List<J> {
        val p = pet(up.petId)
        val own = mapOf("id" to "${p.s("id")}-0", "name" to "默认", "staticPic" to p.s("staticPic"), "dynamicPic" to p.s("dynamicPic"),
            "unlock" to 1, "status" to if (up.skinId == null) 1 else 0, "vipFree" to 0, "skinShardNum" to 0)
        return listOf(own) + p.list("skins").map { k ->
            mapOf("id" to k.s("id"), "name" to k.s("name"), "staticPic" to k.s("staticPic"), "dynamicPic" to k.s("dynamicPic"),
                "unlock" to if (k.s("id") in up.skins) 1 else 0, "status" to if (up.skinId == k.s("id")) 1 else 0,
                "vipFree" to k.i("vipFree"), "skinShardNum" to k.i("skinShardNum"))
        }
    }

    private fun petSkin(up: UserPet, id: String) = pet(up.petId).list("skins").find { it.s("id") == id } ?: throw Refused("皮肤不存在")

    /** Feeding adds favour (xp); the pet's skills whose level it reaches unlock. */
    private fun feed(u: User, up: UserPet, item: J, bag: MutableMap<String, Int>, key: String): J {
        val id = item.s("id")!!
        val have = bag[id] ?: 0
        if (have <= 0) throw Refused("${item.s("name")}不足，快去获取吧")
        bag[id] = have - 1
        if (have == 1) bag.remove(id)
        val before = level(up.xp)
        up.xp += item.i("xp")
        val after = level(up.xp)
        val unlocked = cat("moods").flatMap { it.list("moodList") }
            .firstOrNull { it.s("petId") == up.petId && it.i("level") in (before + 1)..after }
        return mapOf("tips" to "${up.name}好感度+${item.i("xp")}", "userPet" to levelInfo(up) + mapOf("id" to up.id, "name" to up.name, "userId" to u.id),
            key to mapOf("id" to id, "num" to have - 1, "userId" to u.id),
            "unlockSkill" to unlocked?.let { mapOf("intro" to it.s("intro"), "pic" to it.s("pic")) })
    }

    private fun bagList(bag: Map<String, Int>, find: (String) -> J, isFood: Boolean) = bag.filter { it.value > 0 }.map { (id, n) ->
        val f = find(id)
        mapOf("id" to id, "name" to f.s("name"), "pic" to f.s("pic"), "xp" to f.i("xp"), "memo" to f.s("memo"), "xpTips" to f.s("xpTips"),
            "num" to n, "isFood" to isFood)
    }

    private fun summon(u: User): J {
        val pool = (catalog.obj("summon")["pool"] as List<*>).map { it.toString() }
        val p = pet(pool[random.nextInt(pool.size)])
        val had = u.owns(p.s("id"))
        val back = if (had != null) p.i("returnLucky") else 0
        u.luckyCloverNum += back
        val up = had ?: UserPet(newId("up"), p.s("id")!!, p.s("name")!!).also { u.pets.add(it) }
        return mapOf("id" to up.id, "name" to p.s("name"), "gradeName" to p.s("gradeName"), "grade" to p.i("grade"), "breed" to p.s("breed"),
            "memo" to p.s("memo"), "showPic" to p.s("staticPic"), "beforeHave" to if (had != null) 1 else 0, "returnLucky" to back)
    }

    private fun mode(u: User, what: String, price: Int, verb: String) = if (left(u, what, 1) > 0)
        mapOf("mode" to 1, "text" to "免费$verb", "useCrystal" to 0) else mapOf("mode" to 0, "text" to "${price}水晶$verb", "useCrystal" to price)

    private fun draw(u: User): J {
        val prizes = catalog.obj("lottery").list("prizes")
        var roll = random.nextInt(prizes.sumOf { it.i("weight") })
        val prize = prizes.first { roll -= it.i("weight"); roll < 0 }
        grant(u, prize)
        return reward(prize)
    }

    // ---- scenes and props ----
    private fun placed(u: User, up: UserPet) = u.scenes.find { s -> s.pets.any { it.s("userPetId") == up.id } }

    private fun scenePet(u: User, up: UserPet): J {
        val p = pet(up.petId)
        val s = placed(u, up)
        return mapOf("id" to up.id, "userPetId" to up.id, "name" to up.name, "staticPic" to staticPic(up), "dynamicPic" to dynamicPic(up),
            "dynamicPicWidth" to p.i("width"), "dynamicPicHeight" to p.i("height"), "origWidth" to p.i("width"), "talks" to p["talks"],
            "memo" to p.s("memo"), "userMakeSceneId" to s?.id, "userMakeSceneName" to s?.let { scene(it.sceneId).s("name") })
    }

    private fun available(u: User, up: UserProp) = up.num - u.scenes.sumOf { s -> s.props.count { it.s("userPropId") == up.id } }

    private fun shopProp(r: J) = mapOf("id" to r.s("id"), "propId" to r.s("id"), "name" to r.s("name"), "staticPic" to r.s("staticPic"),
        "crystalNum" to r.i("crystalNum"), "dynamicPicWidth" to r.i("width"), "dynamicPicHeight" to r.i("height"), "origWidth" to r.i("width"))

    private fun myProps(u: User) = u.props.map { up ->
        shopProp(prop(up.propId)) + mapOf("id" to up.id, "userPropId" to up.id, "num" to available(u, up))
    }.filter { it.i("num") > 0 }

    private fun sceneMine(u: User, us: UserScene): J {
        val c = scene(us.sceneId)
        val pets = us.pets.mapNotNull { sp -> u.pets.find { it.id == sp.s("userPetId") }?.let { scenePet(u, it) + sp } }
        val props = us.props.mapNotNull { sp ->
            val up = u.props.find { it.id == sp.s("userPropId") } ?: return@mapNotNull null
            shopProp(prop(up.propId)) + mapOf("id" to up.id, "userPropId" to up.id, "dynamicPic" to "", "dynamicPicWidth" to sp["picWidth"],
                "dynamicPicHeight" to sp["picHeight"], "dynamicPicRotate" to sp["picRotate"], "mirror" to sp["picMirror"],
                "locationX" to sp["locationX"], "locationY" to sp["locationY"], "zIndex" to sp["zIndex"])
        }
        return c + mapOf("id" to us.id, "makeSceneId" to us.sceneId, "userId" to u.id,
            "status" to us.status, "userPetData" to pets, "propJson" to props)
    }

    private fun buyScene(u: User, id: String, byVip: Boolean): Msg {
        val c = scene(id)
        if (u.scenes.any { it.sceneId == id }) throw Refused("已经拥有这个场景了")
        if (byVip) {
            if (c.i("vipFree") != 1) throw Refused("该场景不是会员专享")
            if (u.vip == 0) throw Refused("开通会员后才能领取哦")
        } else spend(u, c.i("crystalNum"))
        u.scenes.add(UserScene(newId("us"), id, 0))
        return Msg(if (byVip) "领取成功" else "购买成功")
    }

    private fun setHome(u: User, id: String): Msg {
        val home = u.scene(id)
        u.scenes.forEach { it.status = if (it === home) 1 else 0 }
        return Msg("设置成功")
    }

    // ---- diaries ----
    private fun moodByPic(pic: String?) = cat("moods").flatMap { c -> c.list("moodList").map { it + mapOf("catId" to c.s("id")) } }
        .find { it.s("pic") == pic }

    private fun diaryJson(u: User, d: Diary): J {
        val date = LocalDate.parse(d.fields["recordDate"])
        val mood = moodByPic(d.fields["moodPic"])
        return d.fields + mapOf("id" to d.id, "userId" to u.id, "day" to "%02d".format(date.dayOfMonth), "week" to week(date),
            "moodName" to mood?.s("name"), "moodId" to mood?.s("catId"), "moodLabel" to d.fields["moodLabel"]?.toIntOrNull(), "sealPic" to "")
    }

    private fun diaryOn(u: User, date: String?) = u.diaries.find { it.fields["recordDate"] == date }

    private fun diaryFields(c: Call): MutableMap<String, String> {
        val date = c.req("recordDate")
        LocalDate.parse(date)
        return listOf("moodTxt", "moodPic", "paperPic", "contents", "recordDate", "styleAlias", "font", "moodLabel", "userPetId")
            .mapNotNull { k -> c.p[k]?.let { k to it } }.toMap(mutableMapOf())
    }

    private fun counted(items: List<String?>, what: String, tipsOf: (String) -> String): J {
        val data = items.filterNotNull().groupingBy { it }.eachCount().entries.sortedByDescending { it.value }
            .map { mapOf("name" to it.key, "num" to it.value) }
        return mapOf("data" to data, "tips" to (data.firstOrNull()?.let { tipsOf(it.s("name")!!) } ?: "本月还没有${what}记录"))
    }

    private fun source(u: User, s: J) = s + mapOf("unlock" to if (s.s("petId") == null || u.owns(s.s("petId")) != null) 1 else 0,
        "own" to if (s.s("petId") == null || u.owns(s.s("petId")) != null) 1 else 0, "userPetName" to (s.s("petId")?.let { pet(it).s("name") } ?: ""))

    // ---- sign-in and tasks ----
    private fun weekDays(): List<LocalDate> = today().with(DayOfWeek.MONDAY).let { m -> (0L..6L).map { m.plusDays(it) } }

    private fun taskKey(t: J) = if (t.s("type") == "novice") "novice" else day()

    private fun taskJson(u: User, t: J): J {
        val k = taskKey(t)
        val done = (u.done["$k|${t.s("alias")}"] ?: 0).coerceAtMost(t.i("times"))
        val status = when {
            "$k|${t.s("id")}" in u.claimed -> 2
            done >= t.i("times") -> 1
            else -> 0
        }
        return t + mapOf("finishTimes" to done, "status" to status)
    }

    private fun orderMeal(kind: String, id: String?) =
        cat(if (kind == "vip") "vipMeals" else "crystalMeals").find { it.s("id") == id } ?: throw Refused("套餐不存在")

    private fun order(c: Call, kind: String, channel: String): Order {
        val meal = orderMeal(kind, c.req("mealId"))
        return Order("T" + System.currentTimeMillis() + newId(""), c.u.id, kind, channel, meal.s("id")!!, meal["price"].toString())
            .also { orders.add(it) }
    }

    private fun alipayOrder(c: Call, kind: String): String {
        val o = order(c, kind, "zfb")
        // Here app_id and sign are fixed words, and only out_trade_no and total_amount come from
        // the order. A real Alipay app-pay order string carries the merchant's app id and an RSA
        // signature over its parameters.
        return "app_id=stand-in&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"${o.no}\",\"total_amount\":\"${o.price}\"}&sign=stand-in"
    }

    private fun wxOrder(c: Call, kind: String): J {
        val o = order(c, kind, "wx")
        // Here prepayid is this server's own order number, and appid, partnerid and sign are fixed
        // words. In real WeChat Pay, the prepay id comes from WeChat's unified-order API, and the
        // fields are signed with the merchant key.
        return mapOf("appid" to "stand-in", "partnerid" to "stand-in", "prepayid" to o.no, "noncestr" to newId("nonce"),
            "timestamp" to (System.currentTimeMillis() / 1000).toString(), "sign" to "stand-in")
    }

    /** Every order answers unpaid. */
    private fun query(no: String?): J {
        orders.find { it.no == no } ?: throw Refused("订单不存在")
        return mapOf("state" to 1, "ERR_CODE" to "NOTPAY", "ERR_CODE_DES" to "订单未支付")
    }

    init {
        // ---- login and the user ----
        on("app/sms/send") {
            val phone = req("phone")
            if (!Regex("1\\d{10}").matches(phone)) throw Refused("手机号格式不正确")
            issueSmsCode(phone)
            Msg("验证码已发送")
        }
        on("app/auth/loginByCode") {
            val phone = req("phone")
            if (smsCodes[phone] == null || smsCodes[phone] != p["code"]) throw Refused("验证码错误")
            smsCodes.remove(phone)
            login(users.find { it.phone == phone } ?: newUser(device).also { it.phone = phone }, device)
        }
        on("app/auth/loginByWeCt") {
            val code = req("code")
            login(users.find { it.wxCode == code } ?: newUser(device).also { it.wxCode = code }, device)
        }
        on("app/auth/loginByQQ") {
            val openId = req("qqOpenId")
            login(users.find { it.qqOpenId == openId } ?: newUser(device).also {
                it.qqOpenId = openId
                it.nickname = p["nickname"] ?: it.nickname
                it.headimg = p["headimg"] ?: ""
            }, device)
        }
        on("app/user/refresh") { userJson(u) }
        on("app/user/edit") {
            if (p["nickname"].isNullOrBlank() && p["headimg"].isNullOrBlank()) throw Refused("没有要修改的内容")
            p["nickname"]?.takeIf { it.isNotBlank() }?.let { u.nickname = it }
            p["headimg"]?.takeIf { it.isNotBlank() }?.let { u.headimg = it }
            Msg("修改成功")
        }
        on("app/user/logoff") { users.remove(u); Msg("账号已注销") }
        on("app/user/exit") { u; Msg("已退出登录") }

        // ---- home ----
        on("app/home/functionBtn") { cat("homeButtons") }
        on("app/openWin/home") { catalog.obj("homePopup") }
        on("app/openPage/android") { catalog.obj("splash") }
        on("app/home/taskReward") {
            mapOf("status" to if (cat("tasks").any { taskJson(u, it).i("status") == 1 }) 1 else 0,
                "skinChipStatus" to if (left(u, "adShard", catalog.obj("skinShard").i("times")) > 0) 1 else 0)
        }
        on("app/versionUpdate/android") { catalog.obj("version") }
        on("app/setup/recommend") { catalog.obj("share") + mapOf("status" to 1) }
        on("app/share/app") { u.shares++; progress(u, "Share"); Msg("分享成功") }
        on("app/share/sceneScreen") { u.sceneShares++; Msg("分享成功") }
        on("app/user_deed/ad_click") { u.adClicks++; Msg("success") }
        on("app/ylhVideoErr/add") { adErrors.add(p); Msg("success") }

        // ---- diaries ----
        on("app/diary/add") {
            val f = diaryFields(this)
            if (diaryOn(u, f["recordDate"]) != null) throw Refused("这一天已经写过日记了喵～")
            u.diaries.add(Diary(newId("d"), f))
            progress(u, "Diary")
            Msg("保存成功")
        }
        on("app/diary/update") {
            val d = u.diaries.find { it.id == p["id"] } ?: throw Refused("日记不存在")
            val f = diaryFields(this)
            if (diaryOn(u, f["recordDate"]).let { it != null && it !== d }) throw Refused("这一天已经写过日记了喵～")
            d.fields.putAll(f)
            Msg("修改成功")
        }
        on("app/diary/del") {
            if (!u.diaries.removeIf { it.id == p["id"] }) throw Refused("日记不存在")
            Msg("删除成功")
        }
        on("app/diary/isExist") { diaryOn(u, req("day"))?.let { diaryJson(u, it) } }
        on("app/diary/listByMonth") {
            val month = req("month").replace("_", "-")
            u.diaries.filter { it.fields["recordDate"]!!.startsWith("$month-") }.sortedBy { it.fields["recordDate"] }.map { diaryJson(u, it) }
        }
        on("app/diary/count") {
            val month = YearMonth.parse(req("month"))
            val mine = u.diaries.filter { it.fields["recordDate"]!!.startsWith("$month-") }
            val days = (1..month.lengthOfMonth()).map { d ->
                val date = month.atDay(d).toString()
                val n = mine.count { it.fields["recordDate"] == date }
                mapOf("day" to date, "exist" to if (n > 0) 1 else 0, "num" to n, "name" to "")
            }
            mapOf("recordDays" to mapOf("data" to days, "tips" to "本月记录了<font color='#FF8A65'>${mine.size}</font>天"),
                "moodIndex" to counted(mine.map { moodByPic(it.fields["moodPic"])?.s("name") }, "心情") { "本月最多的心情是<b>$it</b>" },
                "keepPets" to counted(mine.map { d ->
                    val id = d.fields["userPetId"]
                    u.pets.find { it.id == id }?.name ?: cat("pets").find { it.s("id") == id }?.s("name")
                }, "陪伴") { "本月陪伴你最多的是<b>$it</b>" })
        }
        on("app/diary/moodList") {
            cat("moods").mapIndexed { i, c ->
                c + mapOf("userId" to u.id, "selected" to (i == 0), "moodList" to c.list("moodList").map { m ->
                    val up = u.owns(m.s("petId"))
                    val open = m.i("level") == 0 || (up != null && level(up.xp) >= m.i("level"))
                    m + mapOf("unlock" to if (open) 1 else 0, "levelName" to "Lv.${m.i("level")}", "petId" to (up?.id ?: m.s("petId")))
                })
            }
        }
        on("app/diary/paperList") { cat("papers").map { source(u, it) } }
        on("app/diary/lineList") { cat("lines").map { source(u, it) } }
        on("app/diary/fontList") { cat("fonts") }

        // ---- pets ----
        on("app/userPet/atlasList") { page(cat("pets").map { atlasPet(u, it) }, pageNo) }
        on("app/userPet/list") {
            page(u.pets.map { up ->
                val p = pet(up.petId)
                levelInfo(up) + mapOf("id" to up.id, "name" to up.name, "showPic" to staticPic(up), "grade" to p.i("grade"), "gradeName" to p.s("gradeName"))
            }, pageNo)
        }
        on("app/userPet/detail") { petDetail(u, u.pet(req("userPetId"))) }
        on("app/userPet/editName") {
            val up = u.pet(p["userPetId"] ?: p["userPetid"])
            up.name = req("name")
            Msg("修改成功")
        }
        on("app/summonPet/summonMode") { mode(u, "freeSummon", catalog.obj("summon").i("crystal"), "召唤") }
        on("app/summonPet/summonByFree") { use(u, "freeSummon", 1, "今天的免费召唤已经用过了"); summon(u) }
        on("app/summonPet/summonByCrystal") { spend(u, catalog.obj("summon").i("crystal")); summon(u) }
        on("app/summonPet/luckyPetList") { cat("pets").filter { it.i("luckyCloverNum") > 0 }.map { atlasPet(u, it) } }
        on("app/summonPet/luckyPetDetail") { atlasPet(u, pet(req("petId"))) }
        on("app/summonPet/summonByLucky") {
            val pt = pet(req("petId"))
            if (u.owns(pt.s("id")) != null) throw Refused("已经拥有${pt.s("name")}了")
            if (pt.i("luckyCloverNum") <= 0) throw Refused("该宠物不能兑换")
            if (u.luckyCloverNum < pt.i("luckyCloverNum")) throw Refused("幸运币不足")
            u.luckyCloverNum -= pt.i("luckyCloverNum")
            u.pets.add(UserPet(newId("up"), pt.s("id")!!, pt.s("name")!!))
            Msg("兑换成功，${pt.s("name")}来到了你的身边")
        }

        // ---- food, gifts ----
        on("app/shopFood/list") { page(cat("foods"), pageNo) }
        on("app/shopFood/buyFoodByCrystal") {
            val f = food(req("foodId"))
            spend(u, f.i("crystalNum"))
            u.foods[f.s("id")!!] = (u.foods[f.s("id")] ?: 0) + 1
            Msg("购买成功")
        }
        on("app/userFood/list") { bagList(u.foods, ::food, true) }
        on("app/userGift/list") { bagList(u.gifts, ::gift, false) }
        on("app/userFood/use") { feed(u, u.pet(req("userPetId")), food(req("userFoodId")), u.foods, "userFood") }
        on("app/userGift/use") { feed(u, u.pet(req("userPetId")), gift(req("userGiftId")), u.gifts, "userGift") }

        // ---- skins and shards ----
        on("app/userPetSkin/list", "app/userSkinChip/skinDetail") { skins(u.pet(req("userPetId"))) }
        on("app/userPetSkin/setUsed") {
            val up = u.pet(req("userPetId"))
            val id = req("petSkinId")
            if (id == "${up.petId}-0") up.skinId = null
            else if (id in up.skins) up.skinId = petSkin(up, id).s("id") else throw Refused("皮肤还未解锁")
            Msg("换装成功")
        }
        on("app/userPetSkin/buySkinByShard") {
            val up = u.pet(req("userPetId"))
            val k = petSkin(up, req("petSkinId"))
            if (k.s("id") in up.skins) throw Refused("已经拥有这个皮肤了")
            if (k.i("vipFree") == 1) throw Refused("会员专享皮肤，开通会员即可领取")
            if (u.skinShardNum < k.i("skinShardNum")) throw Refused("皮肤碎片不足，还差${k.i("skinShardNum") - u.skinShardNum}个")
            u.skinShardNum -= k.i("skinShardNum")
            up.skins.add(k.s("id")!!)
            Msg("兑换成功")
        }
        on("app/userPetSkin/buySkinByVip") {
            val up = u.pet(req("userPetId"))
            val k = petSkin(up, req("petSkinId"))
            if (k.s("id") in up.skins) throw Refused("已经拥有这个皮肤了")
            if (k.i("vipFree") != 1) throw Refused("该皮肤不是会员专享")
            if (u.vip == 0) throw Refused("开通会员后才能领取哦")
            up.skins.add(k.s("id")!!)
            Msg("领取成功")
        }
        on("app/userSkinChip/adNum") {
            val k = catalog.obj("skinShard")
            mapOf("num" to left(u, "adShard", k.i("times")), "tips" to k.s("tips"))
        }
        on("app/userSkinChip/receiveReward") {
            val k = catalog.obj("skinShard")
            if (left(u, "adShard", k.i("times")) <= 0) throw Refused("今日次数已用完")
            credit(p["transid"])
            use(u, "adShard", k.i("times"), "今日次数已用完")
            u.skinShardNum += k.i("num")
            Msg("获得${k.i("num")}个皮肤碎片")
        }
        on("app/userSkinChip/userPetList") {
            page(u.pets.filter { pet(it.petId).list("skins").isNotEmpty() }.map { up ->
                val p = pet(up.petId)
                mapOf("id" to up.id, "petId" to up.petId, "userId" to u.id, "name" to up.name, "grade" to p.i("grade"), "gradeName" to p.s("gradeName"),
                    "staticPic" to staticPic(up), "dynamicPic" to dynamicPic(up), "skinId" to up.skinId, "skinName" to (skin(up)?.s("name") ?: "默认"))
            }, pageNo)
        }

        // ---- scenes and props ----
        on("app/userMakeScene/home") { u.scenes.find { it.status == 1 }?.let { sceneMine(u, it) } }
        on("app/userMakeScene/list") { page(u.scenes.map { sceneMine(u, it) }, pageNo) }
        on("app/userMakeScene/detail") { sceneMine(u, u.scene(req("userMakeSceneId"))) }
        on("app/userMakeScene/status") { setHome(u, req("userMakeSceneId")) }
        on("app/userScene/status") { setHome(u, req("userSceneId")) }
        on("app/userMakeScene/saleList") {
            page(cat("scenes").map { s -> s + mapOf("own" to if (u.scenes.any { it.sceneId == s.s("id") }) 1 else 0) }, pageNo)
        }
        on("app/userMakeScene/buyMakeSceneByCrystal") { buyScene(u, req("makeSceneId"), false) }
        on("app/userMakeScene/buyMakeSceneByVip") { buyScene(u, req("makeSceneId"), true) }
        on("app/userMakeScene/userPetList") { u.pets.map { scenePet(u, it) } }
        on("app/userMakeScene/decorate") {
            val us = u.scene(req("userMakeSceneId"))
            val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
            val pets: List<J> = gson.fromJson(p["userPetJson"] ?: "[]", type)
            val props: List<J> = gson.fromJson(p["propJson"] ?: "[]", type)
            pets.forEach { u.pet(it.s("userPetId")) }
            if (pets.size > scene(us.sceneId).i("petNum")) throw Refused("这个场景最多放${scene(us.sceneId).i("petNum")}只宠物")
            props.groupingBy { it.s("userPropId") }.eachCount().forEach { (id, n) ->
                val up = u.props.find { it.id == id } ?: throw Refused("道具不存在")
                val elsewhere = u.scenes.filter { it !== us }.sumOf { s -> s.props.count { it.s("userPropId") == id } }
                if (n + elsewhere > up.num) throw Refused("${prop(up.propId).s("name")}数量不足")
            }
            val ids = pets.map { it.s("userPetId") }
            u.scenes.forEach { s -> s.pets = s.pets.filter { it.s("userPetId") !in ids } }
            us.pets = pets
            us.props = props
            Msg("保存成功")
        }
        on("app/userMakeScene/propTypeList") { cat("propTypes") }
        on("app/userMakeScene/myPropList") { myProps(u) }
        on("app/userMakeScene/propList") { cat("props").filter { it.s("typeId") == p["typeId"] }.map { shopProp(it) } }
        on("app/userMakeSceneProp/list") { page(myProps(u), pageNo) }
        on("app/shopMakeSceneProp/list") { page(cat("props").map { shopProp(it) }, pageNo) }
        on("app/shopMakeSceneProp/buyPropByCrystal") {
            val r = prop(req("propId"))
            spend(u, r.i("crystalNum"))
            val up = u.props.find { it.propId == r.s("id") }?.also { it.num++ } ?: UserProp(newId("upr"), r.s("id")!!, 1).also { u.props.add(it) }
            Msg("购买成功", mapOf("userPropId" to up.id))
        }

        // ---- lottery ----
        on("app/userLottery/list") { mapOf("refreshTime" to day(), "rewardsData" to catalog.obj("lottery").list("prizes").map { reward(it) }) }
        on("app/userLottery/luckDrawMode") { mode(u, "freeDraw", catalog.obj("lottery").i("crystal"), "抽奖") }
        on("app/userLottery/luckDrawFree") { use(u, "freeDraw", 1, "今天的免费抽奖已经用过了"); draw(u) }
        on("app/userLottery/luckDrawCrystal") { spend(u, catalog.obj("lottery").i("crystal")); draw(u) }

        // ---- sign-in and daily tasks ----
        on("app/userTaskSignin/list") {
            val rewards = cat("signRewards")
            val gift = catalog.obj("mysticGift")
            val days = weekDays().mapIndexed { i, d ->
                mapOf("taskId" to d.toString(), "day" to d.toString(), "week" to "周" + "一二三四五六日"[i], "name" to rewards[i].s("name"),
                    "showPic" to rewards[i].s("pic"), "status" to if (d.toString() in u.signedDays) 1 else 0, "rewardVideo" to if (d == today()) 1 else 0)
            }
            mapOf("today" to day(), "tips" to catalog.s("signTips"), "signinData" to days + mapOf("taskId" to "0", "name" to gift.s("name"),
                "showPic" to gift.s("pic"), "day" to weekDays().last().toString(), "week" to "",
                "status" to if (weekDays().first().toString() in u.giftWeeks) 1 else 0, "rewardVideo" to 1))
        }
        on("app/userTaskSignin/signIn") {
            val d = LocalDate.parse(req("taskId"))
            if (d !in weekDays()) throw Refused("只能签到本周的日子")
            if (d.isAfter(today())) throw Refused("还没到签到的日子哦")
            if (d.toString() in u.signedDays) throw Refused("已经签到过了")
            if (d.isBefore(today())) credit(p["transid"])
            u.signedDays.add(d.toString())
            if (d == today()) progress(u, "Sign")
            val r = cat("signRewards")[d.dayOfWeek.value - 1]
            grant(u, r)
            reward(r)
        }
        on("app/userTaskSignin/mysticGift") {
            if (weekDays().any { it.toString() !in u.signedDays }) throw Refused("本周签满7天才能领取神秘礼物哦")
            if (!u.giftWeeks.add(weekDays().first().toString())) throw Refused("本周的神秘礼物已经领过了")
            catalog.obj("mysticGift").list("rewards").map { grant(u, it); reward(it) }
        }
        on("app/userTaskDaily/list") {
            cat("tasks").groupBy { it.s("type") }.map { (type, tasks) ->
                mapOf("today" to day(), "tips" to catalog.obj("taskTips").s(type!!), "data" to tasks.map { taskJson(u, it) })
            }
        }
        on("app/userTaskDaily/receiveReward") {
            val t = cat("tasks").find { it.s("id") == req("taskId") } ?: throw Refused("任务不存在")
            when (taskJson(u, t).i("status")) {
                0 -> throw Refused("任务还没有完成哦")
                2 -> throw Refused("奖励已经领取过了")
            }
            u.claimed.add("${taskKey(t)}|${t.s("id")}")
            u.crystalNum += t.i("num")
            Msg("领取成功，获得${t.i("num")}水晶")
        }
        on("app/userTaskDaily/video") {
            val t = cat("tasks").first { it.s("alias") == "Video" }
            if (taskJson(u, t).i("finishTimes") >= t.i("times")) throw Refused("今天的视频任务已经完成了")
            credit(p["transid"])
            progress(u, "Video")
            Msg("任务完成，快去领取吧！")
        }
        on("app/userTaskDaily/store") { progress(u, "NoviceStore"); Msg("success") }

        // ---- messages and feedback ----
        on("app/notice/page") {
            page(u.messages.map { mapOf("id" to it.id, "title" to it.title, "content" to it.content, "status" to it.status, "updateTime" to it.time) }, pageNo)
        }
        on("app/notice/unreadNum") { mapOf("num" to u.messages.count { it.status != 1 }) }
        on("app/notice/read") { (u.messages.find { it.id == p["id"] } ?: throw Refused("消息不存在")).status = 1; Msg("success") }
        on("app/notice/del") { if (!u.messages.removeIf { it.id == p["id"] }) throw Refused("消息不存在"); Msg("删除成功") }
        on("app/notice/clearAll") { u.messages.clear(); Msg("已清空") }
        on("app/suggest/add") { u.feedbacks.add(Feedback(newId("fb"), req("propose"), p["img"])); Msg("感谢您的反馈，我们会尽快处理") }
        on("app/suggest/isReply") { mapOf("status" to if (u.feedbacks.any { it.reply != null }) 1 else 0) }

        // ---- OSS upload: the client is pointed at this server, which takes the PUT ----
        on("app/oss/file_name") {
            val dir = when (p["type"]) { "1" -> "avatar"; "3" -> "diary"; else -> "upload" }
            val bucket = catalog.obj("oss").s("bucket")
            mapOf("bucket" to bucket, "endpoint" to baseUrl.removeSuffix("/"), "filename" to "$dir/${u.id}-${newId("o")}", "oss_view" to "$baseUrl$bucket/")
        }

        // ---- crystals, VIP, payment ----
        on("app/shopCrystalAndroid/list") { mapOf("mealList" to cat("crystalMeals"), "payMode" to catalog.obj("payMode")) }
        on("app/shopCrystalAndroid/videoAdMealList") {
            val a = catalog.obj("adCrystal")
            listOf(mapOf("num" to if (left(u, "adCrystal", a.i("times")) > 0) a.i("num") else 0, "pic" to a.s("pic"), "title" to a.s("title")))
        }
        on("app/shopCrystalAndroid/receiveVideoAdReward") {
            val a = catalog.obj("adCrystal")
            if (left(u, "adCrystal", a.i("times")) <= 0) throw Refused("今日已看完！")
            credit(p["transid"])
            use(u, "adCrystal", a.i("times"), "今日已看完！")
            u.crystalNum += a.i("num")
            Msg("获得${a.i("num")}水晶")
        }
        on("app/shopCrystalAndroid/zfbUnifiedOrder") { alipayOrder(this, "crystal") }
        on("app/shopCrystalAndroid/wxUnifiedOrder") { wxOrder(this, "crystal") }
        on("app/shopCrystalAndroid/zfbOrderQuery", "app/memberPayAndroid/zfbOrderQuery") { u; query(p["outTradeNo"]) }
        on("app/shopCrystalAndroid/wxOrderQuery", "app/memberPayAndroid/wxOrderQuery") { u; query(p["prepayId"]) }
        on("app/memberPayAndroid/intro") {
            mapOf("mealList" to cat("vipMeals"), "powerList" to cat("vipPowers"), "tips" to catalog.s("vipTips"), "payMode" to catalog.obj("payMode"))
        }
        on("app/memberPayAndroid/zfbUnifiedOrder") { alipayOrder(this, "vip") }
        on("app/memberPayAndroid/wxUnifiedOrder") { wxOrder(this, "vip") }
    }
}
