/*
 * Shared activity behaviour plus a paging helper for list adapters. Every subclass gets a
 * transparent status bar set up in onCreate, a progress dialog built on first use, and a way to
 * hide the soft keyboard. setListData turns one page of a ListBean into either a replaced or an
 * appended adapter list. It then tells the adapter's load-more module whether another page may
 * follow.
 */
package com.briviza.mxm.base

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.briviza.mxm.view.ProgressDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Built on first access, so an activity that never shows progress never creates one. It is
     * open so a subclass can supply its own.
     */
    open val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSystemBar()
    }

    /**
     * onCreate calls this with isLight false. A subclass can override it, or call it again with
     * true, to change the bar's light setting.
     */
    open fun initSystemBar(isLight: Boolean = false) {
        UltimateBarX.statusBar(this)
            .fitWindow(true)
            .transparent()
            .light(isLight)
            .apply()
    }

    open fun hideSoftKeyboard() {
        // The keyboard is hidden through the focused view's window token. With no focused view,
        // nothing happens.
        val focusView = currentFocus
        if (focusView != null) {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(focusView.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.setListData(listBean: ListBean<T>?) {
    // A null page is handled like an empty first page: the list is cleared and load-more ends.
    if (listBean == null) {
        setList(null)
        loadMoreModule.loadMoreEnd(true)
        return
    }
    // Missing paging fields fall back to page 1 and 10 items per page.
    val page = listBean.pageNumber ?: 1
    val pageSize = listBean.pageSize ?: 10
    val list = listBean.list
    val size = list?.size ?: 0
    // The first page always replaces the list, so a refresh drops earlier pages. Exactly pageSize
    // items keep load-more open even if no further data exists; an empty next page then closes it.
    if (page == 1) {
        if (size < pageSize) {
            setList(list)
            loadMoreModule.loadMoreEnd(true)
        } else {
            setList(list)
            loadMoreModule.loadMoreComplete()
        }
    } else {
        // An empty later page adds nothing and ends load-more, leaving the items already loaded in
        // place.
        if (list.isNullOrEmpty()) {
            loadMoreModule.loadMoreEnd(true)
        } else {
            // Example with pageSize 10: a second page of 4 items is appended and ends loading,
            // while 10 items are appended and allow another request.
            if (size < pageSize) {
                addData(list)
                loadMoreModule.loadMoreEnd(true)
            } else {
                addData(list)
                loadMoreModule.loadMoreComplete()
            }
        }
    }
}
