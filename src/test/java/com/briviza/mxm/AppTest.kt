package com.briviza.mxm

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.briviza.mxm.base.BaseConfig
import com.briviza.mxm.bean.UserBean
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.server.StandInServer
import com.briviza.mxm.server.User
import com.briviza.mxm.util.LoginUtil
import com.briviza.mxm.util.Preferences
import java.time.Duration
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttp

/**
 * What every screen test shares: the stand-in backend on loopback with the app's HTTP client
 * pointed at it, a login through the app's own code, and ways to let the app run and read what
 * it shows.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val server = StandInServer()

    @Before
    fun startServer() {
        // Frames come only as the clock is moved (idle(ms)), so the app's endless animations end.
        ShadowChoreographer.setPaused(true)
        BaseConfig.baseUrl = server.start()
    }

    @After
    fun stopServer() = server.shutdown()

    /** Logs in by phone code as LoginByPhoneAct does and returns the server's user. */
    fun login(phone: String = "13800000000"): User {
        Preferences.setFirstIn(app, false)
        val code = server.issueSmsCode(phone)
        val bean = RxHttp.postForm("app/auth/loginByCode")
            .addAll(ParamsString(app).add("phone", phone).add("code", code).param)
            .toObservableResponse(UserBean::class.java).blockingFirst()
        LoginUtil.dealWithLoginInfo(app, bean)
        idle()
        return server.userByPhone(phone)!!
    }

    inline fun <reified T : Activity> launch(): T = Robolectric.buildActivity(T::class.java).setup().get().also { idle() }

    /** The screen as Android brings it back after a rotation or a restored process: its saved state, in a new instance. */
    inline fun <reified T : Activity> restored(intent: Intent? = null): T {
        val state = Bundle()
        Robolectric.buildActivity(T::class.java, intent).setup().also { idle(16) }.pause().stop().saveInstanceState(state).destroy()
        return Robolectric.buildActivity(T::class.java, intent).setup(state).get().also { idle(16) }
    }

    /** Runs the main looper for [ms] of clock time. */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the main looper and the HTTP threads run until [done] holds, or fails after 10 s. */
    fun waitFor(what: String = "the screen", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** The texts that a user sees on the activity's window, popups over its content included. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text) }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /** The row at [pos], scrolled into view and laid out: a list that reloads has no holder until its next layout. */
    fun RecyclerView.row(pos: Int): View {
        scrollToPosition(pos)
        var row: View? = null
        waitFor("row $pos") { idle(100); row = findViewHolderForAdapterPosition(pos)?.itemView; row != null }
        return row!!
    }
}
