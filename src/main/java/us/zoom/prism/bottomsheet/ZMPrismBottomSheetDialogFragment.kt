package us.zoom.prism.bottomsheet

import android.os.Bundle

import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import us.zoom.prism.extension.showIfAbsent
import us.zoom.prism.extension.showNowIfAbsent

/**
 * A custom bottom sheet dialog fragment that extends [BottomSheetDialogFragment] to provide additional
 * helpers for showing bottom sheets in the application.
 *
 * This class provides methods to show bottom sheet dialogs by tag, optionally replacing an existing
 * dialog with the same tag, and creates a [ZMPrismBottomSheetDialog] as its dialog.
 */
open class ZMPrismBottomSheetDialogFragment : BottomSheetDialogFragment {

    /**
     * Creates a new `ZMPrismBottomSheetDialogFragment` with no arguments.
     */
    constructor() : super()

    /**
     * Creates a new `ZMPrismBottomSheetDialogFragment` with a custom layout.
     *
     * @param contentLayoutId The resource ID of the custom layout.
     */
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Shows the bottom sheet dialog with the given tag.
     *
     * @param manager The [FragmentManager] used to manage the fragment.
     * @param tag The tag used to identify the fragment.
     * @param replaceIfExist If `true`, replaces the existing dialog if it already exists.
     */
    @JvmOverloads
    fun safeShow(manager: FragmentManager, tag: String, replaceIfExist: Boolean = false) {
        // The tag is the key for both the presence check and any replacement, so reusing one tag
        // across different sheets makes them compete for the same slot.
        showIfAbsent(manager, tag, replaceIfExist)
    }

    /**
     * Shows the bottom sheet dialog immediately with the given tag.
     *
     * @param manager The [FragmentManager] used to manage the fragment.
     * @param tag The tag used to identify the fragment.
     * @param replaceIfExist If `true`, replaces the existing dialog if it already exists.
     */
    @JvmOverloads
    fun safeShowNow(manager: FragmentManager, tag: String, replaceIfExist: Boolean = false) {
        // Same tag rules as safeShow, but uses the immediate variant rather than a queued commit.
        showNowIfAbsent(manager, tag, replaceIfExist)
    }

    /**
     * Returns the [ZMPrismBottomSheetDialog] associated with this fragment, or `null` if not available.
     */
    override fun getDialog(): ZMPrismBottomSheetDialog? {
        // The safe cast gives null both before a dialog exists or after it is gone and when the
        // dialog is not a ZMPrismBottomSheetDialog, so callers never get a ClassCastException.
        return super.getDialog() as? ZMPrismBottomSheetDialog
    }

    /**
     * Called when the dialog is first created. Overrides the default implementation
     * to return a custom [ZMPrismBottomSheetDialog].
     *
     * @param savedInstanceState If the fragment is being re-created from a previous state,
     * this is the state.
     * @return The custom [ZMPrismBottomSheetDialog] instance.
     */
    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        // The dialog uses the fragment's current theme resource. Subclasses should extend super's
        // result rather than build their own dialog, so the narrowed return type and getDialog
        // keep seeing the Prism dialog.
        return ZMPrismBottomSheetDialog(requireContext(), theme)
    }
}
