/*
 * Drives the video effects home page by holding its state in StateFlows that the page collects,
 * filling them from VideoEffectsUseCase and VideoEffectsDataSource, and updating them on clicks
 * and callbacks. The lifecycle pairs up: onActivate registers the effects callback and
 * onDeactivate unregisters it, while onPrepare adds the camera listener and loads tabs, panel
 * items and setting states, and onClear removes the listener. Setting toggles write to the data
 * source and then rebuild the whole state map by reading the source back. Callback-driven
 * refreshes are launched in mainScope.
 */
package us.zoom.feature.videoeffects.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.common.capture.camera.CameraStatusListener
import us.zoom.common.capture.switchcam.SwitchCamManager
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.feature.videoeffects.api.CallbackDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsCallback
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsEventTrackDataSource
import us.zoom.feature.videoeffects.domain.VideoEffectsUseCase
import us.zoom.feature.videoeffects.utils.EffectUtils
import us.zoom.libtools.utils.ZmOsUtils

public class ZmVideoEffectsHomePageController(
    val veGlobalState: VideoEffectsGlobalState,
    private val veUseCase: VideoEffectsUseCase,
    private val veSource: VideoEffectsDataSource,
    private val veTrackSource: VideoEffectsEventTrackDataSource,
    private val callbackDataSource: CallbackDataSource,
    private val utils: EffectUtils,
    private val appCtx: Context
) : ZmAbsComposePageController(),
    VideoEffectsCallback, CameraStatusListener {

    companion object {
        const val TAG = "ZmVideoEffectsHomePageController"
    }

    /**
     * The whole value is replaced with a fresh snapshot from getUIState and is never edited in
     * place.
     */
    private val _uiState = MutableStateFlow(VideoEffectsUiState())
    val uiStateFlow: StateFlow<VideoEffectsUiState> = _uiState

    private val _pageTabs = MutableStateFlow<List<ZmVideoEffectsFeature>>(listOf())
    val pageTabsFlow: StateFlow<List<ZmVideoEffectsFeature>> = _pageTabs

    private val _panelItems = MutableStateFlow<List<EffectPanelItem>>(listOf())
    val panelItemsFlow: StateFlow<List<EffectPanelItem>> = _panelItems

    /**
     * This is only a starting value, and onPrepare replaces it when it is not among the enabled
     * features.
     */
    private val _curTab = MutableStateFlow(ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS)
    val curTabFlow: StateFlow<ZmVideoEffectsFeature> = _curTab

    private val _isShowSetting = MutableStateFlow(false)
    val isShowSettingFlow: StateFlow<Boolean> = _isShowSetting

    /**
     * The map holds exactly the four setting items filled in buildPanelItemStates, and it is
     * always rebuilt whole.
     */
    private val _panelItemStates = MutableStateFlow<Map<EffectPanelItem, Boolean>>(mapOf())
    val panelItemStatesFlow: StateFlow<Map<EffectPanelItem, Boolean>> = _panelItemStates

    override fun getAppContext(): Context {
        return appCtx
    }

    override fun onActivate() {
        super.onActivate()
        callbackDataSource.registerVECallback(this)
    }

    override fun onPrepare() {
        super.onPrepare()
        // The listener added here must be removed in onClear so the controller is not left
        // attached to the camera manager.
        SwitchCamManager.getInstance().addCamera(this)
        val pageTabs = veUseCase.enabledFeatures
        val panelItems = veUseCase.effectItems
        _uiState.value = getUIState()
        _pageTabs.value = pageTabs
        _panelItems.value = panelItems
        _panelItemStates.value = buildPanelItemStates()
        // set tab
        if (pageTabs.contains(_curTab.value).not()) {
            // Example: with enabled features [AVATARS], VIRTUAL_BACKGROUNDS is not in the list, so
            // the tab becomes AVATARS. With an empty list, the tab falls back to
            // VIRTUAL_BACKGROUNDS even though it is not enabled.
            _curTab.value = pageTabs.firstOrNull() ?: ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS
        }
    }

    override fun onClear() {
        SwitchCamManager.getInstance().removeCamera(this)
        super.onClear()
    }

    override fun onDeactivate() {
        callbackDataSource.unregisterVECallback(this)
        super.onDeactivate()
    }

    fun onClickSwitchCamera() {
        Logger2.log(TAG, "onClickSwitchCamera called")
        VideoEffectsManager.diContainer.getCameraSwitcher().switchToNextCam(true)
    }

    fun onClickTopLeftBtn() {
        Logger2.log(TAG, "onClickTopLeftBtn called")
        _isShowSetting.value = true
    }

    fun onClickTopRightBtn() {
        Logger2.log(TAG, "onClickTopRightBtn called")
        // The toggle lives in veGlobalState rather than in this controller, so anything else
        // holding that state sees the flip.
        veGlobalState.getTopRightBtnToggleState().value = !veGlobalState.getTopRightBtnToggleState().value
    }

    fun onClickSettingDismiss() {
        Logger2.log(TAG, "onClickSettingDismiss called")
        _isShowSetting.value = false
    }

    fun onClickTab(feature: ZmVideoEffectsFeature) {
        Logger2.log(TAG, "onClickTab called, feature=$feature")
        if (feature == ZmVideoEffectsFeature.AVATARS) {
            veTrackSource.trackClickAvatarTab()
        }
        _curTab.value = feature
    }

    fun onClickSettingSwitch(setting: EffectPanelItem) {
        Logger2.log(TAG, "onClickSettingSwitch called, setting=$setting")
        // A missing key counts as false. Example: MirrorEffect currently true gives newValue false
        // and a call to setMirrorEffect(false).
        var oldValue = _panelItemStates.value[setting] ?: false
        val newValue = !oldValue
        if (setting == EffectPanelItem.MirrorEffect) {
            veSource.setMirrorEffect(newValue)
        } else if (setting == EffectPanelItem.KeepVBInAllInstance) {
            veSource.setKeepVBInAllInstance(newValue)
        } else if (setting == EffectPanelItem.KeepVFInAllInstance) {
            veSource.setKeepVFInAllInstance(newValue)
        } else if (setting == EffectPanelItem.KeepAvatarInAllInstance) {
            veSource.setKeepAvatarInAllInstance(newValue)
        }
        // Reading back from veSource, instead of storing newValue, keeps the map equal to what the
        // source reports. An item outside the four branches writes nothing but still triggers a
        // rebuild.
        _panelItemStates.value = buildPanelItemStates()
    }

    override fun onFileError(newCameraID: String) {
        Logger2.log(TAG, "onAfterSwitchCamera called, newCameraID=$newCameraID")
        // The state refresh is launched in mainScope instead of running inside the listener
        // call.
        mainScope.launch {
            _uiState.value = getUIState()
        }
    }

    override fun onVideoEffectsUpdated() {
        Logger2.log(TAG, "onCameraListUpdated called")
        // This is the same snapshot refresh as onFileError, run in mainScope.
        mainScope.launch {
            _uiState.value = getUIState()
        }
    }

    private fun getUIState(): VideoEffectsUiState {
        val selectedCameraId = veSource.getUserSelectedCamera()
        // isVideoStarted is always true here. The switch button needs camera permission and at
        // least two cameras, so one camera gives false.
        return VideoEffectsUiState(
            selectedCameraId = selectedCameraId,
            isVideoStarted = true,
            isShowSwitchCam = hasCameraPermission() && utils.getCameraCount() >= 2,
            cameraFacing = utils.getCameraFacing(selectedCameraId)
        )
    }

    private fun buildPanelItemStates(): Map<EffectPanelItem, Boolean> {
        val map = mutableMapOf<EffectPanelItem, Boolean>()
        // Only the second element of the mirror status pair is used as the switch value.
        map[EffectPanelItem.MirrorEffect] = veSource.getMirrorEffectStatus().second
        map[EffectPanelItem.KeepVBInAllInstance] = veSource.isKeepVBInAllInstance()
        map[EffectPanelItem.KeepVFInAllInstance] = veSource.isKeepVFInAllInstance()
        map[EffectPanelItem.KeepAvatarInAllInstance] = veSource.isKeepAvatarInAllInstance()
        return map
    }

    private fun hasCameraPermission(): Boolean {
        // Runtime permissions arrived in API 23. Below that, camera permission is granted at
        // install, so it is treated as granted.
        return if (ZmOsUtils.isAtLeastM()) {
            getAppContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

}
