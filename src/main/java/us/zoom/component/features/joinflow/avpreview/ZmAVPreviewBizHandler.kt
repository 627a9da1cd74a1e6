/*
 * Drives the audio and video preview shown before joining: it turns AVPreviewStatus snapshots and
 * camera data into one immutable AVPreviewUIState held in a StateFlow, and sends one-off
 * navigation requests through a SharedFlow. initAVPreview builds that state from scratch and
 * installs the UI callbacks. updateAVPreviewStatus and updateCamera then copy the current state,
 * changing only their own fields. User actions come in through those callbacks or the public
 * methods and are passed to AVPreviewApi or AVPreviewOptions. Results show up as state changes,
 * toasts, or PreviewRoute events, which the host hands back to handleRequest together with an
 * activity.
 */
package us.zoom.component.features.joinflow.avpreview

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.common.capture.camera.CameraStatusListener
import us.zoom.common.capture.switchcam.SwitchCamManager
import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewAudioType
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.component.features.joinflow.avpreview.ui.PreviewRoute
import us.zoom.core.helper.Logger2
import us.zoom.core.model.ConstantsHolder
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.videomeetings.R

/**
 * Both api and dataSource are nullable, and every use falls back to a default when they are null:
 * false, an empty string, an empty ImageData, or no call at all. It listens for camera status
 * through SwitchCamManager only between registerCameraListener and unregisterCameraListener.
 */
class ZmAVPreviewBizHandler(
    private val id: String = "",
    private val api: AVPreviewApi?,
    private val dataSource: AVPreviewOptions?,
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : CameraStatusListener {

    private val logTag = "ZmAVPreviewBizHandler:$id"

    /**
     * MutableSharedFlow with no replay or buffer: an event emitted while no collector is
     * subscribed is dropped, so the host must be collecting before it triggers actions that emit.
     */
    private val _events = MutableSharedFlow<PreviewRoute>()
    val events: SharedFlow<PreviewRoute> = _events

    /**
     * Every writer replaces the value with a copy, so collectors always see a whole new state
     * object and never a partly changed one.
     */
    private val _uiState = MutableStateFlow(AVPreviewUIState())
    val uiState: StateFlow<AVPreviewUIState> = _uiState

    //用于通知用户，不允许访问摄像头
    private fun hideCameraPermissionUnableAccessDialog(){
        _uiState.value = _uiState.value.copy(
            showCameraPermissionUnableAccessDialog = false
        )
    }

    private fun showCameraPermissionUnableAccessDialog() {
        _uiState.value = _uiState.value.copy(
            showCameraPermissionUnableAccessDialog = true
        )
    }

    /**
     * Also installed as the dialog's confirm callback in initAVPreview; it only hides the dialog,
     * and the audio choice itself is sent by onAudioSelectItems.
     */
    fun onAudioSelectDialogConfirm() {
        _uiState.value = _uiState.value.copy(
            showAudioSelectDialog = false
        )
    }

    /**
     * Re-reads the user's selected camera from api and refreshes the camera fields and rotation.
     */
    fun refreshCamera() {
        updateCamera(getSelectedCameraId())
    }

    fun unregisterCameraListener() {
        SwitchCamManager.getInstance().removeCamera(this)
    }

    fun registerCameraListener() {
        SwitchCamManager.getInstance().addCamera(this)
    }

    //更新preview的旋转角度
    fun updateRotation(){
        // Only rotation changes; it reads uiState just before writing, so this must run on the
        // same thread as the other writers to avoid losing a concurrent update.
        val curUiState = uiState.value
        val rotation = ZmDeviceUtils.getDisplayRotation(appCtx)
        Logger2.e(logTag,"updateRotation rotation=[${rotation}]")
        _uiState.value = curUiState.copy(
            rotation = rotation
        )
    }

    //更新vb按钮的状态
    fun updateShowVbButton(){
        _uiState.value = _uiState.value.copy(
            showVBBtn = isShowVbButton()
        )
    }


    /**
     * The VB button depends only on isAutoMuteOnJoin; a null dataSource hides it.
     */
    private fun isShowVbButton() :Boolean {
        return dataSource?.isAutoMuteOnJoin() ?:false
    }

    private fun onClickMenuJoinAudio() {
        _uiState.value = _uiState.value.copy(
            showAudioSelectDialog = true
        )
    }

    /**
     * The emit runs in mainScope, and handleRequest later turns this route into launchVEPage with
     * the host's activity.
     */
    private fun onClickMenuChoseVB() {
        mainScope.launch {
            _events.emit(
                PreviewRoute.LaunchVEPage
            )
        }

    }

    /**
     * The boolean result is only logged; the new camera reaches the state later, through
     * onFileError or refreshCamera.
     */
    private fun onClickMenuCameraSwitch() {
        val res = api?.switchToNextCam(true)
        Logger2.i(logTag, "switchToNextCam result=$res")
    }

    private fun isShowInThumbnail(): Boolean {
        return dataSource?.getShowInThumbnail() ?: false
    }

    /**
     * Switching needs both platform support and at least two cameras, so a device that supports
     * switching but has one camera gets false.
     */
    private fun isSupportSwitchCameraEnabled(): Boolean {
        return api?.let {
            it.isSupportSwitchCamera() && it.getNumberOfCameras() >= 2
        } ?: false
    }

    private fun joinVoip() {
        Logger2.i(logTag, "userJoinVoip called")
        dataSource?.userJoinVoip()
    }


    /**
     * Each single reason code maps to one message; 0, unlisted codes such as 16, and combined
     * values such as 3 return null, so onAudioDisableClick shows no toast. Code 1 chooses its text
     * from getCanJoinVoIP.
     */
    private fun getAudioErrorResId(): String? {
        return when (uiState.value.audioDisableReason) {
            1 -> {
                if (dataSource?.getCanJoinVoIP() == true) {
                    appCtx.getString(R.string.zm_av_preview_audio_voip_to_connect_874220)
                } else {
                    appCtx.getString(R.string.zm_av_preview_audio_voip_not_choice_874220)
                }
            }

            2 -> appCtx.getString(R.string.zm_av_preview_audio_device_error_874220)

            4 -> appCtx.getString(R.string.zm_av_preview_audio_host_require_mute_when_join_meeting_874220)

            8 -> appCtx.getString(R.string.zm_av_preview_audio_host_turn_off_874220)

            32 -> appCtx.getString(R.string.zm_av_preview_audio_use_3rd_party_874220)
            else -> null
        }

    }



    /**
     * Unlike audio, code 2 has no message here, and neither do 0 or combined values, so those
     * produce no toast.
     */
    private fun getVideoErrorResId(): String? {
        return when (uiState.value.videoDisableReason) {
            1 -> appCtx.getString(R.string.zm_av_preview_video_device_error_874220)

            4 -> appCtx.getString(R.string.zm_av_preview_video_host_require_off_when_join_meeting_874220)

            8 -> appCtx.getString(R.string.zm_av_preview_video_host_turn_off_874220)

            16 -> appCtx.getString(
                R.string.zm_av_preview_video_administrator_turn_off_874220
            )

            32 -> appCtx.getString(R.string.zm_av_preview_video_force_vb_874220)
            else -> null
        }
    }

    /**
     * Only onRenderHandleChanged sets this, and that method is handed to the UI in
     * updateAVPreviewStatus; it stays 0 until the UI reports a handle.
     */
    var renderHandle: Long = 0

    fun getRenderInfo(): Long {
        return renderHandle
    }


    /**
     * When the reason is 1 and VoIP can be joined, joinVoip runs on every click. On the first
     * click the flag is false, so it is set and the toast is shown. On later clicks joinVoip runs
     * again, but the method returns before the toast. For any other reason, or when VoIP is not
     * joinable, the matching toast (if any) is shown each time.
     */
    private fun onAudioDisableClick() {
        if (1 == uiState.value.audioDisableReason) {
            dataSource?.let {
                if (it.getCanJoinVoIP()) {
                    joinVoip()
                    if (voipJoinRequested) {
                        return
                    }
                    voipJoinRequested = true
                }
            }
        }
        val resId = getAudioErrorResId()
        resId?.let {
            Toast.makeText(
                appCtx,
                it,
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    private fun onVideoDisableClick() {
        val resId = getVideoErrorResId()
        resId?.let {
            Toast.makeText(
                appCtx,
                it,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The new camera id passed in is ignored; the id is read again from api.
     */
    override fun onFileError(newCameraID: String) {
        updateCamera(getSelectedCameraId())
    }

    /**
     * The state is rebuilt from a fresh AVPreviewUIState, so any fields set earlier (permission,
     * dialogs, camera) are reset. The disable reasons start at 0 and are overwritten by
     * updateAVPreviewStatus when the status is non-null. The three menu callbacks are installed
     * only when audio auto-join is enabled. Status is applied with checkPermission true, which may
     * emit a permission request, and the camera fields are filled last.
     */
    fun initAVPreview(avPreviewStatus: ConfAppProtos.AVPreviewStatus?) {
        val showInThumbnail = isShowInThumbnail()
        var audioDisableReason: Int
        var videoDisableReason: Int
        val is3DShow = api?.isShow3DAvatarInNewJoinFlow() ?: false
        val disableReason = 0
        audioDisableReason = disableReason
        videoDisableReason = disableReason
        val userPic = api?.getUserPic() ?: ImageData()
        val showInitAudioMenu = dataSource?.isAudioAutoJoinEnabled() ?: false
        _uiState.value = AVPreviewUIState(
            showInThumbnail = showInThumbnail,
            audioDisableReason = audioDisableReason,
            videoDisableReason = videoDisableReason,
            show3DAvatar = is3DShow,
            userPic = userPic,
            showMenu = showInitAudioMenu,
            showVBBtn = isShowVbButton(),
            onCameraPermissionUnableAccessDialogConfirm = ::hideCameraPermissionUnableAccessDialog,
            onAudioSelectDialogConfirm = ::onAudioSelectDialogConfirm
        )
        if (showInitAudioMenu) {
            _uiState.value = _uiState.value.copy(
                onClickMenuJoinAudio = ::onClickMenuJoinAudio,
                onClickMenuChoseVB = ::onClickMenuChoseVB,
                onClickMenuCameraSwitch = ::onClickMenuCameraSwitch,
            )
        }
        //初始化状态
        updateAVPreviewStatus(avPreviewStatus, true)

        //初始化视频
        updateCamera(getSelectedCameraId())
    }

    /**
     * Read and set only by onAudioDisableClick; once true, later VoIP retry clicks return early
     * without a toast.
     */
    private var voipJoinRequested = false

    /**
     * requestCode is only logged; the permission is read again from the system rather than trusted
     * from the caller.
     */
    fun onCameraPermissionGranted(requestCode: Int) {
        Logger2.i(logTag, "onCamPermGranted called, requestCode=$requestCode")
        _uiState.value = _uiState.value.copy(
            hasCameraPermission = MeetingPermUtils.hasCameraPermission(appCtx)
        )
        ZMCameraMgr.onUserApproveCameraPermission()
        updateCamera(getSelectedCameraId())
    }

    /**
     * Without camera permission it asks the host to request it and returns false, so the toggle is
     * rejected. With permission, the result comes from userPresetVideoStatus, or false when
     * dataSource is null.
     */
    fun onVideoValueChange(isChecked: Boolean): Boolean {
        Logger2.i(logTag, "onVideoValueChange called, isChecked=$isChecked")
        return if (!MeetingPermUtils.hasCameraPermission(appCtx)) {
            mainScope.launch {
                _events.emit(
                    PreviewRoute.RequestCodeRoute(constant)
                )
            }
            false
        } else {
            dataSource?.userPresetVideoStatus(isChecked) ?: false
        }
    }

    fun onAudioValueChange(isChecked: Boolean): Boolean {
        Logger2.i(logTag, "onAudioValueChange called, isChecked=$isChecked")
        return dataSource?.userPresetAudioStatus(isChecked) ?: false
    }

    fun onRenderHandleChanged(renderInfo: Long) {
        Logger2.i(logTag, "onRenderHandleChanged called, renderInfo=$renderInfo")
        renderHandle = renderInfo
    }


    /**
     * Copies the current state, so fields set by updateAVPreviewStatus are kept while the camera
     * id, accessibility text, rotation and switch support are refreshed together.
     */
    private fun updateCamera(curCameraID: String) {
        val curAvPreviewUIState = _uiState.value
        val cameraBtnAxTextId = api?.getCameraBtnAxTextId(curCameraID)
        val newAvPreviewUIState = curAvPreviewUIState.copy(
            cameraId = curCameraID,
            rotation = ZmDeviceUtils.getDisplayRotation(appCtx),
            cameraSwitchBtnAxTextId = cameraBtnAxTextId,
            supportSwitchCamera = isSupportSwitchCameraEnabled(),
        )
        Logger2.e(logTag, "updateCamera avPreviewUIState=[${newAvPreviewUIState}]")
        _uiState.value = newAvPreviewUIState
    }

    /**
     * With a null api the empty id is still written into cameraId by updateCamera.
     */
    private fun getSelectedCameraId(): String {
        return api?.getUserSelectedCamera() ?: ""
    }

    /**
     * A null status changes nothing and is only logged. Only initAVPreview passes checkPermission
     * true; later updates refresh hasCameraPermission without emitting a request.
     */
    fun updateAVPreviewStatus(
        avPreviewStatus: ConfAppProtos.AVPreviewStatus?,
        checkPermission: Boolean = false
    )
    {
        avPreviewStatus?.let {
            val hasCameraPermission = MeetingPermUtils.hasCameraPermission(appCtx)
            if (checkPermission && !hasCameraPermission) {
                mainScope.launch {
                    _events.emit(
                        PreviewRoute.RequestCodeRoute(
                            constant
                        )
                    )
                }
            }

            // The order is VoIP, then phone, then None, which is always last. For example, with
            // VoIP unavailable and phone available the list is [PHONE, NONE], and
            // onAudioSelectItems(0) maps to type 3.
            val audioSelectItems = mutableListOf<Pair<AVPreviewAudioType, String>>()
            if (avPreviewStatus.voipAvailable) {
                val resId = if (ZmDeviceUtils.isPhone(appCtx)) {
                    R.string.zm_btn_wifi_or_cellular_data_251315
                } else {
                    R.string.zm_btn_wifi_256074
                }
                audioSelectItems.add(Pair(AVPreviewAudioType.AUDIO_VOIP, appCtx.getString(resId)))
            }
            if(avPreviewStatus.phoneAvailable) {
                audioSelectItems.add(Pair(AVPreviewAudioType.AUDIO_PHONE, appCtx.getString(R.string.zm_av_preview_audio_choice_phone_874220)))
            }
            audioSelectItems.add(
                Pair(
                    AVPreviewAudioType.AUDIO_NONE,
                    appCtx.getString(R.string.zm_av_preview_audio_choice_none_874220)
                )
            )

            val curState = uiState.value
            _uiState.value = curState.copy(
                supportSwitchCamera = isSupportSwitchCameraEnabled(),
                showJoinAudioBtn = avPreviewStatus.audioSelectionAvailable && avPreviewStatus.audioChoiceType != 4,
                audioChoiceType = getAudioType(avPreviewStatus.audioChoiceType),
                audioEnable = avPreviewStatus.audioEnable,
                isAudioOn = avPreviewStatus.audioOn,
                show3DAvatar = api?.isShow3DAvatarInNewJoinFlow() ?: false,
                userPic = api?.getUserPic() ?: ImageData(),
                hasCameraPermission = hasCameraPermission,
                audioDisableReason = avPreviewStatus.audioDisableReason.toInt(),
                onAudioDisableClick = if (!avPreviewStatus.audioEnable) {
                    ::onAudioDisableClick
                } else {
                    null
                },
                audioSelectItems = audioSelectItems,
                onAudioSelectItems = ::onAudioSelectItems,
                videoEnable = avPreviewStatus.videoEnable,
                onVideoDisableClick = if (!avPreviewStatus.videoEnable) {
                    ::onVideoDisableClick
                } else {
                    null
                },
                isVideoOn = avPreviewStatus.videoOn,
                videoDisableReason = avPreviewStatus.videoDisableReason.toInt(),
                onRenderHandleChanged = ::onRenderHandleChanged
            )
        }
        Logger2.e(logTag, "updateAVPreviewStatus AVPreviewStatus=[${avPreviewStatus}]")
        Logger2.e(logTag, "updateAVPreviewStatus _avPreviewUIState=[${_uiState.value}]")
    }

    // Maps the audio choice type of the preview status to the UI audio type
    private fun getAudioType(choice: Int): AVPreviewAudioType {
        // Any value other than 2 or 3, such as 1 or 4, becomes NONE. Because onAudioSelectItems
        // sends NONE back as 1, only 2 and 3 survive a round trip unchanged.
        return when (choice) {
            2 -> AVPreviewAudioType.AUDIO_VOIP
            3 -> AVPreviewAudioType.AUDIO_PHONE
            else -> AVPreviewAudioType.AUDIO_NONE
        }
    }

    private fun onAudioSelectItems(index: Int) {
        // Both bounds are checked against the current list. A bad index only logs and leaves the
        // dialog open.
        if (index < uiState.value.audioSelectItems.size && index >= 0) {
            val type = when (uiState.value.audioSelectItems[index].first) {
                AVPreviewAudioType.AUDIO_VOIP -> 2
                AVPreviewAudioType.AUDIO_PHONE -> 3
                AVPreviewAudioType.AUDIO_NONE -> 1
            }
            dataSource?.userConfirmAudioType(type)

            _uiState.value = _uiState.value.copy(
                showAudioSelectDialog = false
            )
        } else {
            Logger2.i(logTag, "onAudioSelectItems is called, index=$index is error")
        }
    }

    /**
     * A null activity or null api makes this a no-op.
     */
    fun launchVEPage(activity: FragmentActivity?) {
        activity?.let {
            api?.launchVEPage(it)
        }
    }

    /**
     * If requestCameraPermission returns true, the unable-access flag is set. The confirm callback
     * installed in initAVPreview clears it again. Other routes are ignored.
     */
    fun handleRequest(activity: FragmentActivity, event: PreviewRoute) {
        Logger2.e(logTag, "handlerRequest event=[${event}]")
        if (event is PreviewRoute.RequestCodeRoute) {
            if (MeetingPermUtils.requestCameraPermission(event.requestCode, activity)) {
                showCameraPermissionUnableAccessDialog()
            }
        } else if (event is PreviewRoute.LaunchVEPage) {
            launchVEPage(activity)
        }
    }

    /**
     * Computed once when the class is first used and shared by every instance, so all permission
     * requests from this class use the same code.
     */
    companion object {
        // Request code used when asking for the camera permission
        private val constant = ConstantsHolder.value()
    }
}
