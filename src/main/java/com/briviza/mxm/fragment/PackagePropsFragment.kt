/*
 * Shows the user's scene props in a two-column grid, loaded page by page from a form POST to the
 * prop list endpoint. getListData is the single loader: view creation, pull-to-refresh and
 * RefreshPageEvent reload from page 1, while the adapter's load-more asks for the next page, so
 * pageNo is the state they all share. Items whose num is missing or zero are dropped before
 * display. An empty first page swaps the grid for an empty layout whose button opens the props
 * shop. Tapping an item opens a popup whose callback leads to the scene list.
 */
package com.briviza.mxm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.activity.MyPackageActivity
import com.briviza.mxm.activity.SceneListActivity
import com.briviza.mxm.activity.openShopPropsAct
import com.briviza.mxm.adapter.PackagePropsAdapter
import com.briviza.mxm.base.BindFragment
import com.briviza.mxm.base.setListData
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.databinding.FragmentShopFoodBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.openAct
import com.briviza.mxm.toast
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.ShopPropsPop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

class PackagePropsFragment : BindFragment<FragmentShopFoodBinding>() {
    private val adapterList = PackagePropsAdapter()
    private var pageNo = 1//默认是1
    private var isFirstIn = true
    private var act: MyPackageActivity? = null

    companion object {
        @JvmStatic
        fun newInstance(): PackagePropsFragment {
            return PackagePropsFragment()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentShopFoodBinding {
        return FragmentShopFoodBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast leaves act null under any other host, so the progress dialog, scene
        // navigation and pager locking all silently do nothing there.
        act = requireActivity() as? MyPackageActivity
        binding.emptyGotoTv.setOnClickListener {
            SoundPlay.getInstance(requireActivity()).play()
            openShopPropsAct(requireActivity())
        }
        binding.refreshView.setOnRefreshListener {
            getListData()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        adapterList.loadMoreModule.isEnableLoadMore = true
        adapterList.loadMoreModule.setOnLoadMoreListener {
            getListData(false)
        }
        adapterList.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(requireContext()).play()
            // A stale position yields null here and the tap is ignored instead of throwing.
            val item = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            //选择道具放入场景
            XPopup.Builder(requireActivity()).dismissOnTouchOutside(false).asCustom(
                ShopPropsPop(requireContext(), item, false, { pop ->
                    pop.dismiss()
                    // Runs only from the popup's callback, after the popup has been dismissed.
                    act?.openAct(SceneListActivity::class.java)
                })
            ).show()
        }
        binding.recyclerView.adapter = adapterList

        //处理右滑与ViewPager冲突
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The pager may swipe only while the grid is idle, so dragging or flinging the
                // grid is never taken as a page swipe.
                act?.enableViewPagerScroll(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })
        getListData()
    }

    private fun getListData(isRefresh: Boolean = true) {
        // After pages 1 and 2 have loaded, pageNo is 2 and load-more asks for 3, while a refresh
        // resets it to 1.
        pageNo = if (isRefresh) 1 else pageNo + 1
        // The flag flips on the first call, so only the initial load shows the host's dialog and
        // later loads rely on the refresh spinner or the list.
        if (isFirstIn) {
            act?.progressDialog?.show()
            isFirstIn = false
        }
        RxHttp.postForm("app/userMakeSceneProp/list").addAll(
            ParamsString(requireActivity()).add("pageNo", pageNo.toString()).param
        ).toObservableListBean(ScenePetBean::class.java).lifeOnMain(this).subscribe({
            act?.progressDialog?.dismiss()
            // The dialog is dismissed before this check so it cannot stay up while the fragment
            // leaves, and the check keeps binding untouched after teardown.
            if (isDetached || isRemoving) return@subscribe
            binding.refreshView.isRefreshing = false

            // A null num counts as 0 and a null list becomes empty, so only items with num above 0
            // survive.
            val dataList = it.list?.filter { v ->
                (v.num ?: 0) > 0
            }?.toMutableList() ?: mutableListOf()
            // Only page 1 switches to the empty layout; an empty later page, such as page 3 with
            // every item filtered out, still goes to setListData with an empty list.
            if (dataList.isEmpty() && pageNo == 1) {
                binding.emptyLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.emptyGotoTv.text = "去购买"
                binding.emptyTipTv.text = "道具可以用来布置和装饰场景，喵～"
            } else {
                // The response's list is replaced so the adapter never receives items with no
                // stock.
                it.list = dataList
                binding.emptyLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                adapterList.setListData(it)
            }
        }, {
            act?.progressDialog?.dismiss()
            if (isDetached || isRemoving) return@subscribe
            binding.refreshView.isRefreshing = false
            // A failed load-more gives its page back, so the footer's retry asks for it again.
            if (!isRefresh) { pageNo--; adapterList.loadMoreModule.loadMoreFail() }
            toast(this, "列表加载出错：${it.message ?: "Unknown"}")
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPage(event: RefreshPageEvent) {
        // Refresh events for other pages are ignored; a matching one reloads from page 1.
        if (event.page === PAGE.PROPS) {
            getListData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check avoids EventBus's error on registering the same subscriber twice. Events stop
        // at onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching a fragment being
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
