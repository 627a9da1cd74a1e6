/*
 * Shows any RecyclerView adapter as a list inside a bottom sheet dialog. Callers build it through
 * newInstance, which sets the adapter and the optional cancel delegate on the instance but stores
 * only the divider flag in arguments. onCreateView then attaches the adapter with a vertical
 * linear layout and, when the flag is set, a divider decoration. Cancelling the dialog is reported
 * to the delegate.
 */
package ca.qualalor.oncallhealthandroid.helpers.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.BottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Must be set before onCreateView, which newInstance does. Unlike the divider flag, it is not
     * stored in arguments, so a sheet that the framework recreates has none and closes.
     */
    lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    private var binding: BottomSheetBinding? = null
    /**
     * Like the adapter, this is set only by newInstance and not kept in arguments, so a recreated
     * sheet reports no cancel.
     */
    private var delegate: BottomSheetDelegate? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Reading an uninitialized lateinit would throw, so the sheet dismisses itself instead.
        // Allowing state loss lets this run even after state has been saved.
        if (!::adapter.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        binding = BottomSheetBinding.inflate(inflater, container, false)

        binding?.let {
            it.menuList.layoutManager = LinearLayoutManager(getContext())
            it.menuList.adapter = adapter

            // A missing arguments bundle or flag counts as false, so no divider is added.
            if (arguments?.getBoolean(ARG_SHOW_DIVIDERS) == true) {
                context?.let {
                    val drawable = ContextCompat.getDrawable(it, R.drawable.divider)
                    drawable?.let {
                        val dividerDecoration = DividerItemDecoration(
                            binding!!.menuList.context,
                            LinearLayoutManager.VERTICAL
                        )
                        dividerDecoration.setDrawable(drawable)
                        binding!!.menuList.addItemDecoration(dividerDecoration)
                    }
                }
            }
        }


        return binding?.root
    }


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // This is reached when the user cancels the dialog, such as with back or a tap outside. A
        // plain dismiss does not call onCancel.
        delegate?.didCancelBottomSheet()
    }

    companion object {
        private const val ARG_SHOW_DIVIDERS = "arg_show_dividers"

        fun newInstance(
            adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
            showDividers: Boolean = false,
            delegate: BottomSheetDelegate? = null
        ): BottomSheetFragment {
            val bottomSheetFragment = BottomSheetFragment()
            bottomSheetFragment.delegate = delegate
            bottomSheetFragment.adapter  = adapter
            val fragmentArgs = Bundle()
            fragmentArgs.putBoolean(ARG_SHOW_DIVIDERS, showDividers)
            bottomSheetFragment.arguments = fragmentArgs
            return bottomSheetFragment
        }
    }
}
