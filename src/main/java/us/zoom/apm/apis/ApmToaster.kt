package us.zoom.apm.apis

/**
 * The Apm toast interface.
 *
 */
interface ApmToaster {
    /**
     * Display the given message for the given duration.
     * @param msg the message to be shown
     * @param duration the time to show the message
     */
    fun show(msg: CharSequence, duration: Int)
}
