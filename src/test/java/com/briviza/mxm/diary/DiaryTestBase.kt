package com.briviza.mxm.diary

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.server.Diary
import com.briviza.mxm.server.User
import java.time.LocalDate
import org.robolectric.Shadows.shadowOf

/** What the diary screens' tests share: diaries on the server, the editor's web page and its bridge. */
abstract class DiaryTestBase : AppTest() {
    val today: LocalDate = LocalDate.now()
    fun pic(name: String) = "${server.baseUrl}img/$name.png"

    fun addDiary(user: User, date: LocalDate, moodTxt: String = "好天气", mood: String = "mood_happy", font: String = "", paper: String = "") =
        Diary("d${user.diaries.size + 1}", mutableMapOf("moodTxt" to moodTxt, "moodPic" to pic(mood), "paperPic" to paper,
            "contents" to "<p>今天很好</p>", "recordDate" to date.toString(), "styleAlias" to "default", "font" to font,
            "moodLabel" to "1", "userPetId" to "")).also { user.diaries.add(it) }

    /** The system web view inside the X5 one (no X5 core here), whose shadow records what the app sends to the page. */
    fun web(act: Activity, id: Int = R.id.diary_content_web): WebView =
        act.findViewById<android.view.View>(id).let { if (it is WebView) it else (it as com.tencent.smtt.sdk.WebView).view as WebView }

    fun js(act: Activity): String? = shadowOf(web(act)).lastEvaluatedJavascript

    fun pageUrl(act: Activity): String? = shadowOf(web(act)).lastLoadedUrl

    fun bridge(act: Activity): Any = shadowOf(web(act)).getJavascriptInterface("AndroidJsInterface")!!

    /** The page says it loaded, as the X5 view does once the page's scripts are in. */
    fun pageLoaded(act: Activity) {
        val x5 = act.findViewById<com.tencent.smtt.sdk.WebView>(R.id.diary_content_web)
        x5.webViewClient.onPageFinished(x5, pageUrl(act))
        idle(100)
    }

    fun next(act: Activity): Intent {
        var intent: Intent? = null
        waitFor("a started screen") { shadowOf(act).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Starts the screen and lets its first frame come (frames wait for the clock here), which attaches and lays out its views. */
    inline fun <reified T : Activity> open(intent: Intent): T =
        org.robolectric.Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle(16) }

    /** Taps the list row (or view) that shows [text]. */
    fun tapText(act: Activity, text: String) {
        fun find(v: android.view.View): android.view.View? = when {
            v is android.widget.TextView && v.text.toString() == text && v.isShown -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v = find(act.window.decorView) ?: throw AssertionError("no \"$text\" on screen")
        while (v.parent is android.view.View && v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as android.view.View
        if (v.parent !is androidx.recyclerview.widget.RecyclerView) v = find(act.window.decorView)!!
        v.performClick()
        idle()
    }
}
