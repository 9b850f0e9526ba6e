/*
 * Shows one pet passed in as a parcelable extra, lists its favors and skins in two horizontal
 * lists, and lets the user rename it or buy or apply a skin. openPet builds the intent, onCreate
 * reads petBean, and initViews fills the views and wires the click handlers. A tapped skin opens
 * PetSkinPop, whose callback feeds buyOrSetSkin. That method picks an endpoint, posts the request,
 * and on success reloads the pet through getPetDetailInfo, which replaces petBean and the skin
 * list. Renaming goes from CommonInputPop to updatePetName, and successful changes post
 * RefreshPageEvent so other pages reload.
 */
package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.adapter.PetFavorDetailAdapter
import com.briviza.mxm.adapter.PetSkinAdapter
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.PetBean
import com.briviza.mxm.bean.PetSkinBean
import com.briviza.mxm.databinding.ActivityPetDetailBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.isVip
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.openAct
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.CommonInputPop
import com.briviza.mxm.view.PetMoodPop
import com.briviza.mxm.view.PetSkinPop
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import rxhttp.wrapper.exception.ParseException

/**
 * The "pet" extra that PetDetailActivity reads.
 */
private const val PARAM_PET = "pet"

/**
 * Puts the pet under PARAM_PET, the same key onCreate reads back with getParcelableExtra, so
 * PetBean has to be Parcelable.
 */
fun Context.openPet(pet: PetBean) {
    val intent = Intent(this, PetDetailActivity::class.java)
    intent.putExtra(PARAM_PET, pet)
    startActivity(intent)
}

class PetDetailActivity : BindActivity<ActivityPetDetailBinding>() {

    /**
     * Stays null until onCreate reads the extra, and is replaced by the server copy after each
     * successful skin request. Every access uses ?. so a missing extra does not crash.
     */
    private var petBean: PetBean? = null
    private val adapterFavor = PetFavorDetailAdapter()
    private val adapterSkin = PetSkinAdapter()
    override fun getViewBinding(): ActivityPetDetailBinding {
        return ActivityPetDetailBinding.inflate(layoutInflater)
    }

    override fun initSystemBar(isLight: Boolean) {
        super.initSystemBar(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        petBean = intent?.getParcelableExtra(PARAM_PET)
        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }
        binding.petNameTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
        }
        initViews()
    }

    private fun initViews() {
        ImageLoader.showOriginImage(this, binding.petShowIv, petBean?.showPic)
        binding.petNameTv.text = petBean?.name
        val breed = petBean?.breed
        val grade = petBean?.gradeName
        // trimMargin drops the blank first and last lines and strips each line up to and including
        // '|', leaving three label lines.
        binding.petIntroTv.text = """
            |品种：$breed
            |稀有度：$grade
            |好感度：${petBean?.levelName}
        """.trimMargin()
        binding.petMemoTv.text = petBean?.memo
        binding.petFavorRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.petFavorRv.adapter = adapterFavor
        adapterFavor.setList(petBean?.skList)
        adapterFavor.setOnItemClickListener { adapter, view, position ->
            SoundPlay.getInstance(this).play()
            // A stale position yields null, and the tap is then ignored.
            val favor = adapterFavor.getItemOrNull(position) ?: return@setOnItemClickListener
            val pop = XPopup.Builder(this).asCustom(PetMoodPop(this, favor))
            pop.show()
        }
        binding.petSkinRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapterSkin.setOnItemClickListener { adapter, view, position ->
            SoundPlay.getInstance(this).play()
            val pop = XPopup.Builder(this)
                .asCustom(PetSkinPop(this, petBean?.petSkinList ?: listOf(), position) {
                    if (it != null) {
                        buyOrSetSkin(it)
                    }
                })
            pop.show()
        }
        binding.petSkinRv.adapter = adapterSkin
        adapterSkin.setList(petBean?.petSkinList)

        binding.petNameTv.setOnClickListener {
            // Touching outside does not dismiss the popup, and blank input returns before
            // pop.dismiss(). So the dialog stays open until a non-blank name is entered.
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(CommonInputPop(this, "编辑宠物昵称", binding.petNameTv.text?.toString() ?: "", "给宠物取个名字吧喵～", 5) { pop, content ->
                    if (content.isBlank()) {
                        toast("给宠物取个名字吧喵～")
                        return@CommonInputPop
                    }
                    pop.dismiss()
                    updatePetName(content)
                })
                .show()
        }
    }

    /**
     * 购买或使用皮肤
     */
    private fun buyOrSetSkin(skin: PetSkinBean) {
        // A skin with status 1 makes the whole method a no-op.
        if (skin.status != 1) {
            // A non-VIP user tapping a vipFree skin is sent to BuyVipActivity and no request is
            // made.
            if (!this.isVip() && skin.vipFree == 1) {//非会员，要开通vip
                openAct(BuyVipActivity::class.java)
                return
            }
            var refreshUserNum = false
            // Endpoint choice, checked in order: unlock == 1 gives setUsed whatever the VIP state.
            // A VIP user with vipFree == 1 gives buySkinByVip. Everything else buys with shards
            // and sets refreshUserNum. For example, a non-VIP user with unlock 0 and vipFree 0
            // falls to the else branch and gets buySkinByShard.
            val url = when {
                skin.unlock == 1 -> { //直接使用
                    "app/userPetSkin/setUsed"
                }
                this.isVip() -> { //会员
                    if (skin.vipFree == 1) { //vip免费领取
                        "app/userPetSkin/buySkinByVip"
                    } else { //碎片兑换
                        refreshUserNum = true
                        "app/userPetSkin/buySkinByShard"
                    }
                }
                else -> { //普通用户，碎片兑换
                    refreshUserNum = true
                    "app/userPetSkin/buySkinByShard"
                }
            }
            // Both subscribe callbacks dismiss this dialog.
            progressDialog.show()
            RxHttp.postForm(url)
                .addAll(ParamsString(this)
                    .add("userPetId", petBean?.id)
                    .add("petSkinId", skin.id)
                    .param)
                .toObservableResponse(String::class.java)
                .lifeOnMain(this)
                .subscribe({

                    progressDialog.dismiss()

                    this.showOkTip(it)
                    // Only the setUsed path swaps the displayed picture and tells the pet and
                    // scene pages to refresh; purchases only reload the details below.
                    if (skin.unlock == 1) {
                        ImageLoader.showOriginImage(this, binding.petShowIv, skin.staticPic)

                        EventBus.getDefault().post(RefreshPageEvent(PAGE.PET))
                        EventBus.getDefault().post(RefreshPageEvent(PAGE.SCENE))
                    }
                    // Refetches so the skin list shows the new state after the request.
                    getPetDetailInfo()
                    if (refreshUserNum) {
                        CommonHttpUtil.refreshUserNum(this)
                    }
                }, {
                    progressDialog.dismiss()
                    // A ParseException with code "400" shows the server message in an alert. Any
                    // other failure shows a toast asking the user to retry.
                    if (it is ParseException && it.errorCode == "400") {
                        showAlertTip(it.message.isEmptyOrElse("Unknown"))
                    } else
                        toast("出错了：${it.message ?: "Unknown"}，请重试！")
                })
        }
    }

    /**
     * 修改宠物昵称
     */
    private fun updatePetName(nameNew: String) {
        progressDialog.show()
        RxHttp.postForm("app/userPet/editName")
            .addAll(ParamsString(this)
                .add("userPetId", petBean?.id)
                .add("name", nameNew).param)
            .toObservableResponse(String::class.java).lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                this.showOkTip(it)
                // The label is updated from the submitted text instead of refetching, so
                // petBean.name keeps the old value.
                binding.petNameTv.text = nameNew

                EventBus.getDefault().post(RefreshPageEvent(PAGE.PET))
            }, {
                progressDialog.dismiss()
                showAlertTip(it.message.isEmptyOrElse("修改失败，请重试！"))
            })
    }

    /**
     * 获取宠物详情
     */
    private fun getPetDetailInfo() {
        RxHttp.postForm("app/userPet/detail")
            .addAll(ParamsString(this)
                .add("userPetId", petBean?.id)
                .param)
            .toObservableResponse(PetBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                petBean = it
                // Only the skin list is re-rendered; the picture, name and intro text keep
                // whatever they already showed.
                adapterSkin.setList(it?.petSkinList)
            }, {
                toast("获取数据失败：${it.message ?: "Unknown"}")
            })
    }
}
