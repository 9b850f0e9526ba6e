package com.briviza.mxm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.briviza.mxm.activity.LaunchActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README: `mvn -B test -Dtest=StartApp`), not a test: Robolectric is the host. It starts the
 * stand-in backend on loopback, points the app's HTTP client at it, launches the launcher activity
 * in MyApplication, runs the main looper, starts each activity the app asks for, and prints the
 * screen that shows with its visible texts. On a first run the agreement popup waits for the user:
 * the start taps its "同意" once, as the user would, and goes on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        // as a device with animations off: the pictures show each screen settled
        android.animation.ValueAnimator.setDurationScale(0f)
        var screen: Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idle(1500)
        print(screen)
        screen.findViewById<android.view.View>(R.id.tv_confirm)?.takeIf { it.isShown }?.performClick()
        repeat(3) {
            val next = waitForNext(screen) ?: return
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            idle(1500)
            print(screen)
        }
    }

    private var shots = 0

    private fun waitForNext(screen: Activity) = (1..50).firstNotNullOfOrNull {
        Thread.sleep(20)
        idle(200)
        shadowOf(screen).nextStartedActivity
    }

    private fun print(screen: Activity) {
        println("== screen: ${screen.javaClass.simpleName}")
        texts(screen).forEach { println("   $it") }
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen-${++shots}-${screen.javaClass.simpleName}.png").absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (picture: $png)")
    }
}
