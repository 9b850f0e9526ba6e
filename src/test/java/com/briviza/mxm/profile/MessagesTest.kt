/*
 * Drives the message list screen against the test server. Eleven seeded messages call for a second
 * page, and a dropped load of that page is retried. Tapping the first row must set that message's
 * status to 1, and a long press then the copy item must put the second message's content on the
 * clipboard. Clearing through the confirm popup must empty the server's list and the screen, and
 * hide the clear button.
 */
package com.briviza.mxm.profile

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.MessageListActivity
import com.briviza.mxm.shop.retryFailedLoadMore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MessagesTest : AppTest() {

    @Test
    fun `messages page in, a tap marks read, a long press copies, and clearing empties the list`() {
        val user = login()
        repeat(11) { server.addMessage(user, "通知$it", "内容$it") }
        val screen = launch<MessageListActivity>()
        val list = screen.view<RecyclerView>(R.id.recyclerView)
        // A dropped page 2 keeps the list, and the footer's retry asks for page 2 again.
        retryFailedLoadMore(screen, list, "app/notice/page", 12)
        list.scrollToPosition(0)
        idle(50)
        assertTrue(shows(screen, "通知10"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the read mark") { user.messages[0].status == 1 }

        // The row click above used performClick directly, so this sleep keeps the long press more
        // than 200 ms after it, past the tap spacing the app enforces.
        Thread.sleep(210)
        list.row(1).performLongClick()
        idle(500)
        tapText(screen, "复制")
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(user.messages[1].content, clip.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(shows(screen, "已复制"))

        tap(screen.view(R.id.clear_tv))
        idle(500)
        tap(screen.view(R.id.pop_confirm_iv))
        waitFor("the empty list") { shows(screen, "喵～这里什么消息都没有哦") }
        assertTrue(user.messages.isEmpty())
        assertEquals(View.GONE, screen.view<View>(R.id.clear_tv).visibility)
    }
}
