package us.zoom.zphone.zpbx.ui.efax.listener

import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI

// Empty callbacks; subclasses override only the events they need.
open class DefaultFaxEventSinkUI: IPBXFaxEventSinkUI.FaxEventSinkListener {

    /**
     * localPath is non-null even when success is false, so check success before reading the file.
     */
    override fun onFaxFileDownloaded(faxPtr: ByteArray?, success: Boolean, localPath: String) {
    }

    override fun onFaxSoftDeleted(result: Boolean, softDeletedFax: ByteArray?, reqId: String) {
    }

    override fun onFaxResult(faxId: String, result: Boolean) {
    }

    override fun onFaxOperationResult(faxId: String, result: Boolean) {
    }

    override fun onFaxUpdated(result: Boolean, updatedFax: ByteArray?, reqId: String) {
    }

    override fun onRequestDone(result: Boolean, reqId: String) {
    }

    override fun onFaxChanged(faxId: String) {
    }

    override fun onFaxProgress(faxId: String, ratio: Int, completeSize: Int, bitPerSecond: Int) {
    }

    override fun onRequestResult(result: Boolean, req: String) {
    }

    override fun onFaxUpdateResult(result: Boolean, updatedFax: ByteArray?, reqId: String) {
    }

    override fun onRequestCompleted(result: Boolean, req: String) {
    }

    override fun onFaxListChanged() {
    }

    override fun onFaxListReloaded() {
    }

    override fun onFaxRemoved(faxId: String) {
    }

    override fun onFaxServiceReady() {
    }

    /**
     * Fax payloads here and in other callbacks are nullable ByteArrays, so overrides must handle
     * null before using them.
     */
    override fun onFaxAdded(addedFax: ByteArray?, isNewlyArrived: Boolean) {
    }

    override fun onFaxItemUpdated(updatedFax: ByteArray?) {
    }

    override fun onSettingsChanged(settings: Long) {
    }

    override fun onSettingsUpdated(settings: ByteArray?) {
    }

    override fun onRequestFinished(result: Boolean, req: String) {
    }

    override fun onRelationChanged(relation: Long) {
    }

    override fun onResultReceived(result: ByteArray?) {
    }

    override fun onFaxInserted(addedFax: ByteArray?) {
    }

    override fun onRequestResponse(result: Boolean, reqId: String) {
    }

    /**
     * The id list is nullable, so overrides must guard before iterating.
     */
    override fun onFaxesDeleted(deletedFaxId: List<String>?) {
    }
}
