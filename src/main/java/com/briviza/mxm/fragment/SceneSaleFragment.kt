/*
 * Shows a paged list of scenes for sale and lets the user open a preview or buy a scene by tapping
 * its price. getListData drives the paging: a refresh resets pageNo to 1, and a load-more moves it
 * to the next page. buyScene chooses the VIP or the crystal purchase endpoint. On success it
 * updates the stored crystal balance and the tapped row, then posts RefreshPageEvent for
 * PAGE.SCENE. The fragment listens on EventBus from onCreate to onDestroy, so that event, whether
 * posted here or elsewhere, reloads page 1.
 */
package com.briviza.mxm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.activity.SceneListActivity
import com.briviza.mxm.activity.openBuyVip
import com.briviza.mxm.activity.openScenePreview
import com.briviza.mxm.adapter.SceneShopAdapter
import com.briviza.mxm.base.BindFragment
import com.briviza.mxm.base.setListData
import com.briviza.mxm.bean.SceneBean
import com.briviza.mxm.databinding.FragmentShopFoodBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.wrapper.exception.ParseException

class SceneSaleFragment : BindFragment<FragmentShopFoodBinding>() {

	companion object {
		@JvmStatic
		fun newInstance(): SceneSaleFragment {
			return SceneSaleFragment()
		}
	}

	/**
	 * Null when the host is not a SceneListActivity, and the calls made through ?. on it, such as
	 * dialogs, balance refresh and pager locking, are then skipped.
	 */
	private var act: SceneListActivity? = null
	private var pageNo = 1
	private val adapterList: SceneShopAdapter = SceneShopAdapter()
	/**
	 * Only the first load shows the progress dialog; later loads rely on the swipe indicator or
	 * the load-more footer.
	 */
	private var isFirstIn = true

	override fun getViewBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): FragmentShopFoodBinding {
		return FragmentShopFoodBinding.inflate(layoutInflater)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		act = requireActivity() as? SceneListActivity

		binding.apply {
			refreshView.setOnRefreshListener { getListData() }

			recyclerView.setLayoutManager(LinearLayoutManager(requireActivity()))

			adapterList.loadMoreModule.isEnableLoadMore = true
			adapterList.loadMoreModule.setOnLoadMoreListener { getListData(false) }
			adapterList.setOnItemClickListener { _, _, position ->
				SoundPlay.getInstance(requireActivity()).play()
				val bean = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
				requireActivity().openScenePreview(bean)
			}
			adapterList.setOnItemChildClickListener { _, view, position ->
				SoundPlay.getInstance(requireContext()).play()
				if (view.id == R.id.item_price_tv) {
					val bean = adapterList.getItemOrNull(position)
						?: return@setOnItemChildClickListener
					buyScene(bean, position)
				}
			}
			recyclerView.adapter = adapterList
			recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
					super.onScrollStateChanged(recyclerView, newState)
					// The pager may swipe only while the list is idle, so a drag on the list is
					// not taken over by the pager.
					act?.enableViewPagerScroll(newState == RecyclerView.SCROLL_STATE_IDLE)
				}
			})
		}
		getListData()
	}

	private fun buyScene(
		it: SceneBean,
		position: Int
	) {
		val sceneId = it.id
		if (sceneId.isNullOrBlank()) {
			requireActivity().toast("ID不可为空")
		} else {

			// Only own == 1 counts as owned; null or any other value goes on to purchase, and
			// tapping the price of an owned scene does nothing.
			if (it.own == null || it.own != 1) {
				val isVipFree = it.vipFree != null && it.vipFree == 1
				// A VIP-free scene at user level 0 opens the VIP purchase instead of calling the
				// server; at any other level it uses the VIP endpoint.
				if (isVipFree && Preferences.getUserLevel(act) == 0) {
					openBuyVip(requireContext())
				} else {

					act?.progressDialog?.show()
					RxHttp.postForm(if (isVipFree) "app/userMakeScene/buyMakeSceneByVip" else "app/userMakeScene/buyMakeSceneByCrystal")
						.addAll(ParamsString(act).add("makeSceneId", sceneId).param)
						.toObservableResponse(String::class.java)
						.lifeOnMain(this)
						.subscribe({ result: String ->
							act?.progressDialog?.dismiss()
							act?.apply { showOkTip(result) }
							// The balance is updated locally rather than refetched. For example,
							// 50 held and a price of 20 leaves 30, and a null price or a VIP claim deducts 0.
							val crystalNum =
								Preferences.getNumCrystal(requireActivity()) - (if (isVipFree) 0 else it.crystalNum ?: 0)
							Preferences.setNumCrystal(requireActivity(), crystalNum)
							act?.refreshCrystalNum(crystalNum)
							// Setting own = 1 on the bean and writing it back at position makes
							// the row show as owned, so a second tap is ignored before the refresh
							// event reloads page 1.
							it.own = 1
							adapterList.setData(position, it)
							EventBus.getDefault().post(RefreshPageEvent(PAGE.SCENE))
						}) { throwable: Throwable ->
							act?.progressDialog?.dismiss()
							// A ParseException with code "400" shows the server message in an
							// alert, while every other failure shows a retry toast.
							if (throwable is ParseException && throwable.errorCode == "400") {
								act?.showAlertTip(throwable.message ?: "Unknown")
							} else {
								act?.toast("购买失败：" + (throwable.message ?: "Unknown") + "，请重试！")
							}
						}
				}
			}
		}
	}

	private fun getListData(isRefresh: Boolean = true) {

		if (isFirstIn) {
			act?.progressDialog?.show()
			isFirstIn = false
		}

		if (isRefresh) {
			// For example, with pages 1 and 2 loaded, pageNo is 2 and a load-more requests page 3,
			// but a pull refresh requests page 1 again.
			pageNo = 1
		} else {
			pageNo++
		}

		RxHttp.postForm("app/userMakeScene/saleList")
			.addAll(ParamsString(requireActivity()).add("pageNo", pageNo.toString()).param)
			.toObservableListBean(SceneBean::class.java)
			.lifeOnMain(this)
			.subscribe({ list ->
				act?.progressDialog?.dismiss()
				// The response can arrive while the fragment is leaving, so the binding is only
				// touched while it is neither detached nor being removed.
				if (!this.isDetached && !this.isRemoving) {
					binding.refreshView.isRefreshing = false
					list.apply {
						adapterList.setListData(this)
					}
				}
			}) { throwable ->
				act?.progressDialog?.dismiss()
				if (!this.isDetached && !this.isRemoving) {
					binding.refreshView.isRefreshing = false
					// A failed load-more gives its page back, so the footer's retry asks for it
					// again.
					if (!isRefresh) {
						pageNo--
						adapterList.loadMoreModule.loadMoreFail()
					}
					requireActivity().toast("列表加载出错：" + (throwable.message ?: "Unknown"))
				}
			}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onRefreshPage(event: RefreshPageEvent) {
		when (event.page) {
			PAGE.SCENE -> getListData()
			else -> {}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The check stops a second register call, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
	}

	override fun onDestroy() {
		// Unregistering here pairs with the register in onCreate, so a recreated view still gets
		// the page-refresh events.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this)
		}
		super.onDestroy()
	}
}
