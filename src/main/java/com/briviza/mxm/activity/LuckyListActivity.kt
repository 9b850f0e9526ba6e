/*
 * Shows a two-column grid of pets that can be obtained with lucky clovers, loaded from the server,
 * and lets the user open a pet's detail popup and exchange clovers for it. onCreate wires the
 * views and starts the first load. Tapping an item fetches that pet's detail and opens
 * PetIntroPop, whose confirm callback calls exchangeCoinToPet. A successful exchange lowers the
 * clover count kept in Preferences, posts a LUCKY refresh event and reloads the grid. The shared
 * progressDialog covers each request.
 */
package com.briviza.mxm.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.adapter.LuckyListAdapter
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.PetBean
import com.briviza.mxm.databinding.ActivityLuckyListBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.PetIntroPop
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class LuckyListActivity : BindActivity<ActivityLuckyListBinding>() {

    private val adapterList: LuckyListAdapter = LuckyListAdapter()

    /**
     * Stays true only until the first getListData call, so later reloads skip the progress dialog.
     */
    private var isFirstIn: Boolean = true

    override fun getViewBinding(): ActivityLuckyListBinding {
        return ActivityLuckyListBinding.inflate(layoutInflater)
    }

    override fun initSystemBar(isLight: Boolean) {

        // Ignores the passed flag and always requests the light system-bar style.
        super.initSystemBar(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }
        // The clover count comes from local preferences, not from the list request, and only an
        // exchange in this screen changes it.
        binding.luckyNumTv.text = Preferences.getNumLucky(this).toString()
        binding.luckyNumTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            showAlertTip(this, "喵~收集的幸运草可用于兑换喜欢的萌宠~")
        }
        binding.refreshView.setOnRefreshListener {
            getListData()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = adapterList
        adapterList.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(this).play()
            // Returns quietly when the position no longer maps to an item.
            val petBean = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            getPetDetailInfo(petBean)
        }
        getListData()
    }

    private fun getListData() {
        // Only the first load shows the progress dialog; later loads use the pull-to-refresh indicator
        if (isFirstIn) {
            progressDialog.show()
        }
        // Cleared before the request finishes, so even if the first load fails, a pull-to-refresh
        // retry runs without the dialog.
        isFirstIn = false
        RxHttp.postForm("app/summonPet/luckyPetList")
            .addAll(ParamsString(this).param)
            .toObservableResponseList(PetBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // Both branches stop the refresh spinner and dismiss the dialog, whichever of the
                // two started the load.
                binding.refreshView.isRefreshing = false
                adapterList.setList(it)
                progressDialog.dismiss()
            }, {
                binding.refreshView.let { v ->
                    progressDialog.dismiss()
                    v.isRefreshing = false
                    v.toast("加载出错：${it.message ?: "Unknown"}")
                }
            })
    }

    /**
     * Called from the detail popup. luckyNum is the pet's clover cost and is subtracted locally
     * only after the server accepts the exchange. The server's response string is shown as the
     * success tip.
     */
    fun exchangeCoinToPet(petId: String?, luckyNum: Int) {
        if (petId.isNullOrBlank()) {
            toast("ID 不可为空")
            return
        }
        progressDialog.show()
        RxHttp.postForm("app/summonPet/summonByLucky")
            .addAll(ParamsString(this).add("petId", petId).param)
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                showOkTip(this@LuckyListActivity, it)
                // For example, 10 stored clovers and a cost of 3 saves 7 and displays 7.
                val lucky = Preferences.getNumLucky(this@LuckyListActivity) - luckyNum
                Preferences.setNumLucky(this@LuckyListActivity, lucky)
                // Lets other screens subscribed to PAGE.LUCKY reload their data.
                EventBus.getDefault().post(RefreshPageEvent(PAGE.LUCKY))
                binding.luckyNumTv.text = lucky.toString()
                // Reloads the grid so it reflects the server's state after the exchange.
                getListData()
            }, {
                progressDialog.dismiss()
                showAlertTip(this@LuckyListActivity, it.message ?: "Unknown")
            })
    }

    private fun getPetDetailInfo(petBean: PetBean) {
        progressDialog.show()
        RxHttp.postForm("app/summonPet/luckyPetDetail")
            .addAll(ParamsString(this).add("petId", petBean.id).param)
            .toObservableResponse(PetBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                XPopup.Builder(this@LuckyListActivity)
                    .asCustom(PetIntroPop(this@LuckyListActivity, it) {
                        // Uses the list item's id and cost rather than the fetched detail. A null
                        // cost becomes 0, so nothing is deducted locally.
                        exchangeCoinToPet(petBean.id, petBean.luckyCloverNum ?: 0)
                    }).show()
            }, {
                progressDialog.dismiss()
                toast("获取数据失败：${it.message ?: "Unknown"}")
            })
    }
}
