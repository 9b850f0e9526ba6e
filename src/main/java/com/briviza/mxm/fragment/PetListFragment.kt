/*
 * Shows the pet atlas in a two-column grid, loaded page by page from a form POST, using the same
 * loader pattern as the props list. getListData is called with page 1 on view creation and
 * pull-to-refresh and with the next page on load-more, all sharing pageNo. Results go to the
 * adapter unfiltered, with no empty layout and no event bus refresh. Tapping a pet opens an intro
 * popup.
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
import com.briviza.mxm.activity.PetListActivity
import com.briviza.mxm.adapter.PetListAdapter
import com.briviza.mxm.base.BindFragment
import com.briviza.mxm.base.setListData
import com.briviza.mxm.bean.PetBean
import com.briviza.mxm.databinding.FragmentShopFoodBinding
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.toast
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.PetIntroPop
import rxhttp.RxHttp

class PetListFragment : BindFragment<FragmentShopFoodBinding>() {
    private var pageNo = 1//默认是1
    private val adapterList = PetListAdapter()
    private var isFirstIn = true
    private var act: PetListActivity? = null

    companion object {
        @JvmStatic
        fun newInstance() = PetListFragment()
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentShopFoodBinding {
        return FragmentShopFoodBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // act is null under any other host, which turns the dialog and pager locking into no-ops.
        act = requireActivity() as? PetListActivity
        binding.refreshView.setOnRefreshListener {
            getListData()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        adapterList.loadMoreModule.isEnableLoadMore = true
        adapterList.loadMoreModule.setOnLoadMoreListener {
            getListData(false)
        }
        adapterList.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(requireActivity()).play()
            val item = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            // Touches outside do not close the popup, so only its own controls dismiss it.
            XPopup.Builder(requireActivity()).dismissOnTouchOutside(false)
                .asCustom(PetIntroPop(requireActivity(), item)).show()
        }
        binding.recyclerView.adapter = adapterList
        //处理右滑与ViewPager冲突
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Swiping the pager is allowed only while the grid has stopped scrolling.
                act?.enableViewPagerScroll(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })
        getListData()
    }

    private fun getListData(isRefresh: Boolean = true) {
        // Only the first call shows the host's dialog; later loads show only the refresh spinner
        // or list updates.
        if (isFirstIn) {
            isFirstIn = false
            act?.progressDialog?.show()
        }
        // With page 4 loaded, load-more requests 5; refresh restarts at 1.
        pageNo = if (isRefresh) 1 else pageNo + 1
        RxHttp.postForm("app/userPet/atlasList").addAll(
            ParamsString(requireActivity()).add("pageNo", pageNo.toString()).param
        ).toObservableListBean(PetBean::class.java).lifeOnMain(this).subscribe({
            act?.progressDialog?.dismiss()
            // The dialog is closed first so it never outlives the request, and binding is not
            // touched once the fragment is going away.
            if (isDetached || isRemoving) return@subscribe
            binding.refreshView.isRefreshing = false
            // The whole response, empty or not, goes to setListData without the stock filtering
            // the props list applies.
            adapterList.setListData(it)
        }, {
            act?.progressDialog?.dismiss()
            if (isDetached || isRemoving) return@subscribe
            binding.refreshView.isRefreshing = false
            // A failed load-more gives its page back, so the footer's retry asks for it again.
            if (!isRefresh) { pageNo--; adapterList.loadMoreModule.loadMoreFail() }
            toast(
                requireActivity(), "列表加载出错：${it.message ?: "Unknown"}"
            )
        })
    }
}
