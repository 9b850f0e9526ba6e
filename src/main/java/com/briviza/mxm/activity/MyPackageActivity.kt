/*
 * Shows the user's package as three pages in a ViewPager2: page 0 is a default PackageFragment,
 * page 1 is PackagePropsFragment and page 2 is PackageFragment.newInstance(true). Three buttons
 * are kept in sync with the pager in both directions: a click moves the pager, and the page-change
 * callback sets the checked states, so swipes also update the buttons. The callback is registered
 * in initViewPager and removed in onDestroy. enableViewPagerScroll lets other code turn swiping on
 * or off.
 */
package com.briviza.mxm.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.databinding.ActivityMyPackageBinding
import com.briviza.mxm.fragment.PackageFragment
import com.briviza.mxm.fragment.PackagePropsFragment
import com.briviza.mxm.util.SoundPlay

class MyPackageActivity : BindActivity<ActivityMyPackageBinding>() {

    override fun getViewBinding(): ActivityMyPackageBinding =
        ActivityMyPackageBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }

        // Food maps to page 0, which is the pager's starting page, so its button starts checked.
        binding.packageFoodRb.isChecked = true
        binding.packageFoodRb.setOnClickListener {
            SoundPlay.getInstance(this).play()
            binding.packageFoodRb.isChecked = true
            binding.packageGiftRb.isChecked = false
            binding.packagePropsRb.isChecked = false
            binding.packagePager.setCurrentItem(0, true)
        }
        binding.packageGiftRb.setOnClickListener {
            SoundPlay.getInstance(this).play()
            binding.packageFoodRb.isChecked = false
            binding.packagePropsRb.isChecked = false
            binding.packageGiftRb.isChecked = true
            // The gift button targets page 2 and the props button targets page 1, matching the
            // mapping in createFragment.
            binding.packagePager.setCurrentItem(2, true)
        }
        binding.packagePropsRb.setOnClickListener {
            SoundPlay.getInstance(this).play()
            binding.packagePropsRb.isChecked = true
            binding.packageFoodRb.isChecked = false
            binding.packageGiftRb.isChecked = false
            binding.packagePager.setCurrentItem(1, true)
        }

        initViewPager()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Runs for clicks and swipes alike; any position other than 1 or 2 checks the food
            // button.
            when (position) {
                2 -> {
                    binding.packageFoodRb.setChecked(false)
                    binding.packageGiftRb.setChecked(true)
                    binding.packagePropsRb.setChecked(false)
                }
                1 -> {
                    binding.packageFoodRb.setChecked(false)
                    binding.packageGiftRb.setChecked(false)
                    binding.packagePropsRb.setChecked(true)
                }
                else -> {
                    binding.packageFoodRb.setChecked(true)
                    binding.packageGiftRb.setChecked(false)
                    binding.packagePropsRb.setChecked(false)
                }
            }
        }
    }

    private fun initViewPager() {
        // The fragments follow this activity's lifecycle, and the count is fixed at 3 to match the
        // three buttons.
        binding.packagePager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 3

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    1 -> {
                        PackagePropsFragment.newInstance()
                    }
                    2 -> {
                        // The gift page differs from the food page only by the true argument
                        // passed to PackageFragment.newInstance.
                        PackageFragment.newInstance(true)
                    }
                    else -> {
                        PackageFragment.newInstance()
                    }
                }
            }
        }
        binding.packagePager.registerOnPageChangeCallback(pageChangeCallback)
    }

    fun enableViewPagerScroll(enable: Boolean) {
        // Turning input off only stops swiping; the buttons still change pages through
        // setCurrentItem.
        binding.packagePager.isUserInputEnabled = enable
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the callback no longer touches binding after the
        // activity is torn down.
        binding.packagePager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    override fun initSystemBar(isLight: Boolean) {
        // Always passes true, whatever the caller asked for.
        super.initSystemBar(true)
    }
}
