/*
 * A shared permission gate for file-like compose options. resolveOptType returns the subclass's
 * getOptType() when the option is allowed for the given param, and 0 otherwise.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl

import us.zoom.core.helper.Logger2
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr
import us.zoom.zmsg.view.adapter.composeBox.ops.OpHandler
import us.zoom.zmsg.view.adapter.composeBox.ops.OpParam

abstract class BaseOp(inst: MessengerInstance) : OpHandler {
    private val messengerApp: MessengerInstance = inst

    /**
     * Checks run in this order: type match, forced enable, global file block or room contact, then
     * per-contact transfer permission. Example: a FileOp with optType 3, not forced and no
     * contact, returns 3; with a contact whose jid is not allowed, it returns 0.
     */
    override fun resolveOptType(param: OpParam): Int {
        // A mismatch is logged and rejected even when isForceEnabled is set.
        if (param.optType != getOptType()) {
            Logger2.error(toString(), "optType[${getOptType()}] is not matched with $this")
            return 0
        }

        if (param.isForceEnabled) {
            return getOptType()
        }

        val contact = param.contact
        if (!messengerApp.isFileOptDisabled() && (contact == null || !contact.isZoomRoomContact)) {
            // A null contact skips the per-contact check and is allowed.
            if (contact != null) {
                val mgr: MMFileContentMgr? = messengerApp.getFileContentMgr()
                // A missing file content manager counts as a denial.
                if (mgr == null || !mgr.isFileTransferAllowed(contact.jid)) {
                    return 0
                }
            }
            return getOptType()
        } else {
            return 0
        }
    }

    abstract fun getOptType(): Int
}
