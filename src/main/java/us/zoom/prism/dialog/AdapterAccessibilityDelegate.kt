package us.zoom.prism.dialog

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ListAdapter
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Reports the dialog's list as a one-column collection with one row per adapter item, in the
 * selection mode of the dialog's choice setting.
 */
internal class AdapterAccessibilityDelegate(
    private val adapter: ListAdapter?,
    private val params: ZMPrismDialogController.AlertParams,
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val selectionMode = when {
            params.isMultiChoiceEnabled() -> AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_MULTIPLE
            params.isSingleChoiceEnabled() -> AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_SINGLE
            else -> AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE
        }
        AccessibilityNodeInfoCompat.wrap(info).setCollectionInfo(
            AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(adapter?.count ?: 0, 1, false, selectionMode)
        )
    }
}
