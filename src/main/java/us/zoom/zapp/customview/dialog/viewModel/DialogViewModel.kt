/*
 * Keeps a nullable ZappDialogListeners reference inside an AndroidX ViewModel; it starts as null.
 */
package us.zoom.zapp.customview.dialog.viewModel

import androidx.lifecycle.ViewModel
import us.zoom.zapp.customview.dialog.data.ZappDialogListeners

class DialogViewModel : ViewModel() {

    var dialogData : ZappDialogListeners? = null
}
