/*
 * Shows the user's pets as a paged list loaded from "app/userPet/list", with pull-to-refresh and
 * load-more sharing one page counter. Tapping a row fetches that pet's detail and hands it to the
 * host activity. Tapping a child view opens a promote popup, whose callback shows a tip or an
 * unlock popup, posts a refresh event for the food or gift page, and reloads this list. The
 * fragment stays subscribed to EventBus from onCreate to onDestroy and reloads when a PET refresh
 * event arrives.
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
import com.briviza.mxm.activity.PetListActivity
import com.briviza.mxm.activity.openPet
import com.briviza.mxm.adapter.PetMineAdapter
import com.briviza.mxm.base.BindFragment
import com.briviza.mxm.base.setListData
import com.briviza.mxm.bean.PetBean
import com.briviza.mxm.bean.PetMineBean
import com.briviza.mxm.databinding.FragmentShopFoodBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.toast
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.MoodUnlockPop
import com.briviza.mxm.view.PetPop
import com.briviza.mxm.view.PetPromotePop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

class PetMineFragment : BindFragment<FragmentShopFoodBinding>() {
    /**
     * Null when the host is not a PetListActivity; every use goes through ?., so the progress
     * dialog, tips and pager control are silently skipped then.
     */
    var act: PetListActivity? = null
    /**
     * One-based page sent with each list request. A refresh resets it to 1, a load-more adds 1,
     * and a failed load-more takes the 1 back.
     */
    private var pageNo = 1
    private val adapterList = PetMineAdapter()
    /**
     * Stays true only until the first getListData call, so the progress dialog appears only for
     * the initial load; later refreshes show just the swipe indicator.
     */
    private var isFirstIn = true

    companion object {
        @JvmStatic
        fun newInstance(): PetMineFragment {
            return PetMineFragment()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShopFoodBinding {
        return FragmentShopFoodBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null instead of throwing when the host activity is of another type.
        act = requireActivity() as? PetListActivity
        binding.refreshView.setOnRefreshListener {
            getListData(true)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapterList.loadMoreModule.isEnableLoadMore = true
        adapterList.loadMoreModule.setOnLoadMoreListener { getListData(false) }
        adapterList.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(requireActivity()).play()
            // getItemOrNull gives null for a position outside the current data, which ends the
            // click without a request.
            if (adapterList.getItemOrNull(position) == null) return@setOnItemClickListener
            getPetDetailInfo(adapterList.getItemOrNull(position)?.id)
        }
        adapterList.setOnItemChildClickListener { _, _, position ->
            SoundPlay.getInstance(requireActivity()).play()
            adapterList.getItemOrNull(position) ?: return@setOnItemChildClickListener
            // The pet id falls back to an empty string. The callback receives the popup and the
            // chosen type once that popup reports a result.
            XPopup.Builder(requireActivity()).asCustom(
                PetPromotePop(requireActivity(), adapterList.getItemOrNull(position)?.id ?: "",false,
                    { feedPop, selectType ->
                        val unlockSkill = feedPop.feedBean?.unlockSkill
                        // With no unlocked skill, a tip is shown, using a default text when the
                        // popup has none; otherwise MoodUnlockPop presents the skill.
                        if (unlockSkill == null) {
                                act?.let {
                                    showAlertTip(it, feedPop.feedBean?.tips ?: "谢谢主人，可好吃了！")
                                }
                        } else {
                            XPopup.Builder(requireActivity()).asCustom(MoodUnlockPop(requireContext(), unlockSkill)).show()
                        }
                        // FOOD maps to the food page; any other selectType refreshes the gift
                        // page.
                        EventBus.getDefault().post(
                            RefreshPageEvent(if (selectType == PetPop.FOOD) PAGE.FOOD else PAGE.GIFT)
                        )
                        // Reloads from page 1 so the rows show the state after feeding or gifting.
                        getListData(true)
                    }
                )
            ).show()
        }
        binding.recyclerView.adapter = adapterList
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Pager swiping is allowed only while the list is idle, so a drag or fling of the
                // list does not also switch pages.
                act?.enableViewPagerScroll(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })
        getListData(true)
    }

    private fun getPetDetailInfo(petId: String?) {
        // A null or blank id stops here with a toast, before the dialog is shown, so no dialog is
        // left open.
        if (petId.isNullOrBlank()) {
            toast("ID不可为空"); return
        }
        // Both the success and error branches dismiss this dialog.
        act?.progressDialog?.show()
        RxHttp.postForm("app/userPet/detail")
            .addAll(ParamsString(requireActivity())
                .add("userPetId", petId)
                .getParam())
            .toObservableResponse(PetBean::class.java)
            .lifeOnMain(this)
            .subscribe(
                { petBean ->
                act?.progressDialog?.dismiss()
                    requireActivity().openPet(petBean)
                },
                { e ->
                act?.progressDialog?.dismiss()
                    toast("获取数据失败：${e.message ?: "Unknown"}")
                }
            )
    }

    private fun getListData(isRefresh: Boolean = true) {
        if (isFirstIn) {
            act?.progressDialog?.show()
            isFirstIn = false
        }
        // Example: after pages 1 and 2 have loaded, pageNo is 2, so a load-more requests 3, while
        // a refresh requests 1 again.
        pageNo = if (isRefresh) 1 else pageNo + 1
        RxHttp.postForm("app/userPet/list")
            .addAll(ParamsString(requireActivity()).add("pageNo", "$pageNo").getParam())
            .toObservableListBean(PetMineBean::class.java)
            .lifeOnMain(this)
            .subscribe(
                { listBean ->
                act?.progressDialog?.dismiss()
                    // The dialog is dismissed first, but a response that arrives after the
                    // fragment is detached or being removed does not touch the binding or the
                    // adapter.
                    if (isDetached || isRemoving) return@subscribe
                    binding.refreshView.isRefreshing = false
                    adapterList.setListData(listBean)
                },
                { e ->
                act?.progressDialog?.dismiss()
                    if (isDetached || isRemoving) return@subscribe
                    binding.refreshView.isRefreshing = false
                    // A failed load-more gives its page back, so the footer's retry asks for it
                    // again.
                    if (!isRefresh) {
                        pageNo--
                        adapterList.loadMoreModule.loadMoreFail()
                    }
                    requireActivity().toast("列表加载出错：${e.message ?: "Unknown"}")
                }
            )
    }

    // 使用Subscribe注解声明处理方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPage(event: RefreshPageEvent) {
        // Refresh events meant for other pages are ignored.
        if (event.page != PAGE.PET) return
        getListData(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check keeps the fragment from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so events can still arrive
        // between onDestroyView and this call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
