/*
 * Declares web whiteboard operations for a conference, each taking a ConfInstInfo first. Document
 * and title lookups select content by an Int type. sendJsonMessage, onUrlLoaded and
 * updateHeaderPixels also carry a Long nativeHandle, and getWhiteboardHandle yields a Long handle.
 * Lifecycle calls cover starting, stopping, saving, clearing and sharing an existing board.
 */
package us.zoom.component.sdk.meetingsdk.api.webwhiteboard

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface WebWhiteboardControl {
    fun getContentByType(confInst: ConfInstInfo, type: Int): String
    fun sendJsonMessage(confInst: ConfInstInfo, nativeHandle: Long, jsonMsg: String)
    /**
     * The load outcome comes in through succ, and the call returns nothing.
     */
    fun onUrlLoaded(confInst: ConfInstInfo, nativeHandle: Long, url: String, succ: Boolean)
    /**
     * Sends the header as a String together with the pixels as an IntArray.
     */
    fun updateHeaderPixels(confInst: ConfInstInfo, nativeHandle: Long, header: String, pixels: IntArray)
    fun setAllowDrawing(confInst: ConfInstInfo, allow: Boolean)
    fun isDocumentOpened(confInst: ConfInstInfo, docId: String): Boolean
    fun getDocumentUrlByType(confInst: ConfInstInfo, type: Int): String
    fun openDocument(confInst: ConfInstInfo, docId: String)
    fun isWhiteboardShared(confInst: ConfInstInfo): Boolean
    fun canShareWhiteboard(confInst: ConfInstInfo): Boolean
    fun setPresenterRole(confInst: ConfInstInfo, role: Int)
    fun isWhiteboardEnabled(confInst: ConfInstInfo): Boolean
    fun getSharedDocTitle(confInst: ConfInstInfo, type: Int): String
    fun getWhiteboardTitle(confInst: ConfInstInfo): String
    fun setViewerRole(confInst: ConfInstInfo, role: Int)
    fun getWhiteboardHandle(confInst: ConfInstInfo): Long
    fun startWhiteboard(confInst: ConfInstInfo)
    fun hasWhiteboardSession(confInst: ConfInstInfo): Boolean
    fun isWhiteboardActive(confInst: ConfInstInfo): Boolean
    /**
     * Stopping returns a Boolean, while startWhiteboard returns Unit.
     */
    fun stopWhiteboard(confInst: ConfInstInfo): Boolean
    fun isWhiteboardOpen(confInst: ConfInstInfo): Boolean
    fun isExportAllowed(confInst: ConfInstInfo): Boolean
    fun getWhiteboardPageCount(confInst: ConfInstInfo): Int
    fun clearWhiteboard(confInst: ConfInstInfo)
    fun isWhiteboardSaved(confInst: ConfInstInfo): Boolean
    fun getWhiteboardSavePath(confInst: ConfInstInfo): String
    fun saveWhiteboard(confInst: ConfInstInfo)
    fun shareExistedWhiteboard(confInst: ConfInstInfo)
    fun isWhiteboardReady(confInst: ConfInstInfo): Boolean
}
