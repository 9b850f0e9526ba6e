// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.widget.VerticalRecyclerView

/**
 * A list attached to a view. [bindLayoutId] is an app layout holding a RecyclerView with the id
 * recyclerView, [bindItemLayoutId] an app row layout (tv_text, iv_image); 0 builds them in code.
 * The layout is inflated here, so its views can be reached before show(). Picking a row calls
 * the listener, then dismisses.
 */
open class AttachListPopupView(
    context: Context, private val bindLayoutId: Int, bindItemLayoutId: Int
) : AttachPopupView(context) {
    private var selectListener: OnSelectListener? = null
    private val listAdapter = TextListAdapter(bindItemLayoutId) { position, text ->
        selectListener?.onSelect(position, text)
        dismiss()
    }

    init {
        inflateContent()
        val list: RecyclerView = if (bindLayoutId != 0) {
            findViewById<RecyclerView>(XPopupUtils.idOf(context, "recyclerView"))!!
        } else {
            VerticalRecyclerView(context).also {
                it.background = GradientDrawable().apply {
                    setColor(0xFFFFFFFF.toInt())
                    cornerRadius = XPopupUtils.dp(context, 8f).toFloat()
                }
                (popupContentView as ViewGroup).addView(it)
            }
        }
        list.adapter = listAdapter
    }

    override fun getImplLayoutId() = bindLayoutId

    fun setStringData(data: Array<String>, iconIds: IntArray?): AttachListPopupView {
        listAdapter.data = data
        listAdapter.iconIds = iconIds
        listAdapter.notifyDataSetChanged()
        return this
    }

    fun setOnSelectListener(listener: OnSelectListener?): AttachListPopupView {
        selectListener = listener
        return this
    }
}
