/*
 * Displays the activity_home layout and does no further setup of its own.
 */
package com.briviza.mxm.activity

import android.os.Bundle
import com.briviza.mxm.R
import com.briviza.mxm.base.BaseActivity

class HomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }
}
