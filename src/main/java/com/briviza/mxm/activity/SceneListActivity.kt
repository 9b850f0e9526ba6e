/*
 * Hosts a two-page ViewPager2 of scene lists, with page 0 built from SceneMineFragment and page 1
 * from SceneSaleFragment. Two tab labels switch pages on click, and a page-change callback keeps
 * their selected state in step with the pager whether the page changed by tab or by swipe. The
 * crystal label starts from Preferences and callers can update it through refreshCrystalNum.
 * Callers can also lock swiping with enableViewPagerScroll. The callback registered in
 * initViewPager is removed in onDestroy.
 */
package com.briviza.mxm.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.XPopup
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.databinding.ActivitySceneListBinding
import com.briviza.mxm.fragment.SceneMineFragment
import com.briviza.mxm.fragment.SceneSaleFragment
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.view.CommonWebPop

class SceneListActivity : BindActivity<ActivitySceneListBinding>() {

    override fun getViewBinding() = ActivitySceneListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }
        binding.shopCrystalTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            openShopCrystalAct(this)
        }
        binding.sceneHelpIv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            XPopup.Builder(this).asCustom(
                CommonWebPop(this, "https://mxm.example/app/userMakeScene/help")
            ).show()
        }

        // Marks the first tab selected before the pager exists, matching the pager's starting page
        // 0.
        binding.sceneMineTv.isSelected = true
        binding.shopCrystalTv.text = Preferences.getNumCrystal(this).toString()
        binding.sceneMineTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            // Smooth-scrolls to the page, and onPageSelected then moves the tab highlight, so the
            // click handlers never touch the selection themselves.
            binding.scenePager.setCurrentItem(0, true)
        }
        binding.sceneShopTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            binding.scenePager.setCurrentItem(1, true)
        }

        initViewPager()
    }

    override fun initSystemBar(isLight: Boolean) {
        // Always passes true and ignores the argument, so this screen uses the light bar style.
        super.initSystemBar(true)
    }

    fun refreshCrystalNum(num: Int) {
        binding.shopCrystalTv.text = num.toString()
    }

    private fun initViewPager() {
        binding.scenePager.adapter = object : FragmentStateAdapter(this) {

            override fun createFragment(position: Int): Fragment {
                // Position 0 builds SceneMineFragment, and every other position builds
                // SceneSaleFragment, which means only position 1 since getItemCount is 2.
                return if (position == 0) SceneMineFragment.newInstance()
                else SceneSaleFragment.newInstance()
            }

            override fun getItemCount() = 2
        }
        // pagerChangeCallback is a property initialised when the activity is constructed, so it
        // already exists here even though it is declared further down.
        binding.scenePager.registerOnPageChangeCallback(pagerChangeCallback)
    }

    // Keeps the tab selection in sync with the current page
    private val pagerChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Keeps the two tabs mutually exclusive: position 0 selects the first tab and any
            // other position selects the second.
            if (position == 0) {
                binding.sceneMineTv.isSelected = true
                binding.sceneShopTv.isSelected = false
            } else {
                binding.sceneMineTv.isSelected = false
                binding.sceneShopTv.isSelected = true
            }
        }
    }

    fun enableViewPagerScroll(enable: Boolean) {
        // Turning this off blocks swiping only, and the tab clicks can still change pages through
        // setCurrentItem.
        binding.scenePager.isUserInputEnabled = enable
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so the callback stops referring to this activity's
        // binding.
        binding.scenePager.unregisterOnPageChangeCallback(pagerChangeCallback)
        super.onDestroy()
    }
}
