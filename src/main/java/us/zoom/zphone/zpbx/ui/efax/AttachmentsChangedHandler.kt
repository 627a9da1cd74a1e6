package us.zoom.zphone.zpbx.ui.efax

/** Forwards attachment list changes to the fragment. */
class AttachmentsChangedHandler(
    private val fragment: PBXFaxCreateFragment,
) : (List<PBXFaxAttachmentItem>) -> Unit {

    /**
     * Forwards the list as given, including an empty one; nothing is copied here.
     */
    override fun invoke(items: List<PBXFaxAttachmentItem>) {
        fragment.refreshAttachmentList(items)
    }
}
