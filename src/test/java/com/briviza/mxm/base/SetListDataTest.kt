/*
 * Drives setListData on a plain BaseQuickAdapter with LoadMoreModule under Robolectric, then
 * checks the rows and the load-more status after each page. page builds a ListBean whose rows are
 * named row0, row1 and so on from an offset. adapter attaches a no-op load-more listener before
 * any page is set. Each test feeds pages in order to one adapter, so every assertion depends on
 * the state the previous call left behind.
 */
package com.briviza.mxm.base

import android.app.Application
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Paging a list adapter from ListBean pages: page 1 replaces the rows, later pages append, and a
 * page shorter than pageSize ends loading.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetListDataTest {

    /**
     * Draws nothing; the tests read only its data list and its load-more status.
     */
    private class RowAdapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: String) {}
    }

    /**
     * Builds page number with count rows starting at row<from>, so page(2, 10, 3, from = 10) holds
     * row10, row11 and row12. size and number == 1 fill the other ListBean fields in its argument
     * order.
     */
    private fun page(number: Int, size: Int, count: Int, from: Int = 0) =
        ListBean(null, number, null, number == 1, null, size, (from until from + count).map { "row$it" })

    /**
     * The listener is set before any page so that load-more is switched on and the status changes
     * the tests read can take place.
     */
    private fun adapter() = RowAdapter().apply { loadMoreModule.setOnLoadMoreListener { } }

    @Test
    fun `page 1 replaces the rows, later pages append, a short page ends loading`() {
        val adapter = adapter()
        // A row already present shows that page 1 replaces the list rather than appending to it.
        adapter.setList(listOf("old"))

        adapter.setListData(page(1, 10, 10))
        assertEquals((0 until 10).map { "row$it" }, adapter.data)
        assertEquals(LoadMoreStatus.Complete, adapter.loadMoreModule.loadMoreStatus)

        // Three rows against a page size of 10 is a short page, so the list grows to 10 + 3 = 13
        // rows and loading ends.
        adapter.setListData(page(2, 10, 3, from = 10))
        assertEquals(13, adapter.data.size)
        assertEquals("row12", adapter.data.last())
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
    }

    @Test
    fun `an empty later page keeps the rows and ends, a null page clears them`() {
        val adapter = adapter()
        adapter.setListData(page(1, 10, 10))

        adapter.setListData(page(2, 10, 0))
        assertEquals(10, adapter.data.size)
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)

        // A null page empties the list, unlike the empty page above, which kept all 10 rows.
        adapter.setListData(null)
        assertEquals(0, adapter.data.size)
    }
}
