/*
 * Presents a bottom popup of scene props split into tabs: a mine tab of props the user holds, plus
 * one shop tab per type fetched from the server. mapPropsAvaNum keeps an available count per prop
 * and is shared by all tabs, while mapPropsList marks which tabs are loaded so that revisiting one
 * recomputes counts from the map instead of refetching. Tapping a held prop spends one and passes
 * it to the listener, and tapping a shop prop spends one or asks to buy it through buyProps.
 * reAddProps adds a returned prop back, and onCreate adds the mine tab before fetching the other
 * types.
 */
package com.briviza.mxm.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.adapter.MyPropsAdapter
import com.briviza.mxm.adapter.ScenePropsAdapter
import com.briviza.mxm.bean.BuyPropBean
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.bean.TypeBean
import com.briviza.mxm.getDp
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.isNullOrLess0
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.showAlertTip
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.SoundPlay

import rxhttp.RxHttp

/**
 * Type id of the mine ("我的") tab, its key in currentType and mapPropsList.
 */
private const val MINE = "000"

/**
 * 场景中使用的道具选择窗口
 *
 * @param listener (弹窗, 选中的道具)
 */
class ScenePropsPop(act: Context, private val makeSceneId: String,
                    private val listener: ((ScenePropsPop, ScenePetBean) -> Unit)? = null) : BottomPopupView(act) {
    /**
     * Both adapters share one RecyclerView, and initListData attaches whichever list is shown.
     */
    private val adapterShopProps: ScenePropsAdapter = ScenePropsAdapter()
    private val adapterMyProps: MyPropsAdapter = MyPropsAdapter()

    //道具数量
    private val mapPropsAvaNum = HashMap<String, Int>()

    //商城道具
    private val mapPropsList = HashMap<String, ArrayList<ScenePetBean>>()
    /**
     * Stays "" until a tab is first selected, then holds MINE or the shop type id; reAddProps uses
     * it to find which cached shop list to update.
     */
    private var currentType = ""

    private var loadingPopupView: LoadingPopupView? = null
    /**
     * One drawable is shared by the loading popup and loadingIv, and it is stopped in onDismiss.
     */
    private var loadingDrawable: APNGDrawable? = null

    /**
     * Shown while a request runs, and also the view every request is bound to with lifeOnMain, so
     * requests need onCreate to have run first.
     */
    private var loadingIv: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var emptyTv: TextView? = null
    private var radioGroup: RadioGroup? = null

    override fun onCreate() {
        super.onCreate()
        loadingPopupView = XPopup.Builder(context).asLoading(null, R.layout.xpopup_center_loading, LoadingPopupView.Style.Spinner)
        loadingDrawable = APNGDrawable.fromAsset(context, "loading.png")
        loadingPopupView?.findViewById<ImageView>(R.id.iv_play)?.setImageDrawable(loadingDrawable)
        loadingIv = findViewById(R.id.pop_loading_iv)
        loadingIv?.setImageDrawable(loadingDrawable)
        recyclerView = findViewById(R.id.pop_list_rv)
        emptyTv = findViewById(R.id.pop_empty_tv)
        val helpIv = findViewById<View>(R.id.help_iv)
        helpIv.setOnClickListener {
            SoundPlay.getInstance(context).play()
            XPopup.Builder(context).asCustom(CommonWebPop(context, "https://help.example/app/userPet/help")).show()
        }
        radioGroup = findViewById(R.id.tab_promote_rg)
        // Checks a tab from the layout first; the mine tab is added later, and the delayed block
        // in this method checks it.
        radioGroup?.check(R.id.tab_food_rb)

        // Lays the props out in two rows that scroll sideways.
        recyclerView?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        recyclerView?.adapter = adapterMyProps
        //我的道具点击
        adapterMyProps.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(context).play()
            // A stale position with no item is ignored.
            val item = adapterMyProps.getItemOrNull(position) ?: return@setOnItemClickListener
            //数量减1
            if (item.num != 0) {
                // A null num passes the check above and becomes 0 here. Example: num 3 becomes 2
                // and the row is updated; num 1 becomes 0, the row is removed and the empty hint
                // may show.
                val newNum = ((item.num ?: 0) - 1).coerceAtLeast(0)
                item.num = newNum
                // Counts for held props are keyed by propId, with "1" when it is null.
                val avaUid = item.propId ?: "1"
                mapPropsAvaNum[avaUid] = newNum
                if (newNum == 0) {
                    adapterMyProps.remove(item)
                    initListData(adapterMyProps, "喵～没有可用于装饰的道具")
                } else {
                    adapterMyProps.setData(position, item)
                }
            }
            // The listener is called even when the count was already 0 and nothing was spent.
            listener?.invoke(this@ScenePropsPop, item)
        }

        //商城道具点击
        adapterShopProps.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(context).play()
            val item = adapterShopProps.getItemOrNull(position) ?: return@setOnItemClickListener
            // Shop props are keyed by id, which equals propId because getPropsItemList copies id
            // into propId.
            if ((item.num ?: 0) > 0) {
                val newNum = ((item.num ?: 0) - 1).coerceAtLeast(0)
                item.num = newNum
                mapPropsAvaNum[item.id ?: "1"] = newNum
                adapterShopProps.setData(position, item)
                // The listener gets the matching row from the mine list, not the shop row, and is
                // skipped if there is none; that row's num is left as is until getMinePropsList
                // recomputes it from the map.
                val myProps = adapterMyProps.data.firstOrNull { it.propId == item.propId } ?: return@setOnItemClickListener
                listener?.invoke(this@ScenePropsPop, myProps)
            } else {
                // With no count left, a confirm popup offers to buy the prop for its crystal
                // price.
                XPopup.Builder(context).asCustom(CommonConfirmPop(context, "购买提示", "喵，是否消耗${item.crystalNum ?: 0}水晶购买当前道具？") {
                    if (it) {
                        buyProps(item)
                    }
                }).show()
            }
        }
        // The mine tab becomes child 0 of the group, ahead of the type tabs fetched below.
        initTypeRadioBtn(TypeBean("我的", MINE))
        // After 100 ms, checking child 0 fires its listener, which loads the mine list, and then
        // the type tabs are fetched and appended.
        emptyTv?.postDelayed({
            radioGroup?.getChildAt(0).let { view ->
                (view as? RadioButton)?.isChecked = true
            }
            getPropsTypeList()
        }, 100)
    }

    /**
     * 重新将物品加入背包
     * @param bean ScenePetBean
     */
    fun reAddProps(bean: ScenePetBean) {
        // The count key is derived from propId, with bean.id passed to isEmptyOrElse as the
        // alternative.
        val avaUid = bean.propId.isEmptyOrElse(bean.id ?: "")
        // Adds one to the stored count, with a floor of 1. Example: a stored 2 becomes 3, and a
        // missing entry becomes 1.
        val newNum = ((mapPropsAvaNum[avaUid] ?: 0) + 1).coerceAtLeast(1)
        mapPropsAvaNum[avaUid] = newNum
        //更新我的道具列表
        val indexInMine = adapterMyProps.data.indexOfFirst { it.propId == avaUid }
        // A prop not yet in the mine list is appended with the new count, and its propId is filled
        // from id so later propId lookups match it.
        if (indexInMine < 0) {
            bean.num = newNum
            if (bean.propId.isNullOrBlank()) bean.propId = bean.id
            adapterMyProps.addData(bean)
            if (currentType == MINE) {
                initListData(adapterMyProps, "")
            }
        } else {
            //已有就只改中数量
            val item = adapterMyProps.getItem(indexInMine)
            item.num = newNum
            adapterMyProps.setData(indexInMine, item)
        }
        //更新商城列表
        if (currentType.isEmpty()) return
        val indexInShop = mapPropsList[currentType]?.indexOfFirst { it.id == avaUid } ?: return
        if (indexInShop < 0) return
        val item = mapPropsList[currentType]?.get(indexInShop) ?: return
        item.num = newNum
        mapPropsList[currentType]?.set(indexInShop, item)
        adapterShopProps.setData(indexInShop, item)
    }

    /**
     * 商城中购买道具
     *
     * @param toBuy ScenePetBean? 待购买道具
     */
    fun buyProps(toBuy: ScenePetBean?) {
        // A null or blank id returns without sending a request.
        val avaUid = toBuy?.id ?: return
        if (avaUid.isBlank()) return
        loadingIv?.visibility = View.VISIBLE
        // Sends the prop id as propId. On success the bean receives the userPropId from the
        // response, its count is set to 0 and it goes to the listener; on failure an alert shows
        // the error message or a default text.
        RxHttp.postForm("app/shopMakeSceneProp/buyPropByCrystal")
                .addAll(ParamsString(context)
                        .add("propId", avaUid)
                        .param).toObservableResponse(BuyPropBean::class.java)
                .lifeOnMain(loadingIv!!)
                .subscribe({
                    loadingIv?.visibility = View.GONE
                    toBuy.userPropId = it.userPropId
                    toBuy.num = 0
                    mapPropsAvaNum[avaUid] = 0
                    CommonHttpUtil.refreshUserNum(context)
                    listener?.invoke(this, toBuy)
                }, {
                    loadingIv?.visibility = View.GONE
                    showAlertTip(context, it.message.isEmptyOrElse("购买失败，请重试！"))
                })
    }

    /**
     * Drops the cached lists and counts so the next tab selection refetches; rows already in the
     * adapters stay.
     */
    fun clearData() {
        mapPropsList.clear()
        mapPropsAvaNum.clear()
    }

    /**
     * 获取我的全部道具
     */
    private fun getMinePropsList() {
        // If the mine tab was loaded before, the map entry only marks that; the rows come from
        // adapterMyProps, recounted from mapPropsAvaNum, and rows at 0 are dropped. Example: a
        // prop held twice and used once from a shop tab now shows 1.
        currentType = MINE
        mapPropsList[MINE]?.let {
            //只式上层列表变化就需要更新数量
            val mineAdapterList = adapterMyProps.data
            mineAdapterList.forEach {
                val itemPropUid = it.propId ?: "1"
                it.num = mapPropsAvaNum[itemPropUid] ?: 0
            }
            mineAdapterList.removeAll { it.num == 0 }
            adapterMyProps.setList(mineAdapterList)
            initListData(adapterMyProps, "喵～没有可用于装饰的道具")
            return
        }
        loadingIv?.visibility = View.VISIBLE
        // The server list is filtered to props with num above 0, each recorded in the count map
        // under its propId and given its id as userPropId.
        RxHttp.postForm("app/userMakeScene/myPropList")
                .addAll(ParamsString(context)
                        .param).toObservableResponseList(ScenePetBean::class.java)
                .lifeOnMain(loadingIv!!)
                .subscribe({
                    loadingIv?.visibility = View.GONE
                    val shopList = ArrayList<ScenePetBean>()
                    it.forEach {
                        //仅显示用户持有的道具，就是仅显示num>0的
                        val initNum = it.num ?: 0
                        if (initNum > 0) {
                            val itemPropUid = it.propId ?: "1"
                            mapPropsAvaNum[itemPropUid] = initNum
                            //手动赋值
                            it.userPropId = it.id
                            shopList.add(it)
                        }
                    }
                    //将当前背包中已有的道具拼入到背包数据中
                    adapterMyProps.data.let { myPropsList ->
                        myPropsList.forEach { myPropItem ->
                            val avaUid = myPropItem.propId ?: ""
                            val indexInShop = shopList.indexOfFirst { shopItem -> shopItem.propId == avaUid }
                            val myNum = myPropItem.num.isNullOrLess0(1)
                            if (indexInShop < 0) {
                                mapPropsAvaNum[avaUid] = myNum
                                shopList.add(myPropItem)
                            } else {
                                val newNum = mapPropsAvaNum[avaUid]?.plus(myNum) ?: 1
                                mapPropsAvaNum[avaUid] = newNum
                                myPropItem.num = newNum
                                shopList[indexInShop] = myPropItem
                            }
                        }
                    }
                    // Marks the mine tab as loaded so later visits take the cached branch above.
                    mapPropsList[MINE] = shopList
                    adapterMyProps.setList(shopList)
                    initListData(adapterMyProps, "喵～没有可用于装饰的道具")
                }, {
                    loadingIv?.visibility = View.GONE
                    showErrorEvent(it)
                })
    }

    /**
     * 获取全部道具分类列表
     *
     */
    private fun getPropsTypeList() {
        // Each type becomes a tab after the mine tab; on failure the error is ignored and only the
        // mine tab remains.
        RxHttp.postForm("app/userMakeScene/propTypeList")
                .addAll(ParamsString(context)
                        .param).toObservableResponseList(TypeBean::class.java)
                .lifeOnMain(loadingIv!!)
                .subscribe({
                    it.forEach {
                        initTypeRadioBtn(it)
                    }
                }, {
                    //忽略错误
                })
    }

    /**
     * 获取全部道具数据
     * @param typeBean TypeBean 用于筛选数据的依据
     */
    private fun getPropsItemList(typeBean: TypeBean) {
        // Cached shop lists are recounted from mapPropsAvaNum by id, so counts spent or re-added
        // elsewhere show without a new request.
        val typeId = (typeBean.id ?: "")
        currentType = typeId
        mapPropsList[typeId]?.let {
            //只式上层列表变化就需要更新数量
            it.forEach {
                val avaUid = it.id ?: "1"
                it.num = mapPropsAvaNum[avaUid] ?: 0
            }
            adapterShopProps.setList(it)
            initListData(adapterShopProps, "喵～暂无相关道具")
            return
        }

        loadingIv?.visibility = View.VISIBLE
        RxHttp.postForm("app/userMakeScene/propList")
                .addAll(ParamsString(context)
                        .add("typeId", typeBean.id)
                        .add("makeSceneId", makeSceneId)
                        .param).toObservableResponseList(ScenePetBean::class.java)
                .lifeOnMain(loadingIv!!)
                .subscribe({
                    loadingIv?.visibility = View.GONE
                    it.forEach {
                        //复用为list组件数据,手动赋值
                        it.propId = it.id
                        val mapUid = it.id ?: "1"
                        it.num = mapPropsAvaNum[mapUid] ?: 0
                    }
                    val typeBeanId = typeBean.id ?: "1"
                    mapPropsList[typeBeanId] = ArrayList<ScenePetBean>().apply {
                        addAll(it)
                    }
                    adapterShopProps.setList(it)
                    initListData(adapterShopProps, "暂无相关道具")
                }, {//网络请求失败
                    loadingIv?.visibility = View.GONE
                    showErrorEvent(it)
                })
    }

    /**
     * Builds one tab per type. A tab whose name is "我的" opens the mine list, and any other tab
     * opens that type's shop list, in both cases only when it becomes checked.
     */
    private fun initTypeRadioBtn(typeBean: TypeBean) {
        val radioBtn = RadioButton(context)
        // Each tab is 72 dp wide and fills the group's height, with a 12 dp start margin.
        val lp = RadioGroup.LayoutParams(getDp(72), ViewGroup.LayoutParams.MATCH_PARENT)
        lp.marginStart = getDp(12)
        radioBtn.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            if (typeBean.name == "我的") {
                getMinePropsList()
            } else {
                getPropsItemList(typeBean)
            }
        }
        radioBtn.setOnClickListener {
            SoundPlay.getInstance(radioBtn.context).play()
        }
        radioBtn.background = ContextCompat.getDrawable(radioBtn.context, R.drawable.tab_promote_drawable)
        radioBtn.buttonDrawable = null
        radioBtn.gravity = Gravity.CENTER
        radioBtn.text = typeBean.name
        radioBtn.setTextColor(Color.BLACK)
        radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        radioBtn.setPadding(0, getDp(4), 0, 0)
        radioBtn.layoutParams = lp
        radioGroup?.addView(radioBtn)
    }

    /**
     * 初始化显示items
     */
    private fun initListData(adapter: BaseQuickAdapter<*, *>, emptyHint: String) {
        // An empty list hides the RecyclerView and shows the hint; otherwise this adapter is
        // attached, replacing whichever was shown.
        if (adapter.data.isEmpty()) {
            recyclerView?.visibility = View.GONE
            emptyTv?.visibility = View.VISIBLE
            emptyTv?.text = emptyHint
        } else {
            recyclerView?.visibility = View.VISIBLE
            emptyTv?.visibility = View.GONE
            recyclerView?.adapter = adapter
        }
    }


    /**
     * Shows the error text where the list would be, or "Unknown" when the message is empty.
     */
    private fun showErrorEvent(throwable: Throwable) {
        recyclerView?.visibility = View.GONE
        emptyTv?.visibility = View.VISIBLE
        emptyTv?.text = throwable.message.isEmptyOrElse("Unknown")
    }

    /**
     * Stops the shared animation before the popup finishes dismissing.
     */
    override fun onDismiss() {
        loadingDrawable?.stop()
        loadingDrawable = null
        super.onDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_scene_props_layout
    }

}
