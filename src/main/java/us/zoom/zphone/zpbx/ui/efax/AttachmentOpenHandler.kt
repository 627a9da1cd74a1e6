package us.zoom.zphone.zpbx.ui.efax

/** Forwards attachment clicks to the fragment so it can open the attachment. */
class AttachmentOpenHandler(
    private val fragment: PBXFaxCreateFragment,
) : (PBXFaxAttachmentItem) -> Unit {

    /**
     * Each click opens the item through the fragment; nothing is checked here.
     */
    override fun invoke(item: PBXFaxAttachmentItem) {
        fragment.openAttachmentPreview(item)
    }
}
