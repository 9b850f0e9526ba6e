/*
 * Checks the app's reply parsers against hand-built OkHttp responses: reply wraps a state, a
 * message and encrypted content in JSON, and each test feeds it to one parser. Failures come back
 * as ParseException, caught by parseError. The test instance subscribes on the default EventBus
 * between register and unregister, so failEvents collects every LoadNetFailEvent the parsers post.
 */
package com.briviza.mxm.base

import android.app.Application
import com.briviza.mxm.bean.VersionBean
import com.briviza.mxm.eventbus.LoadNetFailEvent
import com.briviza.mxm.network.AESCipher
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rxhttp.wrapper.exception.ParseException

/**
 * The reply envelope {state, message, content}: content is AES text of the JSON payload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonParseTest {

    /**
     * Filled only by onLoadNetFail; JUnit makes a new instance per test method, so each test
     * starts with an empty list.
     */
    private val failEvents = mutableListOf<LoadNetFailEvent>()

    @Subscribe
    fun onLoadNetFail(event: LoadNetFailEvent) {
        failEvents.add(event)
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /** A reply whose content is [plain] encrypted, or no content when [plain] is null. */
    private fun reply(state: Int?, message: String, plain: String? = null): Response {
        // state is nullable so a test can send an envelope without a state; content goes through
        // AESCipher.aesEncryptString, so a parser sees the plain JSON only after decrypting it.
        val envelope = mapOf("state" to state, "message" to message,
            "content" to plain?.let { AESCipher.aesEncryptString(it) })
        // Only the body matters to the parsers; the request, protocol, code and message are set
        // because Response.Builder refuses to build without them.
        return Response.Builder()
            .request(Request.Builder().url("http://127.0.0.1/app/test").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(Gson().toJson(envelope).toResponseBody("application/json".toMediaType()))
            .build()
    }

    private fun parseError(block: () -> Unit): ParseException {
        try {
            block()
        } catch (e: ParseException) {
            return e
        }
        // Reached only when block returned normally; fail throws, but Kotlin sees a Unit call, so
        // the throw gives every path a value.
        fail("no ParseException")
        throw AssertionError()
    }

    @Test
    fun `state 200 decrypts the content into the bean, a String target gets the message`() {
        val bean = ResponseParser<VersionBean>(VersionBean::class.java)
            .onParse(reply(200, "ok", """{"num":7,"name":"1.7","force":1}"""))!!
        assertEquals(7, bean.num)
        assertEquals("1.7", bean.name)
        assertEquals(1, bean.force)

        // A String target gets the message even though content holds a valid payload.
        assertEquals("已保存", ResponseParser<String>(String::class.java)
            .onParse(reply(200, "已保存", """{"num":7}""")))
    }

    @Test
    fun `empty or null payload is error 300 for a model and the message for a String`() {
        // Both an empty string and the JSON literal null count as no payload, for a model and for
        // a String target alike.
        for (plain in listOf("", "null")) {
            val e = parseError {
                ResponseParser<VersionBean>(VersionBean::class.java).onParse(reply(200, "暂无数据", plain))
            }
            assertEquals("300", e.errorCode)
            assertEquals("暂无数据", e.message)
            assertEquals("暂无数据", ResponseParser<String>(String::class.java)
                .onParse(reply(200, "暂无数据", plain)))
        }
        // Error 300 posts no LoadNetFailEvent, unlike state 0 or a missing state below.
        assertTrue(failEvents.isEmpty())
    }

    @Test
    fun `a non-200 state is a ParseException with that state, and state 0 or none posts LoadNetFailEvent`() {
        val e = parseError { ResponseParser<VersionBean>(VersionBean::class.java).onParse(reply(400, "水晶不足")) }
        assertEquals("400", e.errorCode)
        assertEquals("水晶不足", e.message)
        assertTrue(failEvents.isEmpty())

        // State 0 from the list parser and a missing state from the single parser both give error
        // code 0, and each posts one event with errCode 0.
        assertEquals("0", parseError {
            ResponseListParser<VersionBean>(VersionBean::class.java).onParse(reply(0, "请重新登录"))
        }.errorCode)
        assertEquals("0", parseError {
            ResponseParser<VersionBean>(VersionBean::class.java).onParse(reply(null, ""))
        }.errorCode)
        assertEquals(listOf(0, 0), failEvents.map { it.errCode })

        // The String parser posts every non-200 state, with its message.
        failEvents.clear()
        assertEquals("401", parseError { ResponseStringParser().onParse(reply(401, "未登录")) }.errorCode)
        assertEquals(listOf(LoadNetFailEvent(401, "未登录")), failEvents)
    }

    @Test
    fun `list and page envelopes`() {
        val list = ResponseListParser<VersionBean>(VersionBean::class.java)
            .onParse(reply(200, "", """[{"num":1},{"num":2}]"""))
        assertEquals(listOf(1, 2), list.map { it.num })
        // No content at all and a content of null both give an empty list, not an error.
        assertTrue(ResponseListParser<VersionBean>(VersionBean::class.java).onParse(reply(200, "")).isEmpty())
        assertTrue(ResponseListParser<VersionBean>(VersionBean::class.java).onParse(reply(200, "", "null")).isEmpty())

        val page = ResponseWrapParse<VersionBean>(VersionBean::class.java).onParse(reply(200, "",
            """{"totalRow":12,"pageNumber":2,"lastPage":true,"firstPage":false,"totalPage":2,"pageSize":10,
               "list":[{"num":11},{"num":12}]}"""))
        assertEquals(2, page.pageNumber)
        assertEquals(10, page.pageSize)
        assertEquals(true, page.lastPage)
        assertEquals(listOf(11, 12), page.list!!.map { it.num })

        // A null page does not fail: the parser returns a page with default values and no list.
        val empty = ResponseWrapParse<VersionBean>(VersionBean::class.java).onParse(reply(200, "", "null"))
        assertEquals(0, empty.pageNumber)
        assertEquals(true, empty.firstPage)
        assertNull(empty.list)
    }

    @Test
    fun `the String envelope gives the decrypted JSON string, or the message without content`() {
        // Gson.toJson quotes the text, so the content is a JSON string literal; the parser
        // decrypts it, reads it as JSON and returns the text without quotes.
        assertEquals("alipay_sdk=1&sign=x", ResponseStringParser()
            .onParse(reply(200, "ok", Gson().toJson("alipay_sdk=1&sign=x"))))
        assertEquals("ok", ResponseStringParser().onParse(reply(200, "ok")))
        // Content of null or a blank string gives an empty string, whereas no content at all gives
        // the message.
        assertEquals("", ResponseStringParser().onParse(reply(200, "ok", "null")))
        assertEquals("", ResponseStringParser().onParse(reply(200, "ok", " ")))
    }
}
