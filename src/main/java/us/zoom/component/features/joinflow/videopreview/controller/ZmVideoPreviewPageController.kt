/*
 * Runs the video preview page shown before joining or starting a meeting. It builds the page state
 * from VideoPreviewApi and exposes it through three StateFlows. It passes user actions and
 * dispatcher callbacks either to that API or to a ZmAVPreviewBizHandler that owns the audio and
 * video preview. Every change to page state replaces the current value with a copy that differs in
 * one field. The API can be null; then its calls are skipped and empty or false defaults are used.
 * onPrepare must run before the preview can react to callbacks, and onClear reverses its
 * registrations.
 */
package us.zoom.component.features.joinflow.videopreview.controller

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.CmmUserNameTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.features.joinflow.avpreview.ZmAVPreviewBizHandler
import us.zoom.component.features.joinflow.avpreview.ui.PreviewRoute
import us.zoom.component.features.joinflow.videopreview.api.VideoPreviewApi
import us.zoom.component.features.joinflow.videopreview.api.VideoPreviewObserver
import us.zoom.component.features.joinflow.videopreview.business.VideoPreviewSinkDispatcher
import us.zoom.component.features.joinflow.videopreview.data.VBDownloadUIState
import us.zoom.component.features.joinflow.videopreview.data.VPPageUIState
import us.zoom.core.helper.Logger2
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.videomeetings.R

/**
 * Implements VideoPreviewObserver, so the dispatcher's status callbacks arrive here once onPrepare
 * has added this object to it.
 */
class ZmVideoPreviewPageController(
    private val videoPreviewApi: VideoPreviewApi?,
    private val dispatcher: VideoPreviewSinkDispatcher,
    private val appCtx : Context
) : ZmAbsComposePageController(), VideoPreviewObserver {

    override fun getAppContext(): Context {
        return appCtx
    }

    /**
     * Lazy, so JoinFlowManager.currentApi is read on first access, not at construction; the
     * handler uses the base class's mainScope for its work.
     */
    val avPreviewBizHandler: ZmAVPreviewBizHandler by lazy {
        ZmAVPreviewBizHandler(
            "VideoPreview",
            JoinFlowManager.currentApi?.avPreviewApi,
            videoPreviewApi?.getAvPreviewDataSource(),
            getAppContext(),
            mainScope
        )
    }

    /**
     * Property initializers and the init block run in textual order, so all three flows are filled
     * from the API before checkAudioType() is called.
     */
    private val mutableVpPageUIState: MutableStateFlow<VPPageUIState> = MutableStateFlow(createVPPageUIState())
    val vpPageUIState: StateFlow<VPPageUIState> = mutableVpPageUIState

    private val mutableUserNameTag: MutableStateFlow<CmmUserNameTag> = MutableStateFlow(userNameTag())
    val userNameTagState: StateFlow<CmmUserNameTag> = mutableUserNameTag

    private val mutableVbDownloadUIState: MutableStateFlow<VBDownloadUIState> = MutableStateFlow(VBDownloadUIState())
    val vbDownloadUIState: StateFlow<VBDownloadUIState> = mutableVbDownloadUIState

    init {
        videoPreviewApi?.checkAudioType()
    }

    /**
     * Falls back from the API name to the "screen_name" preference that onJoinClick saves, then to
     * "". For example, if the API returns "" and the preference holds "Ann", the result is "Ann".
     */
    private fun displayName() : String {
        var displayName: String? = videoPreviewApi?.getDisplayedName()
        if (displayName == null || displayName.length <= 0) {
            displayName = PreferenceUtil.readStringValue("screen_name", "")
        }
        if (displayName == null || displayName.length <= 0) {
            displayName = ""
        }

        return displayName
    }

    /**
     * For any launch reason other than 1, or a null API, joinText is still null at the check
     * below, so the join label is used.
     */
    private fun joinBtnText() : String {
        var joinText: String? = null

        // launch reason 1 starts the meeting instead of joining it
        if (videoPreviewApi?.getLaunchReason() == 1) {
            joinText = getAppContext().getString(R.string.zm_btn_start)
        }
        if (joinText == null) {
            // set button default text
            joinText = getAppContext().getString(R.string.zm_btn_join)
        }

        return joinText
    }

    /**
     * Always false, so the sign button flag in the page state is false.
     */
    private fun canShowSignBtn() : Boolean {
        return false
    }

    /**
     * The two keys are passed as format arguments; onTermsAndPrivacyLinkClick compares the clicked
     * value with the same keys.
     */
    private fun termsAndPrivacyDesc() : String {
        return getAppContext().getString(R.string.zm_msg_join_meeting_terms_and_privacy_283791, TERMS_KEY, PRIVACY_KEY)
    }

    /**
     * Read only once, at construction; a null tag becomes a new empty CmmUserNameTag.
     */
    private fun userNameTag(): CmmUserNameTag {
        var nameTag: CmmUserNameTag? = videoPreviewApi?.getUserNameTag()
        if (nameTag == null) {
            nameTag = CmmUserNameTag()
        }
        return nameTag
    }

    /**
     * The arguments are positional, so their order must match VPPageUIState's constructor.
     * needInputName fills two slots, and a missing topic becomes "".
     */
    private fun createVPPageUIState() : VPPageUIState {
        val proto = videoPreviewApi?.getMeetingItemProtoData()
        val needInputName = videoPreviewApi?.needPromptInputScreenName() == true
        val vp = VPPageUIState(
            false,
            needInputName,
            joinBtnText(),
            canShowSignBtn(),
            isAlwaysShowPreview(),
            needInputName,
            displayName(),
            proto?.topic ?: "",
            termsAndPrivacyDesc()
        )
        Logger2.e(TAG, "getVPPageUIState VPPageUIState=[${vp}]")
        return vp
    }

    /**
     * Replaces the whole download state with a new one that carries only the panel flag. When the
     * panel is shown, it then applies the current status, or 0 if the API is null, through
     * updateVBDownloadUIState, which also sets the intercept flag.
     */
    private fun initVBDownload() {
        val showVBDownloadPanel = videoPreviewApi?.showVBDownloadPanel() == true
        val downloadState = VBDownloadUIState(showVBDownloadPanel)
        Logger2.debug(TAG, "initVBDownload() _vbDownloadUIState=[${downloadState}]")
        mutableVbDownloadUIState.value = downloadState
        if (showVBDownloadPanel) {
            val status: Int = videoPreviewApi?.getNeedDownloadVBItemStatus() ?: 0
            updateVBDownloadUIState(status)
        }
    }

    private fun isAlwaysShowPreview(): Boolean {
        return videoPreviewApi?.isAlwaysShowPreview() == true
    }

    /**
     * Called from onPrepare and again each time GPU info arrives, so the VB button reflects the
     * latest GPU result.
     */
    private fun updateGpuInfo() {
        avPreviewBizHandler.updateShowVbButton()
    }

    /**
     * The observer is registered before the handler starts, so status callbacks can reach it from
     * that point. The preset status is applied after registerCameraListener(). VB download state is set here, not
     * at construction.
     */
    override fun onPrepare() {
        super.onPrepare()
        dispatcher.addObserver(this)
        avPreviewBizHandler.registerCameraListener()
        avPreviewBizHandler.initAVPreview(videoPreviewApi?.getAVPreviewStatus())

        // Runs after the handler is initialized, so the VB button and download panel updates act
        // on a prepared handler.
        updateGpuInfo()
        initVBDownload()
    }

    /**
     * The observer is removed first, so no dispatcher callback reaches the handler after its
     * camera listener is gone; super.onClear() runs last.
     */
    override fun onClear() {
        dispatcher.removeObserver(this)
        avPreviewBizHandler.unregisterCameraListener()
        super.onClear()
    }

    /**
     * Clears the URL that onTermsAndPrivacyLinkClick sets.
     */
    fun hideTermsAndPrivacyDialog() {
        Logger2.debug(TAG, "hideTermsAndPrivacyDialog called")

        mutableVpPageUIState.value = mutableVpPageUIState.value.copy(
            webViewLinkUrl = ""
        )
    }

    /**
     * If a name is required and empty, opens the name dialog and returns without joining.
     * Otherwise it joins with the always-show flag, the name and the handler's current video and
     * audio state.
     */
    fun onJoinClick() {
        val screenName = mutableVpPageUIState.value.displayScreenName

        if (mutableVpPageUIState.value.needPromptInputScreenName && screenName.isEmpty()) {
            setShowEditNameDialog(true)
            return
        }

        videoPreviewApi?.joinMeetingClick(
            mutableVpPageUIState.value.isAlwaysShowOn,
            screenName,
            (avPreviewBizHandler.uiState.value).isVideoOn,
            (avPreviewBizHandler.uiState.value).isAudioOn
        )

        // An empty name is never saved, so it cannot overwrite an earlier saved name. For example,
        // joining with "" when no prompt is needed leaves the preference unchanged.
        if (screenName.isNotEmpty()) {
            PreferenceUtil.saveStringValue("screen_name", screenName)
        }
    }

    fun onLoginClick() {
        videoPreviewApi?.notifyPTStartLogin("video preview Login to start meeting")
    }

    /**
     * Reloads the full preview status from the API; a null status leaves the handler unchanged.
     */
    override fun onPresetVideoStatusChanged() {
        Logger2.debug(TAG, "onPresetVideoStatusChanged() called")
        videoPreviewApi?.getAVPreviewStatus()?.let { status ->
            avPreviewBizHandler.updateAVPreviewStatus(status)
        }
    }

    override fun onGPUInfoObtained() {
        Logger2.debug(TAG, "onGPUInfoObtained() called")
        updateGpuInfo()
    }

    fun onAudioChecked(checked: Boolean) {
        avPreviewBizHandler.onAudioValueChange(checked)
    }

    override fun onDownLoadTempVBStatus(status: Int) {
        Logger2.debug(TAG, "onDownLoadTempVBStatus() called with: status = [$status]")
        updateVBDownloadUIState(status)
    }

    override fun onMyVideoRotationChanged(rotation: Int) {
        Logger2.debug(TAG, "onMyVideoRotationChanged() called")
        avPreviewBizHandler.updateRotation()
    }

    /**
     * Only logs; the status value is not used.
     */
    override fun onSettingStatusChanged(status: Int) {
        Logger2.debug(TAG, "onSettingStatusChanged() called")
    }

    /**
     * Same handling as the preset video callback: the full status is reloaded, and null is
     * ignored.
     */
    override fun onPresetAudioStatusChanged() {
        Logger2.debug(TAG, "onPresetAudioStatusChanged() called")
        videoPreviewApi?.getAVPreviewStatus()?.let { status ->
            avPreviewBizHandler.updateAVPreviewStatus(status)
        }
    }

    /**
     * Only the two known keys open a page. Any other value, or a null URL from the API, leaves the
     * state unchanged, and the log then shows the previous URL.
     */
    fun onTermsAndPrivacyLinkClick(url: String) {
        if (TERMS_KEY == url) {
            videoPreviewApi?.getTermsofServiceUrl()?.let { termsUrl ->
                mutableVpPageUIState.value = mutableVpPageUIState.value.copy(
                    webViewTitle = getAppContext().getString(R.string.zm_msg_terms_service_137212),
                    webViewLinkUrl = termsUrl
                )
            }
        } else if (PRIVACY_KEY == url) {
            videoPreviewApi?.getPrivacyPolicyUrl()?.let { privacyUrl ->
                mutableVpPageUIState.value = mutableVpPageUIState.value.copy(
                    webViewTitle = getAppContext().getString(R.string.zm_title_privacy_policy),
                    webViewLinkUrl = privacyUrl
                )
            }
        }
        Logger2.debug(TAG, "termsAndPrivacyLinkClick called, url=${url}, webViewLinkUrl=" + mutableVpPageUIState.value.webViewLinkUrl)
    }

    override fun onCameraListUpdated() {
        avPreviewBizHandler.refreshCamera()
    }

    fun onVideoChecked(checked: Boolean) {
        avPreviewBizHandler.onVideoValueChange(checked)
    }

    /**
     * Builds a copy of the current state, sets status and description on it, and assigns it as the
     * new value. Interception is turned on only for status 1; any other status, including the
     * default 0, turns it off.
     */
    private fun updateVBDownloadUIState(status: Int) {
        val downloadVBDesc = videoPreviewApi?.getDownloadVBDesc() ?: ""
        val downloadState = mutableVbDownloadUIState.value.copy()
        downloadState.status = status
        downloadState.downloadVBDesc = downloadVBDesc
        Logger2.debug(TAG, "updateVBDownloadUIState() _vbDownloadUIState=[${downloadState}]")

        mutableVbDownloadUIState.value = downloadState
        videoPreviewApi?.setInterceptVB(status == 1);
    }

    fun onAvPreviewEvent(activity: FragmentActivity, event: PreviewRoute) {
        avPreviewBizHandler.handleRequest(activity, event)
    }

    /**
     * The name is trimmed before it is stored. For example, " Ann " becomes "Ann", while an
     * all-space name becomes "", which onJoinClick treats as empty. The dialog is then closed.
     */
    fun onNameChanged(name: String) {
        mutableVpPageUIState.value = mutableVpPageUIState.value.copy(
            displayScreenName = name.trim()
        )
        setShowEditNameDialog(false)
    }

    fun dismiss(host: PageHost) {
        videoPreviewApi?.dismiss(host)
    }

    fun setShowLeaveDialog(show: Boolean) {
        mutableVpPageUIState.value = mutableVpPageUIState.value.copy(
            showLeaveDialog = show
        )
    }

    fun requestLeaveMeeting(activity: FragmentActivity?) {
        videoPreviewApi?.requestLeaveMeeting(activity)
    }

    fun setShowEditNameDialog(show: Boolean) {
        mutableVpPageUIState.value = mutableVpPageUIState.value.copy(
            showEditNameDialog =  show
        )
    }

    /**
     * Walks the permissions with an index into grantResults; getOrNull skips entries past the end
     * of a shorter results array. Only a granted CAMERA entry reaches the handler; denials and
     * other permissions are ignored. The method returns true whatever the results.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        val contentToString = permissions.contentToString()
        val contentToString2 = grantResults.contentToString()
        Logger2.e(TAG, "onRequestPermissionsResult requestCode=[" + requestCode + "], permissions=[" + contentToString + "], grantResults=[" + contentToString2 + "]")

        var index = 0
        for (permission in permissions) {
            if (Manifest.permission.CAMERA == permission) {
                val value = grantResults.getOrNull(index)
                if (value != null && value == PackageManager.PERMISSION_GRANTED) {
                    avPreviewBizHandler.onCameraPermissionGranted(requestCode)
                }
            }
            index++

        }

        return true
    }

    /**
     * This flag is later passed to joinMeetingClick by onJoinClick.
     */
    fun setAlwaysShowOn(checked: Boolean) {
        mutableVpPageUIState.value = mutableVpPageUIState.value.copy(
            isAlwaysShowOn =  checked
        )
    }

    /**
     * The two keys serve both as format arguments for the terms text and as the values matched
     * against clicked links.
     */
    companion object {
        private const val TAG = "ZmVideoPreviewPageController"
        private const val TERMS_KEY = "terms_of_service"
        private const val PRIVACY_KEY = "privacy_policy"
    }
}
