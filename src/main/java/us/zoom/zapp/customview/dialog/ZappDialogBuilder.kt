package us.zoom.zapp.customview.dialog

import us.zoom.zapp.customview.dialog.data.ZappDialogListeners
import us.zoom.zapp.customview.dialog.data.ZappDialogParams

/**
 * Collects the texts, flags and listeners of a zapp dialog; each build returns a copy.
 */
class ZappDialogBuilder {
    private val params = ZappDialogParams()
    private val listeners = ZappDialogListeners()

    internal fun buildParams(): ZappDialogParams = params.copy()

    fun buildListeners(): ZappDialogListeners = listeners.copy()
}
