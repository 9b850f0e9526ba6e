/*
 * Shows a bottom popup with a title label and a horizontally scrolling list of ScenePetBean items.
 * Tapping an item plays a click sound and passes both the popup and the tapped bean to the
 * optional listener, so the caller decides whether to dismiss it. The list is fixed at
 * construction and loaded into the adapter once, in onCreate.
 */
package com.briviza.mxm.view

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.briviza.mxm.R
import com.briviza.mxm.adapter.PetPlaceAdapter
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.util.SoundPlay

/**
 * 宠物位置弹窗
 */
class PetPlacePop(
    act: Context,
    private val tabName: String,
    private val list: List<ScenePetBean>,
    private val listener: ((BasePopupView, ScenePetBean) -> Unit)? = null
) : BottomPopupView(act) {
    override fun getImplLayoutId() = R.layout.pop_pet_place_layout
    private val adapterPet = PetPlaceAdapter()
    private lateinit var recyclerView: RecyclerView

    override fun onCreate() {
        super.onCreate()
        //设置标签文字
        findViewById<TextView>(R.id.tab_food_rb).text = tabName

        recyclerView = findViewById(R.id.pop_list_rv)
        // The list scrolls sideways, and its layout is not reversed, so items run in list order
        // from the start edge.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapterPet.setList(list)
        recyclerView.adapter = adapterPet

        //列表项点击
        adapterPet.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(context).play()
            // The null check means that a position with no item behind it skips the callback,
            // though the click sound has already played.
            val currentItem = adapterPet.getItemOrNull(position)
            currentItem?.also { bean ->
                listener?.invoke(this,bean)//执行点击列表项的回调
            }
        }
    }
}
