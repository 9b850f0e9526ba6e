/*
 * Hosts two pet pages in a ViewPager2, PetMineFragment at position 0 and PetListFragment at
 * position 1, with two tab labels above them. Tapping a label calls setCurrentItem, and
 * pagerChangeCallback keeps the labels' isSelected state in step for both taps and swipes. The
 * callback is registered in initViewPager and unregistered in onDestroy. enableViewPagerScroll
 * lets callers turn swiping on or off.
 */
package com.briviza.mxm.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.databinding.ActivityPetListBinding
import com.briviza.mxm.fragment.PetListFragment
import com.briviza.mxm.fragment.PetMineFragment
import com.briviza.mxm.util.SoundPlay

class PetListActivity : BindActivity<ActivityPetListBinding>() {
    override fun getViewBinding(): ActivityPetListBinding {
        return ActivityPetListBinding.inflate(layoutInflater)
    }

    override fun initSystemBar(isLight: Boolean) {
        super.initSystemBar(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }
        // Sets the tab state for page 0 up front, to match the pager's start.
        binding.sceneMineTv.isSelected = true
        binding.sceneMineTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            binding.scenePager.setCurrentItem(0, true)
        }
        binding.sceneShopTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            binding.scenePager.setCurrentItem(1, true)
        }
        initViewPager()
    }

    private fun initViewPager() {
        binding.scenePager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // getItemCount is fixed at 2, so every position other than 0 creates
                // PetListFragment.
                return if (position == 0) PetMineFragment.newInstance() else PetListFragment.newInstance()
            }

            override fun getItemCount(): Int {
                return 2
            }
        }
        binding.scenePager.registerOnPageChangeCallback(pagerChangeCallback)
    }

    /**
     * This is a property, so it is initialized when the activity is constructed, before onCreate
     * runs initViewPager. It is therefore ready to register even though it is declared below that
     * method.
     */
    private val pagerChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position == 0) {
                binding.sceneMineTv.isSelected = true
                binding.sceneShopTv.isSelected = false
            } else {
                binding.sceneMineTv.isSelected = false
                binding.sceneShopTv.isSelected = true
            }
        }
    }

    /**
     * 设置viewpager是否可以滑动
     */
    fun enableViewPagerScroll(enable: Boolean) {
        // This blocks only swipes. The tab labels still switch pages, because setCurrentItem
        // ignores isUserInputEnabled.
        binding.scenePager.isUserInputEnabled = enable
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy(), so the callback does not outlive the activity
        // while the binding is still reachable.
        binding.scenePager.unregisterOnPageChangeCallback(pagerChangeCallback)
        super.onDestroy()
    }
}
