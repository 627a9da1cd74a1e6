package us.zoom.zapp.customview.dialog.data

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * View listeners on the zapp dialog.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
data class ZappDialogListeners(
    var negativeButtonClickListener: ((dialog: DialogFragment, negativeButton: View) -> Unit)? = null,
    var positiveButtonClickListener: ((dialog: DialogFragment, positiveButton: View) -> Unit)? = null,
    var cancelEventListener: ((dialog: DialogFragment) -> Unit)? = null
)
