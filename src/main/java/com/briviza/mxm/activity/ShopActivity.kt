/*
 * Shows a shop with three pages (food, props, crystal) in a ViewPager2 whose selection is mirrored
 * by a radio group, and shows the crystal count stored in Preferences. The top-level open
 * functions start the activity with a page index extra, which onCreate reads and initViewPager
 * applies after the adapter and page callback are set. Tapping a radio button moves the pager, and
 * a page change re-checks the matching button. The crystal label is re-read when a successful
 * RefreshOwnNumEvent arrives on the main thread while the activity is registered with EventBus,
 * from onStart until onDestroy.
 */
package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.briviza.mxm.R
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.databinding.ActivityShopBinding
import com.briviza.mxm.eventbus.RefreshOwnNumEvent
import com.briviza.mxm.fragment.ShopCrystalFragment
import com.briviza.mxm.fragment.ShopFoodFragment
import com.briviza.mxm.fragment.ShopPropsFragment
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The "page" extra that ShopActivity reads. The value is a pager index, 0 food, 1
 * props, 2 crystal.
 */
private const val PARAM_PAGE = "page"

/**
 * Page index 0 is the food page in both the adapter and the radio mapping.
 */
fun openShopFoodAct(context: Context) {
    openShopAct(context, 0)
}

/**
 * Index 2 is the crystal page.
 */
fun openShopCrystalAct(context: Context) {
    openShopAct(context, 2)
}

/**
 * Index 1 is the props page.
 */
fun openShopPropsAct(context: Context) {
    openShopAct(context, 1)
}

/**
 * Not being an Activity context's task, a non-activity context would need FLAG_ACTIVITY_NEW_TASK;
 * every helper here passes the caller's context unchanged.
 */
private fun openShopAct(context: Context, skipPage: Int = 0) {
    val intent = Intent(context, ShopActivity::class.java)
    intent.putExtra(PARAM_PAGE, skipPage)
    context.startActivity(intent)
}

class ShopActivity : BindActivity<ActivityShopBinding>() {
    override fun getViewBinding() = ActivityShopBinding.inflate(layoutInflater)

    private var skipPage = 0

    /**
     * Keeps the radio buttons in step with the visible page, whether it was reached by swiping or
     * by setCurrentItem.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Any position other than 1 or 2, including 0, is treated as food.
            when (position) {
                1 -> {
                    // props
                    with(binding) {
                        shopPropsRb.isChecked = true
                        shopFoodRb.isChecked = false
                        shopCrystalRb.isChecked = false
                    }
                }
                2 -> {
                    // crystal
                    with(binding) {
                        shopPropsRb.isChecked = false
                        shopFoodRb.isChecked = false
                        shopCrystalRb.isChecked = true
                    }
                }
                else -> {
                    // food
                    with(binding) {
                        shopPropsRb.isChecked = false
                        shopFoodRb.isChecked = true
                        shopCrystalRb.isChecked = false
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to page 0, the food page.
        skipPage = intent?.getIntExtra(PARAM_PAGE, 0) ?: 0

        with(binding) {
            ivBack.setOnClickListener {
                SoundPlay.getInstance(this@ShopActivity).play()
                finish()
            }
            // Checked before the group listener is attached, so this does not move the pager.
            shopFoodRb.isChecked = true
            shopCrystalTv.text = Preferences.getNumCrystal(this@ShopActivity).toString()
            // Checking a button, including from pageChangeCallback, asks the pager for the
            // matching page; for a page that is already current this changes nothing visible.
            shopFoodCrystalRg.setOnCheckedChangeListener { _, checkId ->
                when (checkId) {
                    R.id.shop_food_rb -> {
                        shopPager.setCurrentItem(0, true)
                    }
                    R.id.shop_props_rb -> {
                        shopPager.setCurrentItem(1, true)
                    }
                    else -> {
                        // Any other checked id, including the crystal button, selects page 2.
                        shopPager.setCurrentItem(2, true)
                    }
                }
            }
            shopFoodRb.setOnClickListener {
                SoundPlay.getInstance(this@ShopActivity).play()
            }
            shopPropsRb.setOnClickListener {
                SoundPlay.getInstance(this@ShopActivity).play()
            }
            shopCrystalRb.setOnClickListener {
                SoundPlay.getInstance(this@ShopActivity).play()
            }
        }

        initViewPager()
    }

    private fun initViewPager() {
        binding.shopPager.adapter = object : FragmentStateAdapter(this@ShopActivity) {
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    1 -> {
                        // props
                        ShopPropsFragment.newInstance()
                    }
                    2 -> {
                        // crystal
                        ShopCrystalFragment.newInstance()
                    }
                    else -> {
                        // food
                        ShopFoodFragment.newInstance()
                    }
                }
            }

            override fun getItemCount(): Int {
                // Must match the three indices handled in createFragment and in both mappings.
                return 3
            }

        }
        // Registered before setCurrentItem so the jump to the requested page also updates the
        // radio buttons.
        binding.shopPager.registerOnPageChangeCallback(pageChangeCallback)
        // No smooth scroll, so e.g. openShopCrystalAct opens directly on page 2.
        binding.shopPager.setCurrentItem(skipPage)
    }

    fun enableViewPagerScroll(enable: Boolean) {
        // Only blocks swipes; the radio buttons still change pages through setCurrentItem.
        binding.shopPager.isUserInputEnabled = enable
    }

    override fun onStart() {
        super.onStart()
        // The check keeps repeated onStart calls from registering twice, since unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshNum(event: RefreshOwnNumEvent) {
        event.run {
            // Failed refreshes leave the label unchanged; the count is read from Preferences, not
            // from the event.
            if (!success) {
                return
            }
            binding.shopCrystalTv.text = Preferences.getNumCrystal(this@ShopActivity).toString()
        }
    }

    override fun onDestroy() {
        binding.shopPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }


    override fun initSystemBar(isLight: Boolean) {
        // The passed flag is ignored and true is always used.
        super.initSystemBar(true)
    }


}
