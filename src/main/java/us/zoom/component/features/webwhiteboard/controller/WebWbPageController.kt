/*
 * Wraps a WebWhiteboardApi that may be null, so callers can query and drive the web whiteboard
 * without null checks. While it is registered with a WebWbSinkDispatcher, it also turns dispatched
 * whiteboard callbacks into calls on that api. Each forwarding method turns a missing api into a
 * default: false for flags, null, 0 or an empty string for values, and no action for commands.
 * initialize() adds this controller to the dispatcher and release() removes it, so the four
 * callback overrides get dispatched events only between those two calls.
 */
package us.zoom.component.features.webwhiteboard.controller

import android.content.Context
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import us.zoom.component.features.webwhiteboard.api.WebWhiteboardApi
import us.zoom.component.features.webwhiteboard.api.WebWhiteboardCallback
import us.zoom.component.features.webwhiteboard.business.WebWbSinkDispatcher
import us.zoom.core.helper.Logger2

class WebWbPageController(
    private val api: WebWhiteboardApi?,
    private val dispatcher: WebWbSinkDispatcher,
    appCtx: Context
) : WebWhiteboardCallback {
    /**
     * Stored as passed, without taking applicationContext from it, so getAppContext returns the
     * caller's own Context object.
     */
    private val appContext = appCtx
    private var initialized = false

    /**
     * Comparing with true turns both a null api and a false answer into false, so callers cannot
     * tell a missing api from a refusal; the other Boolean queries here follow the same rule.
     */
    fun canAnyoneGrabShare(): Boolean {
        return api?.isAllCanGrabShare() == true
    }

    fun clearWhiteboard() {
        api?.refreshWebWb()
    }

    fun closeWhiteboard() {
        api?.resetState()
    }

    fun canShareWhiteboard(): Boolean {
        return api?.isAllowedShareWhiteboard() == true
    }

    fun isWhiteboardRunning(): Boolean {
        return api?.isWebWbRunning() == true
    }

    fun stopCloudWhiteboard(includeOthers: Boolean) {
        api?.stopCloudWhiteboardAndUI(includeOthers)
    }

    fun isCloudWbActive(): Boolean {
        return api?.isWebWbLoaded() == true
    }

    fun isWhiteboardVisible(): Boolean {
        return api?.isSessionActive() == true
    }

    fun isAnotherSharing(): Boolean {
        return api?.isUserHost() == true
    }

    fun isWhiteboardPresenting(): Boolean {
        return api?.isPresentingWhiteboard() == true
    }

    fun isCloudWhiteboardSharing(): Boolean {
        return api?.isSharingCloudWhiteboard() == true
    }

    fun isDocsSharing(): Boolean {
        return api?.isSharingDocs() == true
    }

    fun hasCloudWhiteboard(): Boolean {
        return api?.isWebWbEnabled() == true
    }

    fun isPresenterSharing(): Boolean {
        return api?.isSharingPresenter() == true
    }

    /**
     * Returns null both when there is no api and when the api itself has no value for this type.
     */
    fun getUrlByType(type: Int): String? {
        return api?.getWebWbUrlForType(type)
    }

    fun getPathByType(type: Int): String? {
        return api?.getWebWbTypeName(type)
    }

    fun waitForOldWhiteboard(isWaitForStartOldWb: Boolean) {
        api?.setWaitForOldWb(isWaitForStartOldWb)
    }

    fun getSessionId(): String? {
        return api?.getInviteUrl()
    }

    fun sendWebWbMessage(webwbType: Int, jsonMsg: String?) {
        api?.postWebWbMessage(webwbType, jsonMsg)
    }

    /**
     * Returns 0 when there is no api; the context goes to the api unchanged.
     */
    fun getViewHeight(context: Context): Int {
        return api?.getAppVersionCode(context) ?: 0
    }

    fun getViewWidth(context: Context): Int {
        return api?.getWebWbLayout(context) ?: 0
    }

    fun setCloudWbShown(show: Boolean) {
        api?.setToolbarVisible(show)
    }

    fun sendPixels(webwbType: Int, header: String, pixels: IntArray) {
        api?.onWebWbPixels(webwbType, header, pixels)
    }

    fun logWbMemory(msg: String) {
        api?.wbMemlog(msg)
    }

    fun onWbUrlResult(webwbType: Int, url: String?, succ: Boolean) {
        api?.onWebWbUrlResult(webwbType, url, succ)
    }

    fun createWhiteboardPopup(activity: FragmentActivity): PopupWindow? {
        return api?.createPopupWindow(activity)
    }

    fun canCreateWebView(): Boolean {
        return api?.canCreateWebViewWhiteboard() == true
    }

    fun getWhiteboardUrl(inMeeting: Boolean): String? {
        return api?.getStatusText(inMeeting)
    }

    fun openDocument(doc_id: String?) {
        api?.openDocument(doc_id)
    }

    fun getDocNameByType(type: Int): String? {
        return api?.getWebWbTitle(type)
    }

    fun isWebWbEnabled(): Boolean {
        return api?.isHostRunning() == true
    }

    fun stopWhiteboardSession() {
        api?.startSession()
    }

    fun startWebWhiteboard() {
        api?.notifyWebWBStart()
    }

    fun resetWhiteboardView() {
        api?.endSession()
    }

    fun isWhiteboardFragment(fragment: Fragment): Boolean {
        return api?.canHostFragment(fragment) == true
    }

    fun startWhiteboardActivity(activity: FragmentActivity) {
        api?.attachToActivity(activity)
    }

    /**
     * Called when the dispatcher this controller is registered with broadcasts an export; the name
     * and bytes go to the api as they are, nulls included.
     */
    override fun onExportFile(fileName: String?, data: ByteArray?) {
        api?.saveWebWbFile(fileName, data)
    }

    override fun showCloudWhiteboardUI(show: Boolean) {
        api?.setWebWbVisible(show)
    }

    override fun onWebWBStateChanged(state: Int, id: String?, userId: Long) {
        api?.notifyWebWBStateChanged(state, id, userId)
    }

    override fun onTrySharePTWhiteboard() {
        api?.clearWebWbState()
    }

    fun reset() {
        api?.releaseResources()
    }

    /**
     * Returns an empty string, not null, when there is no api, unlike getZoomUrlPattern below,
     * which passes null through.
     */
    fun getRecordPath(): String {
        return api?.getRecordPath() ?: ""
    }

    fun getWebUrl(): String {
        return api?.getWebWbUrl() ?: ""
    }

    fun getLanguage(): String {
        return api?.getLanguage() ?: ""
    }

    fun getAppContext(): Context {
        return appContext
    }

    fun getZoomUrlPattern(): String? {
        return api?.getZoomUrlPattern()
    }

    /**
     * Must run before dispatched callbacks can reach this controller. The dispatcher keeps
     * observers in a set, and this class does not override equals, so calling it twice still
     * registers only one entry.
     */
    fun initialize() {
        Logger2.e(TAG, "initialize")
        dispatcher.addObserver(this)
        initialized = true
    }

    /**
     * Pairs with initialize. Until this runs, the dispatcher's set holds a reference to this
     * controller, and through it to the api and the context, and it keeps forwarding events to
     * them.
     */
    fun release() {
        Logger2.e(TAG, "unInitialize")
        dispatcher.removeObserver(this)
        initialized = false
    }

    companion object {
        private const val TAG = "ZmWebWbPageController"
    }

}
