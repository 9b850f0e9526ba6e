package com.briviza.mxm.base

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.briviza.mxm.view.ProgressDialog
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Built on first access, not in the constructor, so it always gets the created activity as its
     * context.
     */
    open val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate and before any subclass sets content, so every screen
        // starts with a dark-icon transparent status bar.
        initSystemBar()
    }

    open fun initSystemBar(isLight: Boolean = false) {
        UltimateBarX.statusBar(this)
            .fitWindow(true)
            .transparent()
            .light(isLight)
            .apply()
    }

    open fun hideSoftKeyboard() {
        val focusView = currentFocus
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focusView != null) {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(focusView.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
