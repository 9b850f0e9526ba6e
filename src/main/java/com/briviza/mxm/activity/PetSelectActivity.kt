/*
 * Shows a paged list of the user's pets and hands the tapped one back to the caller as a result.
 * Pull-to-refresh and load-more both call getListData, which shares the pageNo counter: a refresh
 * resets it and a load-more moves it forward. On a tap, the chosen PetMineBean is put in the
 * result Intent under PARAMS_PET, with RESULT_OK. The caller reads it back with getPetSelectData.
 */
package com.briviza.mxm.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.adapter.PetMineAdapter
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.base.setListData
import com.briviza.mxm.bean.PetMineBean
import com.briviza.mxm.databinding.ActivityPetSelectBinding
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.toast
import com.briviza.mxm.util.SoundPlay
import rxhttp.RxHttp

// 宠物选择结果回传参数
private const val PARAMS_PET = "pet"

// 获取宠物参数
fun getPetSelectData(data: Intent?): PetMineBean? = data?.getParcelableExtra(PARAMS_PET)

class PetSelectActivity : BindActivity<ActivityPetSelectBinding>() {

    private var pageNo = 1
    private val adapterList = PetMineAdapter()

    override fun getViewBinding() = ActivityPetSelectBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { SoundPlay.getInstance(this).play(); finish() }
        binding.refreshView.setOnRefreshListener { getListData() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapterList.loadMoreModule.isEnableLoadMore = true
        // Load-more passes false, so the next page is asked for instead of page 1.
        adapterList.loadMoreModule.setOnLoadMoreListener { getListData(false) }
        adapterList.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(this).play()
            // If the adapter has no item at the tapped position, the tap only plays the sound and
            // the screen stays open.
            val petMineBean = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            val data = Intent()
            data.putExtra(PARAMS_PET, petMineBean)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        // The adapter is attached before the first request, so results land in a list that is
        // already on screen.
        binding.recyclerView.adapter = adapterList
        getListData()
    }

    private fun getListData(isRefresh: Boolean = true) {
        // A refresh always asks for page 1. A load-more goes one page past the last one, for
        // example from 2 to 3.
        pageNo = if (isRefresh) 1 else pageNo + 1
        // The form holds the fields that ParamsString builds plus pageNo, and the reply is parsed
        // as a list of PetMineBean.
        RxHttp.postForm("app/userPet/list")
            .addAll(ParamsString(this).add("pageNo", pageNo.toString()).param)
            .toObservableListBean(PetMineBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // The reply can arrive while the screen is finishing or gone, so views are left
                // alone then.
                if (isFinishing || isDestroyed) return@subscribe
                // The spinner is stopped after both success and failure, so pull-to-refresh never
                // stays stuck spinning.
                binding.refreshView.isRefreshing = false
                adapterList.setListData(it)
            }, {
                if (isFinishing || isDestroyed) return@subscribe
                binding.refreshView.isRefreshing = false
                // A failed load-more goes back one page, so the next try asks for it again.
                if (!isRefresh) {
                    pageNo--
                    adapterList.loadMoreModule.loadMoreFail()
                }
                toast("列表加载出错：${it.message ?: "Unknown"}")
            })
    }
}
