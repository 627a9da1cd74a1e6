package us.zoom.zphone.zpbx.ui.efax

/** Forwards attachment delete requests to the fragment. */
class AttachmentDeleteHandler(
    private val fragment: PBXFaxCreateFragment,
) : (PBXFaxAttachmentItem) -> Unit {

    /**
     * Deletion is handled entirely by the fragment; this class keeps no state.
     */
    override fun invoke(item: PBXFaxAttachmentItem) {
        fragment.deleteAttachment(item)
    }
}
