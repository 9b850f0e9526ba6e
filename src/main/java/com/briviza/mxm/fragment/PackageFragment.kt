/*
 * Shows the user's items in a two-column grid, in one of two modes (gifts or food) chosen by a
 * boolean argument that newInstance stores. onViewCreated wires the empty-state button,
 * pull-to-refresh, item taps and a scroll listener, then calls getListData. getListData posts to
 * one of two endpoints and either fills the adapter or shows the empty layout. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy; in between, a RefreshPageEvent
 * for its own mode reloads the list.
 */
package com.briviza.mxm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.openAct
import com.briviza.mxm.toast
import com.briviza.mxm.activity.LotteryDrawActivity
import com.briviza.mxm.activity.MyPackageActivity
import com.briviza.mxm.activity.PetListActivity
import com.briviza.mxm.activity.openShopFoodAct
import com.briviza.mxm.adapter.PackageListAdapter
import com.briviza.mxm.base.BindFragment
import com.briviza.mxm.bean.FoodBean
import com.briviza.mxm.databinding.FragmentShopFoodBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.ShopFoodPop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

class PackageFragment : BindFragment<FragmentShopFoodBinding>() {
	/**
	 * Cast with as?, so this is null when the host is not MyPackageActivity, and every act?. call
	 * (progress dialog, navigation, pager toggling) is then skipped.
	 */
	private var act: MyPackageActivity? = null
	/**
	 * Chooses the endpoint, the empty-state texts, where the empty button leads, and which refresh
	 * events this instance answers.
	 */
	private var isGift = false
	private val adapterList: PackageListAdapter = PackageListAdapter()
	
	override fun getViewBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): FragmentShopFoodBinding {
		return FragmentShopFoodBinding.inflate(layoutInflater)
	}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // With no arguments the fragment shows the food list.
            isGift = arguments?.getBoolean(PARAM_GIFT, false) ?: false
        }
        act = requireActivity() as? MyPackageActivity
        binding.apply {
            emptyGotoTv.setOnClickListener {
				SoundPlay.getInstance(requireActivity()).play()
                if (isGift) {
                    act?.openAct(LotteryDrawActivity::class.java)
                } else {
                    openShopFoodAct(requireActivity())
                }
            }

            refreshView.setOnRefreshListener { getListData() }

            recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
            // Load-more stays off because each load replaces the whole list through setList.
            adapterList.loadMoreModule.isEnableLoadMore = false
            adapterList.setOnItemClickListener { _, _, position ->
                SoundPlay.getInstance(requireContext()).play()
                adapterList.getItemOrNull(position)?.run {
                    // The flag is written onto the tapped item itself before the item is handed to
                    // ShopFoodPop, so it is true only in food mode.
                    this.isFood = !isGift
                    XPopup.Builder(requireActivity())
                        .dismissOnTouchOutside(false)
                        .asCustom(
                            ShopFoodPop(
                                requireContext(),
                                this,
                                false,
                                fun(basePopupView: BasePopupView) {
                                    // The popup's callback closes the popup before opening the pet
                                    // list through the host.
                                    basePopupView.dismiss()
                                    act?.openAct(PetListActivity::class.java)
                                })
                        )
                        .show()
                }
            }
            recyclerView.adapter = adapterList
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Page swiping is only allowed while the list is idle
                    act?.run { this.enableViewPagerScroll(newState == RecyclerView.SCROLL_STATE_IDLE) }
                }
            })
        }
        getListData()
    }

    /**
     * Only the first load shows the blocking progress dialog; later loads from swipe or events
     * show at most the refresh spinner.
     */
    private var isFirstIn = true
    private fun getListData() {
        if (isFirstIn) {
            act?.progressDialog?.show()
            isFirstIn = false
        }

        RxHttp.postForm(if (isGift) "app/userGift/list" else "app/userFood/list")
            .addAll(ParamsString(requireActivity()).getParam())
            .toObservableResponseList(FoodBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                act?.run { progressDialog?.dismiss() }
                // The dialog is dismissed first, since it belongs to the activity; the fragment's
                // own views are touched only if it is still attached and not being removed.
                if (isDetached || isRemoving) return@subscribe

                binding.refreshView.isRefreshing = false
                if (it.isEmpty()) {
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    // In gift mode the empty screen invites a lottery draw, otherwise a purchase,
                    // matching the click target set in onViewCreated.
                    binding.emptyGotoTv.text = if (isGift) "去抽奖" else "去购买"
                    binding.emptyTipTv.text = if (isGift) "喵～签到，抽奖都有机会获得礼物哦！" else "喵～食物已经空空如也啦！"
                } else {
                    binding.emptyLayout.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    adapterList.setList(it)
                }
            }, {
                // Same order as the success path: dismiss the dialog, stop if the fragment is
                // leaving, then clear the spinner.
                act?.run { progressDialog?.dismiss() }
                if (isDetached || isRemoving) return@subscribe

                binding.refreshView.isRefreshing = false
                // Falls back to "Unknown" when the throwable carries no message.
                toast("列表加载出错：${it.message ?: "Unknown"}")
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPage(event: RefreshPageEvent) {
        // Each fragment reacts only to its own page: a gift-mode instance receiving PAGE.FOOD does
        // nothing, while the food-mode instance reloads.
        if (event.page == PAGE.GIFT && isGift) {
            getListData()
        } else if (event.page == PAGE.FOOD && !isGift) {
            getListData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check stops a second register call for the same subscriber, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Shared key between newInstance and onViewCreated; both must use it for the mode to carry
         * over.
         */
        private const val PARAM_GIFT = "params"

        @JvmStatic
        fun newInstance(isGift: Boolean = false): PackageFragment {
            val fragment = PackageFragment()
            val args = Bundle()
            // The flag is always written here, so instances made through newInstance never rely on
            // the false default read in onViewCreated.
            args.putBoolean(PARAM_GIFT, isGift)
            fragment.arguments = args
            return fragment
        }
    }
}
