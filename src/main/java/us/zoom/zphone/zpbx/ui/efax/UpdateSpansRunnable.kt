package us.zoom.zphone.zpbx.ui.efax

/** Passes the contact of each recipient span back to the fragment. */
class UpdateSpansRunnable(
    private val fragment: PBXFaxCreateFragment,
    private val spans: Array<ContactNameSpan>,
) : Runnable {

    override fun run() {
        // This runs later, so the work is skipped if the fragment is no longer resumed.
        if (!fragment.isResumed) {
            return
        }
        for (span in spans) {
            fragment.updateRecipientSelection(span.contact, isSelected = false)
        }
    }
}
