/*
 * Hosts a supplied RecyclerView adapter inside a material bottom sheet, showing it as a vertical
 * list.
 */
package com.qualalor.oncallformkit.views.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qualalor.oncallformkit.databinding.BottomSheetBinding

internal class BottomSheetFragment() : BottomSheetDialogFragment() {
    /** Not kept in the arguments, so a sheet that the framework recreates has none and closes. */
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    /**
     * Used by callers to pass in the adapter; the framework uses the no-argument constructor when
     * it recreates the fragment.
     */
    constructor(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) : this() {
        this.adapter = adapter
    }

    /**
     * Stays null when the sheet closes before inflating its layout.
     */
    private var binding: BottomSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!::adapter.isInitialized) {
            // Allowing state loss lets the dismissal go ahead even if the fragment's state has
            // already been saved; returning null inflates no view.
            dismissAllowingStateLoss()
            return null
        }

        binding = BottomSheetBinding.inflate(inflater, container, false)

        // LinearLayoutManager defaults to a vertical list.
        binding?.menuList?.layoutManager = LinearLayoutManager(context)
        binding?.menuList?.adapter = adapter

        return binding?.root
    }
}
