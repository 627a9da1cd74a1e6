/*
 * Gives a base implementation of the fax event sink listener in which every callback has an empty
 * body. Any event not overridden by a subclass is dropped. Events carry nullable byte-array
 * payloads, fax ids or request-id strings, and success flags.
 */
package us.zoom.zphone.zpbx.ui.efax.listener

import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI

// Empty callbacks; subclasses override only the events they need.
open class DefaultFaxEventSinkUI: IPBXFaxEventSinkUI.FaxEventSinkListener {

    /**
     * Like the other byte-array callbacks, faxPtr is nullable, so an override has to handle a
     * missing payload before decoding it.
     */
    override fun onDownloadItemPreview(faxPtr: ByteArray?, success: Boolean, localPath: String) {
    }

    override fun onDeleteFaxDone(result: Boolean, softDeletedFax: ByteArray?, reqId: String) {
    }

    override fun onFileTransferUploaded(faxId: String, result: Boolean) {
    }

    override fun onFileTransferDownloaded(faxId: String, result: Boolean) {
    }

    override fun onFollowupFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String) {
    }

    override fun onQueryFaxHistoryDone(result: Boolean, reqId: String) {
    }

    override fun onFileTransferFailed(faxId: String) {
    }

    override fun onFileTransferProgress(faxId: String, ratio: Int, completeSize: Int, bitPerSecond: Int) {
    }

    override fun onRequestResult(result: Boolean, req: String) {
    }

    override fun onRecoverFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String) {
    }

    override fun onRequestCompleted(result: Boolean, req: String) {
    }

    override fun onClearAllLocalHistory() {
    }

    override fun onFaxListReloaded() {
    }

    override fun onFaxRemoved(faxId: String) {
    }

    override fun onFaxServiceReady() {
    }

    override fun onFaxAdded(addedFax: ByteArray?, isNewlyArrived: Boolean) {
    }

    override fun onFaxHistoryUpdated(updatedFax: ByteArray?) {
    }

    /**
     * There are two settings events: this one carries a Long, while onSettingsUpdated carries a
     * nullable byte array.
     */
    override fun onSettingsChanged(settings: Long) {
    }

    override fun onSettingsUpdated(settings: ByteArray?) {
    }

    override fun onRequestFinished(result: Boolean, req: String) {
    }

    override fun onRelationChanged(relation: Long) {
    }

    override fun onSendFaxDone(result: ByteArray?) {
    }

    override fun onFaxHistoryAdded(addedFax: ByteArray?) {
    }

    override fun onUpdateFaxReadStatusDone(result: Boolean, reqId: String) {
    }

    /**
     * The list itself is nullable, so an override should handle null separately from an empty
     * list.
     */
    override fun onFaxHistoryDeleted(deletedFaxId: List<String>?) {
    }
}
