/*
 * Fragment base that asks the subclass to inflate its binding in onCreateView and returns the
 * binding root as the fragment's view.
 */
package com.briviza.mxm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindFragment<T : ViewBinding> : Fragment() {
    /**
     * Reading binding before onCreateView has run throws, because the backing field is lateinit.
     */
    val binding get() = _binding
    private lateinit var _binding: T

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getViewBinding(inflater, container)
        return _binding.root
    }
}
