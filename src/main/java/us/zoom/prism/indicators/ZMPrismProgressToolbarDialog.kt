package us.zoom.prism.indicators

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.databinding.ZmPrismProgressToolbarLayoutBinding

open class ZMPrismProgressToolbarDialog : BottomSheetDialogFragment() {

    private var progressIndicator: ZMPrismProgressIndicatorView? = null
    private var titleView: ZMPrismTextView? = null

    // Holds title set before the view is created
    private var pendingTitle: String? = null

    // set height of sheet
    private var sheetHeight: Int = 0

    /**
     * Expand BottomSheet dialog
     */
    private fun expandBottomSheet(dialog: BottomSheetDialog, di: DialogInterface) {
        // This is the Material sheet container. If it is missing, the sheet keeps its default
        // height and behavior.
        val bottomSheetInternal = dialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        if (bottomSheetInternal != null) {
            val layoutParams = bottomSheetInternal.layoutParams
            // The height is read when the dialog is shown. onCreateView falls back to the
            // minimum-height dimension when no height was set.
            layoutParams.height = sheetHeight
            bottomSheetInternal.layoutParams = layoutParams

            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            // Expanded and not draggable, with no collapsed step. Together with the non-cancelable
            // flags, the user cannot dismiss the sheet.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }
    }

    fun setSheetHeight(height: Int) {
        // Kept until the dialog is shown. A value set before onCreateView is kept there.
        sheetHeight = height
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        // Both the fragment's flag and the dialog's own flags are set, so back presses and outside
        // touches do not cancel.
        isCancelable = false
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)

        // Set listener to expand after dialog is shown
        bottomSheetDialog.setOnShowListener {
            expandBottomSheet(bottomSheetDialog, it)
        }

        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmPrismProgressToolbarLayoutBinding.inflate(layoutInflater)
        progressIndicator = binding.progressIndicator
        titleView = binding.toolbarTitle

        // A title set before the view existed is applied here. The pending value is never cleared.
        pendingTitle?.let { title ->
            titleView?.text = title
        }
        if (sheetHeight == 0)
            sheetHeight =  resources.getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_prism_progress_toolbar_min_height)

        return binding.root
    }

    /**
     * Set the progress value
     */
    fun setProgress(progress: Int) {
        // Before the view is created this does nothing. Progress is not kept for later, unlike the
        // title.
        progressIndicator?.setProgress(progress)
    }

    /**
     * Set the title text
     */
    fun setTitle(title: String) {
        // The title is kept until onCreateView can apply it.
        if (titleView == null) {
            pendingTitle = title
        } else {
            titleView?.text = title
        }
    }

    /**
     * Show the stop dot of the progress indicator
     */
    fun showIndicator() {
        // Before the view is created this does nothing.
        progressIndicator?.showStopDot()
    }
}
