package com.briviza.mxm

import android.app.Activity
import com.briviza.mxm.activity.LaunchActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The start (README: `mvn -B test -Dtest=StartApp`), not a test: Robolectric is the host. It starts the
 * stand-in backend on loopback, points the app's HTTP client at it, launches the launcher activity
 * in MyApplication, runs the main looper, starts each activity the app asks for, and prints the
 * screen that shows with its visible texts. On a first run the agreement popup waits for the user:
 * the start taps its "同意" once, as the user would, and goes on.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        var screen: Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        repeat(4) {
            idle(1500)
            print(screen)
            if (it == 0) screen.findViewById<android.view.View>(R.id.tv_confirm)?.takeIf { v -> v.isShown }?.performClick()
            waitForNext(screen)?.let { next ->
                screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            }
        }
    }

    private fun waitForNext(screen: Activity) = (1..50).firstNotNullOfOrNull {
        Thread.sleep(20)
        idle(200)
        shadowOf(screen).nextStartedActivity
    }

    private fun print(screen: Activity) {
        println("== screen: ${screen.javaClass.simpleName}")
        texts(screen).forEach { println("   $it") }
    }
}
