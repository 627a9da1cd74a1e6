package us.zoom.zphone.zpbx.ui.efax

import com.belrozo.videobox.repository.other.Event2

/** Forwards invalid file events to the fragment. */
class InvalidFileEventHandler(
    private val fragment: PBXFaxCreateFragment,
) : (Event2<String>) -> Unit {

    /**
     * Goes to handleFailureEvent, the fragment's handler for the view model's refreshResult, where
     * the file count, empty file and file size messages arrive; the event object is passed through
     * unchanged.
     */
    override fun invoke(event: Event2<String>) {
        fragment.handleFailureEvent(event)
    }
}
