/*
 * When run against the fragment's recipient field, it either trims trailing text at the limit or
 * tells the view model the count is below that limit.
 */
package us.zoom.zphone.zpbx.ui.efax

/** Removes text typed after the last recipient span once the recipient limit is reached. */
class RemoveLastRecipientRunnable(
    private val fragment: PBXFaxCreateFragment,
) : Runnable {

    override fun run() {
        if (!fragment.isResumed) {
            return
        }
        fragment.normalizeRecipientSpans()
        val editable = fragment.edtTo.text ?: return
        val spans = editable.getSpans(0, editable.length, ContactNameSpan::class.java)
        // The limit is getMaxFaxPages(). For example, with a limit of 3 and three ContactNameSpan
        // spans, everything after the third span's end is deleted and the directory list is
        // hidden; with two spans, onReceiversBelowLimit is called instead.
        if (spans.size >= fragment.viewModel.getMaxFaxPages()) {
            editable.delete(editable.getSpanEnd(spans[spans.size - 1]), editable.length)
            fragment.hideDirectoryList()
        } else {
            fragment.viewModel.onReceiversBelowLimit()
        }
    }
}
