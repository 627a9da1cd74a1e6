package com.qualalor.oncallformkit.views.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qualalor.oncallformkit.databinding.BottomSheetBinding

/**
 * A bottom sheet that shows the given adapter in a vertical list.
 */
internal class BottomSheetFragment(private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) : BottomSheetDialogFragment() {

    private var binding: BottomSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToParent is false because the fragment adds the returned root view itself.
        binding = BottomSheetBinding.inflate(inflater, container, false)

        binding?.menuList?.layoutManager = LinearLayoutManager(context)
        binding?.menuList?.adapter = adapter

        return binding?.root
    }
}
