/*
 * Contract the host side implements and hands to WebWhiteboardManager.registerApi. It covers
 * session start and end, whiteboard URL loading and visibility, role and control settings, and
 * share and record state queries. It also covers file and document handling and UI helpers.
 * Whiteboard kinds are passed throughout as plain Int type codes.
 */
package us.zoom.component.features.webwhiteboard.api

import android.content.Context
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface WebWhiteboardApi {
    fun startSession()
    fun endSession()
    fun isSessionActive(): Boolean

    fun isWebWbEnabled(): Boolean
    fun isWebWbReady(): Boolean
    fun getWebWbUrl(): String
    fun setWebWbType(type: Int)
    fun updateSinkId(type: Int, sink: Long)
    fun loadWebWbUrl(type: Int, url: String)
    fun isWebWbLoaded(): Boolean
    /**
     * Reports the outcome of a URL request for one type; url may be null, and succ carries success
     * separately.
     */
    fun onWebWbUrlResult(webwbType: Int, url: String?, succ: Boolean)
    fun setAllowControl(allow: Boolean)

    fun setWebWbVisible(show: Boolean)
    fun setToolbarVisible(show: Boolean)

    fun refreshWebWb()
    fun applyRole(role: Int)

    fun setUserRole(role: Int)
    fun setWaitForOldWb(isWaitForStartOldWb: Boolean)

    fun isUserHost(): Boolean
    fun resetState()

    fun canCreateWebViewWhiteboard(): Boolean

    fun getAppVersionCode(context: Context): Int
    fun postWebWbMessage(webwbType: Int, jsonMsg: String?)
    fun isWbInteractive(): Boolean
    fun isWebWbRunning(): Boolean
    fun sendJsonEvent(type: Int, json: String)
    fun getLanguage(): String
    fun getZoomUrlPattern(): String
    fun getWebWbSessionId(): String
    fun clearWebWbState()

    /**
     * Delivers raw pixel data for one whiteboard type as an IntArray together with a header
     * string.
     */
    fun onWebWbPixels(webwbType: Int, header: String, pixels: IntArray)

    fun attachToActivity(activity: FragmentActivity)

    // Share
    fun stopCloudWhiteboardAndUI(includeOthers: Boolean)
    fun isPresentingWhiteboard(): Boolean
    fun isAllCanGrabShare(): Boolean
    fun isLockShare(): Boolean
    fun isAllowedShareWhiteboard(): Boolean
    fun isCloudWhiteboardEnabled(): Boolean
    fun isSharingPresenter(): Boolean
    fun isSharingDocs(): Boolean
    fun isSharingCloudWhiteboard(): Boolean

    // Record
    fun getRecordPath(): String?

    fun getInviteUrl(): String

    /**
     * Both arguments are nullable, matching WebWhiteboardCallback.onExportFile.
     */
    fun saveWebWbFile(fileName: String?, data: ByteArray?)
    fun openDocument(doc_id: String?)
    fun getCurrentUserId(): Long
    fun getCurrentDocId(): String
    fun isDocumentOpen(docId: String): Boolean

    fun getStatusText(inMeeting: Boolean): String
    fun notifyWebWBStart()
    fun releaseResources()

    fun canHostFragment(fragment: Fragment): Boolean

    fun wbMemlog(msg: String)
    fun isHostRunning(): Boolean
    fun getCurrentRole(): Int
    fun createPopupWindow(activity: FragmentActivity): PopupWindow
    fun getWebWbTypeName(type: Int): String

    fun getWebWbTitle(type: Int): String
    fun getWebWbUrlForType(type: Int): String

    fun canSwitchWebWb(): Boolean

    fun getWebWbLayout(context: Context): Int

    /**
     * Arguments mirror WebWhiteboardCallback.onWebWBStateChanged(state, id, userId) in the same order.
     */
    fun notifyWebWBStateChanged(state: Int, id: String?, userId: Long)
}
