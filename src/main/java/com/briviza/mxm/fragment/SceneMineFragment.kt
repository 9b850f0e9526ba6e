/*
 * Shows the user's own scenes as a paged list and lets one be made the home scene. Pages come from
 * "app/userMakeScene/list" on first view, on pull-to-refresh, on load-more and on a
 * RefreshPageEvent for PAGE.SCENE, all through getListData. That method keeps pageNo: a refresh
 * resets it to 1, load-more moves it one forward, and a failed load-more moves it back. Tapping a
 * row opens the scene. Tapping a child view inside a row asks for confirmation, then calls
 * setSceneTobeHome, which saves the picture, posts a refresh event and closes the host activity.
 */
package com.briviza.mxm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.activity.SceneListActivity
import com.briviza.mxm.activity.openScene
import com.briviza.mxm.adapter.SceneMineAdapter
import com.briviza.mxm.base.BindFragment
import com.briviza.mxm.base.setListData
import com.briviza.mxm.bean.SceneMineBean
import com.briviza.mxm.databinding.FragmentShopFoodBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.toast
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.CommonConfirmPop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

class SceneMineFragment : BindFragment<FragmentShopFoodBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = SceneMineFragment()
    }

    /**
     * Null when the host is not a SceneListActivity; every use goes through ?., so the progress
     * dialog, the pager lock and finish are then silently skipped.
     */
    private var act: SceneListActivity? = null
    /**
     * The page last requested. For example, a refresh sets it to 1 and two load-mores then take it
     * to 3.
     */
    private var pageNo = 1
    private val adapterList = SceneMineAdapter()
    /**
     * Only the first getListData call shows the progress dialog; later refreshes rely on the swipe
     * indicator instead.
     */
    private var isFirstIn = true

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentShopFoodBinding {
        return FragmentShopFoodBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        act = requireActivity() as? SceneListActivity
        binding.refreshView.setOnRefreshListener {
            getListData()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapterList.loadMoreModule.isEnableLoadMore = true
        adapterList.loadMoreModule.setOnLoadMoreListener { getListData(isRefresh = false) }
        adapterList.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(requireActivity()).play()
            // A click can arrive for a position that no longer holds an item; getItemOrNull then
            // ends the handler quietly instead of throwing.
            val data = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            openScene(requireActivity(), data)
        }
        adapterList.setOnItemChildClickListener { _, _, position ->
            SoundPlay.getInstance(requireActivity()).play()
            val data = adapterList.getItemOrNull(position) ?: return@setOnItemChildClickListener
            XPopup.Builder(requireActivity()).asCustom(
                CommonConfirmPop(requireActivity(), "确认提示", "是否将该场景设为主页，喵～？") {
                    if (it) {
                        setSceneTobeHome(data.id, scenePic = data.pic)
                    }
                }
            ).show()
        }
        binding.recyclerView.adapter = adapterList
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The host pager may swipe only while the list is idle, so a vertical drag of the
                // list is not taken as a page swipe.
                act?.enableViewPagerScroll(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })
        getListData()
    }

    /**
     * 将场景设为主页
     */
    fun setSceneTobeHome(sceneId: String?, scenePic: String?) {
        // A blank or null id shows a toast and sends no request.
        if (sceneId.isNullOrBlank()) {
            return toast(this, "ID不可为空")
        }
        act?.progressDialog?.show()
        RxHttp.postForm("app/userMakeScene/status")
            .addAll(ParamsString(act).add("userMakeSceneId", sceneId).param)
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                act?.progressDialog?.dismiss()
                Preferences.setHomeDefaultBg(requireActivity(), scenePic)
                //发送通知，刷新主页面
                EventBus.getDefault().post(RefreshPageEvent(PAGE.SCENE))
                act?.finish()
            }, {
                act?.progressDialog?.dismiss()
                // Shows the server or network message when there is one, or a fixed retry hint
                // otherwise.
                toast(this, it.message.isEmptyOrElse("设置失败，请重试！"))
            })
    }

    private fun getListData(isRefresh: Boolean = true) {
        if (isFirstIn) {
            act?.progressDialog?.show()
            isFirstIn = false
        }
        // A refresh always restarts at page 1, while a load-more asks for the next page after the
        // one last requested.
        if (isRefresh) {
            pageNo = 1
        } else {
            pageNo += 1
        }
        RxHttp.postForm("app/userMakeScene/list")
            .addAll(ParamsString(requireActivity()).add("pageNo", pageNo.toString()).param)
            .toObservableListBean(SceneMineBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                act?.progressDialog?.dismiss()
                // The dialog is dismissed first so it never stays up, but views are left alone
                // once the fragment is detached or being removed.
                if (isDetached || isRemoving) return@subscribe
                binding.refreshView.isRefreshing = false
                adapterList.setListData(it)
            }, {
                act?.progressDialog?.dismiss()
                if (isDetached || isRemoving) return@subscribe
                binding.refreshView.isRefreshing = false
                // A failed load-more gives its page back, so the footer's retry asks for it again.
                if (!isRefresh) { pageNo--; adapterList.loadMoreModule.loadMoreFail() }
                toast(requireActivity(), "列表加载出错：${it.message ?: "Unknown"}")
            })
    }

    /**
     * 刷新我的场景列表通知
     * @param event 刷新事件
     * @see RefreshPageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPage(event: RefreshPageEvent) {
        // Events for other pages are ignored; a matching one reloads from page 1.
        if (event.page != PAGE.SCENE) return
        getListData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard stops a second register call, which EventBus would reject for an already
        // registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)   //注册到事件主线上
        }
    }

    override fun onDestroy() {
        // Unregistering here ends event delivery once the fragment is destroyed, pairing with the
        // register call in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)   //从事件主线销毁
        }
        super.onDestroy()
    }

}
