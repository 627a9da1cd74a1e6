package us.zoom.uicommon.interfaces

/**
 * Receives the positive and negative button clicks of a dialog.
 */
interface DialogClickListener {
    /**
     * callback method to listen positive button clicked event
     */
    fun onPositiveClick()

    /**
     * callback method to listen negative button clicked event
     */
    fun onNegativeClick()
}
