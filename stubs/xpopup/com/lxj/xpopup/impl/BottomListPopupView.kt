// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.util.XPopupUtils

/**
 * A bottom sheet list. [bindLayoutId] is an app layout with a RecyclerView (id recyclerView) and
 * a title TextView (id tv_title); [bindItemLayoutId] an app row layout (tv_text, iv_image), or 0
 * for rows built in code. The layout is inflated here, so its views can be reached before
 * show(). initPopupContent() fills the list from setStringData(); picking a row calls the
 * listener, then dismisses.
 */
open class BottomListPopupView(
    context: Context, private val bindLayoutId: Int, bindItemLayoutId: Int
) : BottomPopupView(context) {
    private var title: CharSequence? = null
    private var selectListener: OnSelectListener? = null
    private val listAdapter = TextListAdapter(bindItemLayoutId) { position, text ->
        selectListener?.onSelect(position, text)
        dismiss()
    }

    init {
        inflateContent()
    }

    override fun getImplLayoutId() = bindLayoutId

    fun setStringData(title: CharSequence?, data: Array<String>?, iconIds: IntArray?): BottomListPopupView {
        this.title = title
        listAdapter.data = data ?: emptyArray()
        listAdapter.iconIds = iconIds
        listAdapter.notifyDataSetChanged()
        return this
    }

    fun setOnSelectListener(listener: OnSelectListener?): BottomListPopupView {
        selectListener = listener
        return this
    }

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<RecyclerView>(XPopupUtils.idOf(context, "recyclerView"))!!.adapter = listAdapter
        findViewById<TextView>(XPopupUtils.idOf(context, "tv_title"))?.let {
            it.text = title
            it.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
