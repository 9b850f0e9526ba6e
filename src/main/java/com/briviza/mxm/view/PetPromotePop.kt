/*
 * Shows a bottom popup where the user can feed food to a pet, give it gifts, or buy and apply a
 * skin for it. The three tabs share one RecyclerView and one empty-state text. Each tab fetches
 * its list with RxHttp the first time it opens and caches it behind a loaded flag, and later tab
 * switches only rebind the cached adapter through initListData. Clicking an item posts a use or
 * buy request, clears that tab's flag and reloads the list, so the counts shown stay current.
 * Results are stored in feedBean or petSkin before the optional listener is called with this popup
 * and a PetPop value.
 */
package com.briviza.mxm.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.briviza.mxm.R
import com.briviza.mxm.activity.BuyVipActivity
import com.briviza.mxm.activity.openShopFoodAct
import com.briviza.mxm.adapter.PetSkinAdapter
import com.briviza.mxm.adapter.PromoteFoodAdapter
import com.briviza.mxm.bean.FeedBean
import com.briviza.mxm.bean.FoodBean
import com.briviza.mxm.bean.PetSkinBean
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.isVip
import com.briviza.mxm.openAct
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import rxhttp.RxHttp
import rxhttp.wrapper.exception.ParseException

/**
 * petId is sent as userPetId with every request except the food and gift list loads. showSkin
 * decides whether the skin tab is shown. listener runs after a successful feed, a successful gift,
 * or a successful skin change on an already unlocked skin.
 */
class PetPromotePop(
        act: Context,
        private var petId: String,
        private var showSkin: Boolean = false,
        private val listener: ((PetPromotePop, PetPop) -> Unit)? = null
) : BottomPopupView(act) {

    /**
     * The same APNG drawable animates both the loading dialog and the inline loading image, and it
     * is stopped and released in onDismiss.
     */
    private var loadingDrawable: APNGDrawable? = null
    private var loadingIv: ImageView? = null
    private var loadingPopupView: LoadingPopupView? = null
    private var recyclerView: RecyclerView? = null
    private var emptyTv: TextView? = null

    private val adapterFood = PromoteFoodAdapter()
    private val adapterGift = PromoteFoodAdapter()
    private val adapterSkin = PetSkinAdapter()

    private val emptyFoodStr = "喵～食物已经空空如也啦！"
    private val emptyGiftStr = "喵～签到，抽奖都有机会获得礼物哦！"
    private val emptySkinStr = "喵～您暂时还没有皮肤哦！"

    /**
     * Each flag becomes true only after its list loads successfully. It is set back to false after
     * a use or buy, so the next request for that tab fetches the list again instead of reusing
     * stale data.
     */
    private var isFoodLoaded = false
    private var isGiftLoaded = false
    private var isSkinLoaded = false

    /**
     * Holds the dynamicPic of the last skin that was bought or applied successfully. It stays
     * empty until then, and outside code reads it through petSkin.
     */
    private var currentPetSkin: String = ""

    val petSkin: String
        get() = currentPetSkin

    override fun onCreate() {
        super.onCreate()
        // One loading dialog is built here and reused by every request in this popup; it is shown
        // before each post and dismissed in both the success and the error callbacks.
        loadingPopupView = XPopup.Builder(context).asLoading(null, R.layout.xpopup_center_loading, LoadingPopupView.Style.Spinner)
        loadingDrawable = APNGDrawable.fromAsset(context, "loading.png")
        loadingPopupView?.findViewById<ImageView>(R.id.iv_play)?.setImageDrawable(loadingDrawable)
        loadingIv = findViewById(R.id.pop_loading_iv)
        loadingIv?.setImageDrawable(loadingDrawable)

        recyclerView = findViewById(R.id.pop_list_rv)
        emptyTv = findViewById(R.id.pop_empty_tv)

        findViewById<View>(R.id.help_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            XPopup.Builder(context).asCustom(CommonWebPop(context, "https://pets.example/app/userPet/help")).show()
        }

        // The food adapter is bound first because the food tab is the one checked at start.
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = adapterFood
        }

        adapterFood.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(context).play()
            // getItemOrNull ignores a click whose position no longer exists after a reload
            // replaced the list.
            val item = adapterFood.getItemOrNull(position) ?: return@setOnItemClickListener
            // An item without a name is the entry that leads to the food shop
            if (item.name.isNullOrBlank()) {
                dismiss()
                openShopFoodAct(context)
                return@setOnItemClickListener
            }
            feedFoodToPet(item.id)
        }
        adapterGift.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(context).play()
            feedGiftToPet((adapterGift.getItemOrNull(position) ?: return@setOnItemClickListener).id)
        }
        adapterSkin.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(context).play()
            adapterSkin.getItemOrNull(position) ?: return@setOnItemClickListener
            // The skin popup gets the whole skin list and the clicked position. Its callback
            // passes back the chosen skin, or null, in which case nothing happens.
            XPopup.Builder(context).asCustom(PetSkinPop(context, adapterSkin.data, position) {
                if (it != null) buyOrSetSkin(it)
            }).show()
        }

        findViewById<RadioGroup>(R.id.tab_promote_rg).apply {
            // check() is called before the listener is attached, so the starting selection does
            // not trigger a load; the first food load comes from the delayed post below.
            check(R.id.tab_food_rb)
            setOnCheckedChangeListener { _, checkedId ->
                SoundPlay.getInstance(context).play()
                when (checkedId) {
                    R.id.tab_food_rb -> getFoodMineList()
                    R.id.tab_gift_rb -> getGiftMineList()
                    else -> getSkinMineList()
                }
            }
        }
        findViewById<View>(R.id.tab_skin_rb).visibility = if (showSkin) View.VISIBLE else View.GONE

        // The first food load runs 100 ms later through a post on emptyTv. The inline loading
        // image stays visible until that food request succeeds or fails, because only
        // getFoodMineList hides it.
        emptyTv?.postDelayed({
            loadingIv?.visibility = View.VISIBLE
            getFoodMineList()
        }, 100L)
    }

    /**
     * Returns without a request when status is 1, and opens the VIP purchase screen when a non-VIP
     * user picks a skin with vipFree 1. Otherwise it picks the endpoint: an unlocked skin goes to
     * setUsed, a VIP with vipFree 1 goes to buySkinByVip, and anything else goes to
     * buySkinByShard. For example, unlock 0 and vipFree 0 lead to buySkinByShard with mustRefresh
     * true, so the user's counts are refreshed after success.
     */
    internal fun buyOrSetSkin(skinBean: PetSkinBean) {
        if (1 == skinBean.status) return
        if (!isVip(context) && 1 == skinBean.vipFree) return openAct(context, BuyVipActivity::class.java)
        var mustRefresh = false
        val url = if (1 == skinBean.unlock) "app/userPetSkin/setUsed" else {
            if (isVip(context) && 1 == skinBean.vipFree) "app/userPetSkin/buySkinByVip" else {
                mustRefresh = true
                "app/userPetSkin/buySkinByShard"
            }
        }
        loadingPopupView?.show()
        RxHttp.postForm(url)
                .addAll(ParamsString(context).add("userPetId", petId).add("petSkinId", skinBean.id).param)
                .toObservableResponse(String::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            loadingPopupView?.dismiss()
                            // currentPetSkin is set before the listener runs, so the listener can
                            // read petSkin. The listener is only called on the setUsed path, where
                            // unlock is 1.
                            currentPetSkin = skinBean.dynamicPic ?: ""
                            showOkTip(context, it)
                            if (1 == skinBean.unlock) listener?.invoke(this, PetPop.SKIN)
                            // Clearing the flag makes getSkinMineList fetch the list again instead
                            // of rebinding the old cached skin list.
                            isSkinLoaded = false
                            getSkinMineList()
                            if (mustRefresh) CommonHttpUtil.refreshUserNum(context)
                        },
                        {
                            loadingPopupView?.dismiss()
                            showAlertTip(context, isEmptyOrElse(it.message, "Unknown"))
                        }
                )
    }

    private fun feedFoodToPet(foodId: String?) {
        // A blank id only shows a toast, and no request is sent.
        if (foodId.isNullOrBlank()) return toast(this,"ID不可为空")

        loadingPopupView?.show()
        RxHttp.postForm("app/userFood/use")
                .addAll(ParamsString(context).add("userFoodId", foodId).add("userPetId", petId).param)
                .toObservableResponse(FeedBean::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Stored before the listener runs, so the listener can read the result
                            // through feedBean.
                            feedBean = it
                            loadingPopupView?.dismiss()
                            listener?.invoke(this@PetPromotePop, PetPop.FOOD)
                            isFoodLoaded = false
                            getFoodMineList()
                        },
                        {
                            loadingPopupView?.dismiss()
                            // A ParseException with error code "400" shows an alert with the
                            // server message, or the fallback text. Any other failure shows a
                            // toast instead.
                            if ((it as? ParseException)?.errorCode == "400") showAlertTip(context, isEmptyOrElse(it.message, "投喂失败"))
                            else toast(this, isEmptyOrElse(it.message, "Unknown"))
                        }
                )
    }

    private fun feedGiftToPet(giftId: String?) {
        if (giftId.isNullOrBlank()) return toast(this,"ID不可为空")

        loadingPopupView?.show()
        RxHttp.postForm("app/userGift/use")
                .addAll(ParamsString(context).add("userGiftId", giftId).add("userPetId", petId).param)
                .toObservableResponse(FeedBean::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            feedBean = it
                            loadingPopupView?.dismiss()
                            listener?.invoke(this@PetPromotePop, PetPop.GIFT)
                            isGiftLoaded = false
                            getGiftMineList()
                        },
                        {
                            loadingPopupView?.dismiss()
                            if ((it as? ParseException)?.errorCode == "400") showAlertTip(context, isEmptyOrElse(it.message, "赠送失败"))
                            else toast(this, isEmptyOrElse(it.message, "Unknown"))
                        }
                )
    }

    /**
     * Holds the latest FeedBean from either food or gift use. It is null until the first success
     * and is overwritten by each later success.
     */
    var feedBean: FeedBean? = null
        private set

    private fun getFoodMineList() {
        // Once the list is cached, this only switches the shared RecyclerView back to the food
        // adapter.
        if (isFoodLoaded) return initListData(adapterFood, emptyFoodStr)
        RxHttp.postForm("app/userFood/list")
                .addAll(ParamsString(context).param)
                .toObservableResponseList(FoodBean::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // If the views are not bound yet, the response is dropped and the flag
                            // stays false.
                            recyclerView ?: return@subscribe
                            loadingIv?.visibility = View.GONE
                            isFoodLoaded = true
                            // An empty response shows the empty text directly, and no shop entry
                            // is added.
                            if (it.isNullOrEmpty()) {
                                adapterFood.setList(it)
                                recyclerView?.visibility = View.GONE
                                emptyTv?.visibility = View.VISIBLE
                                emptyTv?.text = emptyFoodStr
                                return@subscribe
                            }
                            // A non-empty list gets one extra blank FoodBean at the end, which the
                            // click handler treats as the shop entry because its name is blank.
                            // For example, 3 foods become 4 items, and the last one opens the food
                            // shop.
                            it.add(FoodBean())
                            adapterFood.setList(it)
                            initListData(adapterFood, emptyFoodStr)
                        },
                        {
                            loadingIv?.visibility = View.GONE
                            // The flag stays false after a failure, so the next switch to this tab
                            // tries the request again.
                            isFoodLoaded = false
                            showErrorEvent(it)
                        }
                )
    }

    private fun getGiftMineList() {
        if (isGiftLoaded) return initListData(adapterGift, emptyGiftStr)
        RxHttp.postForm("app/userGift/list")
                .addAll(ParamsString(context).param)
                .toObservableResponseList(FoodBean::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            isGiftLoaded = true
                            // The adapter data is replaced inside a post on the RecyclerView,
                            // after the loaded flag has already been set.
                            recyclerView?.post {
                                adapterGift.setList(it)
                                initListData(adapterGift, emptyGiftStr)
                            }
                        },
                        {
                            isGiftLoaded = false
                            showErrorEvent(it)
                        }
                )
    }

    private fun getSkinMineList() {
        if (isSkinLoaded) return initListData(adapterSkin, emptySkinStr)
        RxHttp.postForm("app/userPetSkin/list")
                .addAll(ParamsString(context).add("userPetId", petId).param)
                .toObservableResponseList(PetSkinBean::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            isSkinLoaded = true
                            recyclerView?.post {
                                adapterSkin.setList(it)
                                initListData(adapterSkin, emptySkinStr)
                            }
                        },
                        {
                            isSkinLoaded = false
                            showErrorEvent(it)
                        }
                )
    }

    /**
     * All three tabs use this method. When the adapter has data, it shows the RecyclerView and
     * sets that adapter on it, and this adapter swap is how a tab switch changes the visible list.
     * Otherwise it hides the list and shows the given empty text.
     */
    private fun initListData(adapter: BaseQuickAdapter<*, *>, empty: String) {
        if (adapter.data.isNullOrEmpty()) {
            recyclerView?.visibility = View.GONE
            emptyTv?.visibility = View.VISIBLE
            emptyTv?.text = empty
        } else {
            recyclerView?.visibility = View.VISIBLE
            emptyTv?.visibility = View.GONE
            recyclerView?.adapter = adapter
        }
    }

    /**
     * A failed load replaces the list area with the error message, or with "Unknown" when the
     * message is empty.
     */
    private fun showErrorEvent(throwable: Throwable) {
        recyclerView?.visibility = View.GONE
        emptyTv?.visibility = View.VISIBLE
        emptyTv?.text = isEmptyOrElse(throwable.message, "Unknown")
    }

    /**
     * Stops the APNG animation, which the loading dialog also uses, before the base popup runs its
     * own dismiss handling.
     */
    override fun onDismiss() {
        loadingDrawable?.stop()
        loadingDrawable = null
        super.onDismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.pop_pet_promote_layout

}
