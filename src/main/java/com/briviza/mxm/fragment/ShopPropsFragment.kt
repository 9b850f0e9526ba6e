/*
 * Shows a paged two-column grid of scene props, reloads it on pull-to-refresh or scroll-to-end,
 * and buys a chosen prop through a confirmation popup. onViewCreated wires the refresh layout, the
 * adapter's load-more and a scroll listener, then makes the first request. getListData keeps
 * pageNo across calls and rolls it back when a load-more fails. A successful purchase posts a
 * RefreshPageEvent for PAGE.PROPS and refreshes the user's numbers. The host ShopActivity, when
 * present, supplies the progress dialog and receives scroll-state changes.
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
import com.briviza.mxm.activity.ShopActivity
import com.briviza.mxm.adapter.ShopPropsAdapter
import com.briviza.mxm.base.BindFragment
import com.briviza.mxm.base.setListData
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.databinding.FragmentShopFoodBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.ShopPropsPop
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class ShopPropsFragment : BindFragment<FragmentShopFoodBinding>() {


    companion object {
        @JvmStatic
        fun newInstance(): ShopPropsFragment {
            return ShopPropsFragment()
        }
    } 


    /**
     * One-based page index: a refresh resets it to 1, and a load-more raises it before the request
     * goes out.
     */
    private var pageNo = 1
    private val adapterList = ShopPropsAdapter()
    /**
     * Only the very first load shows the progress dialog; later loads show only the refresh
     * spinner or the load-more footer.
     */
    private var isFirstIn = true
    /**
     * Stays null when the host is not a ShopActivity, and every act?. call is then skipped.
     */
    private var act: ShopActivity? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShopFoodBinding {
        return FragmentShopFoodBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        act = requireActivity() as? ShopActivity

        binding.refreshView.apply {
            setOnRefreshListener {
                getListData()
            }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)

        adapterList.loadMoreModule.isEnableLoadMore = true
        // Scrolling to the end asks for the next page rather than reloading from page 1.
        adapterList.loadMoreModule.setOnLoadMoreListener {
            getListData(false)
        }
        adapterList.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(requireActivity()).play()
            adapterList.getItemOrNull(position)?.let {
                XPopup.Builder(requireActivity()).dismissOnTouchOutside(false)
                    .asCustom(
                        ShopPropsPop(requireContext(), it) { pop ->

                            pop.dismiss()
                            // The popup is dismissed before the purchase starts, so the progress
                            // dialog is not stacked on top of it.
                            buyPropsByCrystal(it.id)

                        }
                    )
                    .show()
            }
        }

        binding.recyclerView.adapter = adapterList

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Passes true only in the idle state, so the host's pager scrolling is turned off
                // while the grid is dragged or settling.
                act?.enableViewPagerScroll(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })
        getListData()
    }

    private fun buyPropsByCrystal(propId: String?) {
        // A blank id returns before the dialog is shown, so the dialog is never left open.
        if (propId.isNullOrBlank()) {
            toast(this, "ID不可为空");
            return;
        }
        act?.progressDialog?.show()
        RxHttp.postForm("app/shopMakeSceneProp/buyPropByCrystal").addAll(
            ParamsString(act).add("propId", propId).param
        ).toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({ msg ->
                act?.progressDialog?.dismiss()
                act?.let {
                    showOkTip(
                        it, msg
                    )
                }
                // Lets any subscriber for the props page reload after the purchase.
                EventBus.getDefault().post(RefreshPageEvent(PAGE.PROPS))
                CommonHttpUtil.refreshUserNum(requireActivity())

            }, {
                act?.progressDialog?.dismiss()
                toast(this, isEmptyOrElse(it.message, "购买失败"))
            })
    }


    private fun getListData(isRefresh: Boolean = true) {
        if (isFirstIn) {
            isFirstIn = false
            act?.progressDialog?.show()
        }
        // Example: with pageNo at 3, a load-more asks for page 4, and a failure brings it back to
        // 3. A refresh always asks for page 1.
        pageNo = if (!isRefresh) pageNo + 1 else 1

        RxHttp.postForm("app/shopMakeSceneProp/list")
            .addAll(ParamsString(requireActivity()).add("pageNo", pageNo.toString()).param)
            .toObservableListBean(ScenePetBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                act?.progressDialog?.dismiss()
                // Skips the view updates once the fragment is detached or being removed, since its
                // views may be gone by then.
                if (!isDetached && !isRemoving) {
                    binding.refreshView.isRefreshing = false
                    adapterList.setListData(it)
                }
            }, {
                act?.progressDialog?.dismiss()
                if (!isDetached && !isRemoving) {
                    binding.refreshView.isRefreshing = false
                    // A failed load-more gives its page back, so the footer's retry asks for it
                    // again.
                    if (!isRefresh) {
                        pageNo--
                        adapterList.loadMoreModule.loadMoreFail()
                    }
                    toast(requireActivity(), "列表加载出错：${it.message ?: "Unknown"}")
                }
            })
    }
}
