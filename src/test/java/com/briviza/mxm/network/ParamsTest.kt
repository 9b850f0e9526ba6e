/*
 * Checks the request envelope against a MockWebServer. One test decodes the parameter map that
 * ParamsString builds. The other posts that map through RxHttp and reads an encrypted reply back
 * as DiaryBean objects. Setup stores a token and points the global BaseConfig.baseUrl at the mock
 * server. Teardown restores the saved URL so later tests in the same process see the default.
 */
package com.briviza.mxm.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.briviza.mxm.base.BaseConfig
import com.briviza.mxm.util.Preferences
import com.google.gson.Gson
import java.net.URLDecoder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rxhttp.RxHttp

/**
 * Every call sends one form field "v": the AES text of the RequestBean JSON, whose content holds
 * the call's own params.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParamsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * Captured when the instance is built, before setUp replaces it.
     */
    private val defaultBaseUrl = BaseConfig.baseUrl

    @Before
    fun setUp() {
        Preferences.setToken(context, "token-42")
        server.start()
        BaseConfig.baseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        BaseConfig.baseUrl = defaultBaseUrl
        server.shutdown()
    }

    /**
     * Reverses the envelope: the text is decrypted with AESCipher, then the JSON is parsed into
     * RequestBean.
     */
    private fun decode(v: String): RequestBean =
        Gson().fromJson(AESCipher.aesDecryptString(v), RequestBean::class.java)

    @Test
    fun `param holds one v carrying the token, the device fields and the params`() {
        val param = ParamsString(context).add("month", "2024-05").add("page", "2").param
        // The map has the single key v; none of the params travels as a plain form field.
        assertEquals(setOf("v"), param.keys)

        val bean = decode(param["v"]!!)
        assertEquals("token-42", bean.token)
        assertEquals(mapOf("month" to "2024-05", "page" to "2"), bean.content)
        assertTrue(bean.os!!.startsWith("android-35-"))
        // The device id is made once and kept.
        assertEquals(Preferences.getDeviceId(context), bean.device_id)
        assertEquals(bean.device_id, decode(ParamsString(context).param["v"]!!).device_id)
    }

    @Test
    fun `a call posts v to its path under the base url and reads the reply envelope`() {
        // The reply's content is itself AES text of a JSON array. The list call must decrypt it to
        // yield the one diary.
        val reply = mapOf("state" to 200, "message" to "ok",
            "content" to AESCipher.aesEncryptString("""[{"id":"d1","moodName":"开心"}]"""))
        server.enqueue(MockResponse().setBody(Gson().toJson(reply)))

        val diaries = RxHttp.postForm("app/diary/listByMonth")
            .addAll(ParamsString(context).add("month", "2024-05").param)
            .toObservableResponseList(com.briviza.mxm.bean.DiaryBean::class.java)
            .blockingFirst()
        assertEquals(listOf("开心"), diaries.map { it.moodName })

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/app/diary/listByMonth", request.path)
        // The form body is URL-encoded, so v is decoded before it is decrypted.
        val form = request.body.readUtf8()
        assertTrue(form.startsWith("v="))
        val bean = decode(URLDecoder.decode(form.removePrefix("v="), "UTF-8"))
        assertEquals("token-42", bean.token)
        assertEquals(mapOf("month" to "2024-05"), bean.content)
    }
}
