/*
 * Inflates a subclass-supplied view binding in onCreate, after BaseActivity's setup, and makes its
 * root the content view. Reading binding earlier throws.
 */
package com.briviza.mxm.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BindActivity<T : ViewBinding> : BaseActivity() {
    val binding get() = _binding
    private lateinit var _binding: T

    abstract fun getViewBinding(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = getViewBinding()
        setContentView(_binding.root)
    }
}
