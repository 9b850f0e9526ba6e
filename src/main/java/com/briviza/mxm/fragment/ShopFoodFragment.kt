/*
 * Shows a paged, two-column grid of shop food items with pull-to-refresh and load-more, and lets
 * the user buy an item with crystals after confirming in a popup. onViewCreated wires the refresh,
 * load-more, item-click and scroll listeners, then requests page 1. getListData keeps pageNo in
 * step with refresh and load-more requests. A successful purchase posts a food-page
 * RefreshPageEvent and refreshes the user's numbers, and the host activity's progress dialog is
 * dismissed on every result.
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
import com.briviza.mxm.adapter.ShopFoodAdapter
import com.briviza.mxm.base.BindFragment
import com.briviza.mxm.base.setListData
import com.briviza.mxm.bean.FoodBean
import com.briviza.mxm.databinding.FragmentShopFoodBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.ShopFoodPop
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

/**
 * 功能描述:商店食物页面
 */
class ShopFoodFragment : BindFragment<FragmentShopFoodBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): ShopFoodFragment {
            return ShopFoodFragment()
        }
    }

    /**
     * Null when the host is not a ShopActivity; every use goes through ?. so lists still load,
     * just without the dialog or pager control.
     */
    private var act: ShopActivity? = null
    /**
     * Page most recently requested: reset to 1 on refresh and raised before each load-more
     * request. For example, with pages 1 and 2 shown, load-more asks for 3; if that fails it drops
     * back to 2 so a retry asks for 3 again.
     */
    private var pageNo = 1
    private val adapterList = ShopFoodAdapter()

    /**
     * Only the very first load shows the blocking dialog; later refreshes rely on the swipe
     * indicator instead.
     */
    private var isFirstIn = true

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShopFoodBinding {
        return FragmentShopFoodBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe cast, so a different host activity yields null instead of throwing.
        act = requireActivity() as? ShopActivity

        binding.refreshView.setOnRefreshListener {
            getListData()
        }

        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        adapterList.loadMoreModule.isEnableLoadMore = true
        // Passes false so getListData advances to the next page instead of resetting to 1.
        adapterList.loadMoreModule.setOnLoadMoreListener {
            getListData(false)
        }

        adapterList.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(requireActivity()).play()
            // A position that no longer maps to an item (for example after the list was replaced)
            // gives null, and the click is ignored.
            val bean = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            // Touching outside does not close the popup; its listener dismisses it before the
            // purchase request starts.
            XPopup.Builder(requireActivity()).dismissOnTouchOutside(false)
                .asCustom(ShopFoodPop(requireContext(), bean, listener = {
                    it.dismiss()
                    buyFoodByCrystal(bean.id)
                })).show()
        }

        binding.recyclerView.adapter = adapterList

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 列表静止时才允许父View滑动
                act?.enableViewPagerScroll(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })

        getListData()
    }

    /**
     * 功能描述：使用水晶兑换食物
     */
    private fun buyFoodByCrystal(foodId: String?) {
        // Checked before the dialog is shown, so an empty id never leaves the dialog open.
        if (foodId.isNullOrBlank()) {
            toast("ID不可为空")
            return
        }
        act?.progressDialog?.show()
        RxHttp
            .postForm("app/shopFood/buyFoodByCrystal")
            .addAll(
                ParamsString(act)
                    .add("foodId", foodId)
                    .getParam()
            )
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe(
                {
                    act?.progressDialog?.dismiss()
                    act?.showOkTip(it)
                    // Lets subscribers to the food page reload after stock or prices change.
                    EventBus.getDefault().post(RefreshPageEvent(PAGE.FOOD))
                    requireActivity().run {
                        CommonHttpUtil.refreshUserNum(this)
                    }
                },
                {
                    act?.progressDialog?.dismiss()
                    toast(it.message.isEmptyOrElse("购买失败"))
                }
            )
    }

    private fun getListData(isRefresh: Boolean = true) {
        if (isFirstIn) {
            isFirstIn = false
            act?.progressDialog?.show()
        }
        // Pre-increment, so the request below already carries the new page number.
        pageNo = if (isRefresh) {
            1
        } else {
            ++pageNo
        }
        RxHttp
            .postForm("app/shopFood/list")
            .addAll(ParamsString(requireActivity())
                .add("pageNo", "$pageNo")
                .getParam())
            .toObservableListBean(FoodBean::class.java)
            .lifeOnMain(this)
            .subscribe(
                {
                    act?.progressDialog?.dismiss()
                    // The dialog is dismissed before this check so it never stays up; binding is
                    // only touched while the fragment is still attached.
                    if (isDetached || isRemoving) {
                        return@subscribe
                    }
                    binding.refreshView.isRefreshing = false
                    adapterList.setListData(it)
                },
                {
                    act?.progressDialog?.dismiss()
                    if (isDetached || isRemoving) {
                        return@subscribe
                    }
                    binding.refreshView.isRefreshing = false
                    // A failed load-more gives its page back, so the footer's retry asks for it
                    // again.
                    if (!isRefresh) {
                        pageNo--
                        adapterList.loadMoreModule.loadMoreFail()
                    }
                    requireActivity().toast("列表加载出错：${it.message ?: "Unknown"}")

                }
            )
    }
}
