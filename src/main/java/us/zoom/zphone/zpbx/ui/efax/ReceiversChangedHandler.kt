package us.zoom.zphone.zpbx.ui.efax

import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact

/** Forwards receiver list changes to the fragment. */
class ReceiversChangedHandler(
    private val fragment: PBXFaxCreateFragment,
) : (List<PBXMessageContact>) -> Unit {

    /**
     * The list is forwarded as given, and an empty list is passed on too.
     */
    override fun invoke(contacts: List<PBXMessageContact>) {
        fragment.syncRecipients(contacts)
    }
}
