package com.belrozo.videobox.webwb.api

import android.content.Context
import android.net.Uri
import android.widget.PopupWindow
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.helper.ConfWbUiHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.webwb.WebWbManager
import com.belrozo.videobox.webwb.util.ZMWbSaver
import com.belrozo.videobox.webwb.utils.WebWbMeetingUtils
import com.belrozo.videobox.webwb.utils.WebWbStateUtils
import com.belrozo.videobox.webwb.utils.WebWbUtils
import java.lang.ref.WeakReference
import us.zoom.bridge.ServiceBridge
import us.zoom.component.features.webwhiteboard.api.WebWhiteboardApi
import us.zoom.component.features.webwhiteboard.dialog.SwitchOldWbTipPopupWindow
import us.zoom.component.sdk.commonsdk.CommonSdkMgr
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint
import us.zoom.component.sdk.meetingsdk.api.webwhiteboard.WebWhiteboardControl
import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.videomeetings.R
import us.zoom.component.businessline.meeting.utils.WebWbUtils as MeetingWebWbQuery

/**
 * The meeting side of the web whiteboard feature: answers its questions and carries out its requests over the
 * meeting SDK's whiteboard control (of the whiteboard conference instance, as the meeting's WebWbUtils uses it)
 * and the whiteboard state WebWbManager keeps (its WebDataSaver). The control's public names do not all match
 * the engine calls behind them; each use below names the engine call it reaches.
 */
class WebWbApiImpl : WebWhiteboardApi {
    companion object {
        private const val TAG = "ZmWebWbApiImpl"

        /** The conference instance type the whiteboard control is asked for (the meeting's WebWbUtils does the same). */
        private const val WB_CONF_INST_TYPE = 9
    }

    /** The native sink of each whiteboard type's page, which its messages, pixels and load results go to. */
    private val sinkIds = HashMap<Int, Long>()

    /** The URL each whiteboard type's page was asked to load. */
    private val urls = HashMap<Int, String>()
    /** The whiteboard type whose page is in use. */
    private var webWbType = 0
    private var activityRef: WeakReference<FragmentActivity>? = null

    private val control: WebWhiteboardControl
        get() = MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl()

    private val confInstInfo: ConfInstInfo
        get() = MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(WB_CONF_INST_TYPE, MeetingEntryPoint.DEFAULT_ROOM_ID)

    private fun sinkOf(type: Int): Long = sinkIds[type] ?: 0L

    // Session

    /** Opens the whiteboard dashboard (engine: openDashBoard). */
    override fun startSession() {
        control.startWhiteboard(confInstInfo)
    }

    /** Stops every cloud whiteboard of the meeting (engine: stopAllCloudWhiteboard). */
    override fun endSession() {
        control.stopWhiteboard(confInstInfo)
    }

    /** A whiteboard document is active (engine: getActiveDocID). */
    override fun isSessionActive(): Boolean = getWebWbSessionId().isNotEmpty()

    /** The meeting has the web whiteboard on and it is not disabled in the meeting (engine: isDisableInMeetingWhiteboard). */
    override fun isWebWbEnabled(): Boolean =
        MeetingWebWbQuery.isMeetingWebWbEnabled() && !control.isWhiteboardActive(confInstInfo)

    override fun isWebWbReady(): Boolean = control.isWhiteboardReady(confInstInfo)

    override fun getWebWbUrl(): String = getClusterUrl(true)

    private fun getClusterUrl(inMeeting: Boolean): String =
        CommonSdkMgr.getContainer().getWebService().getWebServiceApi().getWebWbUrl(inMeeting) ?: ""

    override fun setWebWbType(type: Int) {
        webWbType = type
    }

    override fun updateSinkId(type: Int, sink: Long) {
        sinkIds[type] = sink
    }

    /** The page of this type is to load the URL: it is kept for getWebWbUrlForType and the page counts as not loaded yet. */
    override fun loadWebWbUrl(type: Int, url: String) {
        webWbType = type
        urls[type] = url
        WebWbManager.getInstance().canvasHelper?.ready = false
    }

    override fun isWebWbLoaded(): Boolean = WebWbManager.getInstance().canvasHelper?.ready == true

    /** A page finished loading: the result goes to the engine (engine: onUrlLoadFinish) and the page counts as loaded when it succeeded. */
    override fun onWebWbUrlResult(webwbType: Int, url: String?, succ: Boolean) {
        WebWbManager.getInstance().canvasHelper?.ready = succ
        control.onUrlLoaded(confInstInfo, sinkOf(webwbType), url ?: "", succ)
    }

    /** Lets the others draw or not (engine: setAllowShare). */
    override fun setAllowControl(allow: Boolean) {
        control.setAllowDrawing(confInstInfo, allow)
    }

    /** The whiteboard UI shows or hides on the meeting screen (cloud document UI commands). */
    override fun setWebWbVisible(show: Boolean) {
        if (show) {
            ConfWbUiHelper.refreshUiOnPageOpen()
        } else {
            ConfWbUiHelper.hideWbUi()
        }
    }

    /** The canvas (with its controls) shows or hides; the meeting screen's document UI follows it. */
    override fun setToolbarVisible(show: Boolean) {
        WebWbUtils.setCanvasShown(show)
        ConfWbUiHelper.refreshCloudDocumentUi()
    }

    /** The page of the current type loads the engine's URL again: it counts as not loaded until the next result. */
    override fun refreshWebWb() {
        urls.remove(webWbType)
        WebWbManager.getInstance().canvasHelper?.ready = false
    }

    /** Who may grab the whiteboard share (engine: setWhoCanGrabShare). */
    override fun applyRole(role: Int) {
        control.setViewerRole(confInstInfo, role)
    }

    /** Who may share the whiteboard (engine: setWhoCanShare). */
    override fun setUserRole(role: Int) {
        control.setPresenterRole(confInstInfo, role)
    }

    override fun setWaitForOldWb(isWaitForStartOldWb: Boolean) {
        WebWbManager.getInstance().canvasHelper?.setWaitForStartOldWb(isWaitForStartOldWb)
    }

    override fun isUserHost(): Boolean =
        ConfInstMgr.getInstance().getDefaultConfInst().myself?.isHost == true

    /** The whiteboard state kept for the meeting is cleared (last doc id, shown, ready, wait-for-classic). */
    override fun resetState() {
        WebWbStateUtils.reset()
    }

    /** A web view whiteboard may be made while the web whiteboard is on and the classic one is not being waited for. */
    override fun canCreateWebViewWhiteboard(): Boolean =
        isWebWbEnabled() && WebWbManager.getInstance().canvasHelper?.isWaitForStartOldWb() != true

    override fun getAppVersionCode(context: Context): Int {
        return try {
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
        } catch (e: Exception) {
            Logger2.error(TAG, "getAppVersionCode: ${e.message}")
            0
        }
    }

    /** A page's message goes to the engine (engine: onRecvJSMessage). */
    override fun postWebWbMessage(webwbType: Int, jsonMsg: String?) {
        if (jsonMsg != null) {
            control.sendJsonMessage(confInstInfo, sinkOf(webwbType), jsonMsg)
        }
    }

    /** The whiteboard shows and I may draw on it: I share it or drawing is allowed (engine: isAllowShare). */
    override fun isWbInteractive(): Boolean =
        WebWbUtils.isCanvasShown() && (isPresentingWhiteboard() || control.isWhiteboardOpen(confInstInfo))

    /** A whiteboard document is active and its page has loaded. */
    override fun isWebWbRunning(): Boolean = isSessionActive() && isWebWbLoaded()

    override fun sendJsonEvent(type: Int, json: String) {
        control.sendJsonMessage(confInstInfo, sinkOf(type), json)
    }

    override fun getLanguage(): String = MeetingWebWbQuery.getWebWbLanguage()

    /** Pages are trusted from the whiteboard web host only: its https origin, any path. */
    override fun getZoomUrlPattern(): String {
        val host = Uri.parse(getWebWbUrl()).host
        return if (host.isNullOrEmpty()) "" else "^https://" + Regex.escape(host) + "(/.*)?$"
    }

    /** The active whiteboard document (engine: getActiveDocID); "" when none. */
    override fun getWebWbSessionId(): String = control.getWhiteboardTitle(confInstInfo) ?: ""

    /** The pages' sinks and URLs of this meeting are dropped. */
    override fun clearWebWbState() {
        sinkIds.clear()
        urls.clear()
        WebWbManager.getInstance().canvasHelper?.ready = false
    }

    /** A page's frame goes to the engine (engine: onBinaryData). */
    override fun onWebWbPixels(webwbType: Int, header: String, pixels: IntArray) {
        control.updateHeaderPixels(confInstInfo, sinkOf(webwbType), header, pixels)
    }

    override fun attachToActivity(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
    }

    // Share

    override fun stopCloudWhiteboardAndUI(includeOthers: Boolean) {
        WebWbUtils.stopCloudWhiteboardAndUi(includeOthers)
    }

    /** Engine: isPresentingWhiteboard. */
    override fun isPresentingWhiteboard(): Boolean = control.isWhiteboardEnabled(confInstInfo)

    /** Engine: isAllCanGrabShare. */
    override fun isAllCanGrabShare(): Boolean = control.isExportAllowed(confInstInfo)

    /** Engine: isLockShare. */
    override fun isLockShare(): Boolean = control.isWhiteboardShared(confInstInfo)

    /** Engine: canShareWhiteboard. */
    override fun isAllowedShareWhiteboard(): Boolean = control.canShareWhiteboard(confInstInfo)

    override fun isCloudWhiteboardEnabled(): Boolean =
        ConfInstMgr.getInstance().getDefaultConfInst().isCloudWhiteboardEnabled()

    /** This client is sharing (the conference's share status runs). */
    override fun isSharingPresenter(): Boolean = ConfInstMgr.getInstance().getShareStatus().isRunning()

    /** A document (application) share is shown. */
    override fun isSharingDocs(): Boolean = ShareSourceMgr.states.docInfo.value != null

    override fun isSharingCloudWhiteboard(): Boolean = isSessionActive() || isPresentingWhiteboard()

    // Record

    override fun getRecordPath(): String? =
        ServiceBridge.getInstance().getService(IZmMeetingService::class.java)?.recordPath

    override fun getInviteUrl(): String {
        val meeting = MeetingSDKMgr.getSdkContainer().meeting
        return meeting.getInfoQuery().getInviteUrl(meeting.getCurrentConfInstInfo())
    }

    /** An exported page is saved into the record path's folder, from the whiteboard page on screen. */
    override fun saveWebWbFile(fileName: String?, data: ByteArray?) {
        val fragment = activityRef?.get()?.supportFragmentManager?.fragments?.lastOrNull { it.isVisible }
        if (data == null || fragment == null) {
            Logger2.error(TAG, "saveWebWbFile: nothing to save or no page")
            return
        }
        ZMWbSaver.createSaver(fragment, data, fileName, getRecordPath() ?: "").save(fragment)
    }

    /** Engine: openCanvas. */
    override fun openDocument(doc_id: String?) {
        if (!doc_id.isNullOrEmpty()) {
            control.openDocument(confInstInfo, doc_id)
        }
    }

    /** The presenting user (engine: getPresenterUserID). */
    override fun getCurrentUserId(): Long = control.getWhiteboardHandle(confInstInfo)

    override fun getCurrentDocId(): String = getWebWbSessionId()

    override fun isDocumentOpen(docId: String): Boolean = docId.isNotEmpty() && docId == getCurrentDocId()

    /** The whiteboard web service's address (the feature names the cluster with it), in the meeting or not. */
    override fun getStatusText(inMeeting: Boolean): String = getClusterUrl(inMeeting)

    /** The web whiteboard started: the canvas counts as shown and the existing whiteboard is shared (engine: shareExistedWhiteboard). */
    override fun notifyWebWBStart() {
        WebWbUtils.setCanvasShown(true)
        control.shareExistedWhiteboard(confInstInfo)
    }

    override fun releaseResources() {
        clearWebWbState()
        ZMWbSaver.clear()
        activityRef = null
    }

    /** The fragment belongs to the activity the whiteboard is attached to. */
    override fun canHostFragment(fragment: Fragment): Boolean {
        val activity = activityRef?.get()
        return activity != null && fragment.activity === activity
    }

    override fun wbMemlog(msg: String) {
        WebWbMeetingUtils.logWbMessage(msg)
    }

    /** The activity the whiteboard is attached to is still there. */
    override fun isHostRunning(): Boolean {
        val activity = activityRef?.get()
        return activity != null && !activity.isFinishing
    }

    /** Who may share the whiteboard (engine: getWhoCanShare). */
    override fun getCurrentRole(): Int = control.getWhiteboardPageCount(confInstInfo)

    /** The tip that offers the classic whiteboard. */
    override fun createPopupWindow(activity: FragmentActivity): PopupWindow = SwitchOldWbTipPopupWindow(activity)

    /** The engine's name (instance id) of the whiteboard of this type (engine: getInstanceId). */
    override fun getWebWbTypeName(type: Int): String = control.getDocumentUrlByType(confInstInfo, type)

    /** The document shown by the whiteboard of this type (engine: getDocId). */
    override fun getWebWbTitle(type: Int): String = control.getSharedDocTitle(confInstInfo, type)

    /** The URL the page of this type was asked to load, else the engine's URL for the type (engine: getUrl). */
    override fun getWebWbUrlForType(type: Int): String = urls[type] ?: control.getContentByType(confInstInfo, type)

    /** The tip that offers going back to the classic whiteboard may show (engine: isShowBackClassicWBTip). */
    override fun canSwitchWebWb(): Boolean = control.hasWhiteboardSession(confInstInfo)

    override fun getWebWbLayout(context: Context): Int = R.layout.webwb_canvas_fragment_wrapper_layout

    /** A user's whiteboard state changed: the document id it names becomes the last document. */
    override fun notifyWebWBStateChanged(state: Int, id: String?, userId: Long) {
        Logger2.info(TAG, "notifyWebWBStateChanged state=$state id=$id userId=$userId")
        if (!id.isNullOrEmpty()) {
            WebWbUtils.setLastDocId(id)
        }
    }
}
