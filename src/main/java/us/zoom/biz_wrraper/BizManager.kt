/*
 * Singleton implementation of BizProtocol that hands each call to a helper. Lifecycle
 * registrations and the conference instance type go to a ConfLifecycleHandler, and ConfCallback
 * registrations go to a JoinMeetingConfirmHandler. Every feature getter returns a field of the
 * current ZmBizMgrDIContainer. release swaps in a new container, so feature objects obtained
 * earlier are not those returned afterwards, while listener lists and registered dependent APIs
 * are left as they are. The dependent APIs are set from outside through the register methods and
 * stay null until then.
 */
package us.zoom.biz_wrraper

import us.zoom.biz_interface_protocol.BizProtocol
import us.zoom.biz_interface_protocol.ConfLifecycle
import us.zoom.biz_interface_protocol.audio.interfaces.AudioScene
import us.zoom.biz_interface_protocol.chat.ChatProtocol
import us.zoom.biz_interface_protocol.closedCaption.CaptionControl
import us.zoom.biz_interface_protocol.common.ConfCallback
import us.zoom.biz_interface_protocol.common.ConfController
import us.zoom.biz_interface_protocol.common.PromptSettings
import us.zoom.biz_interface_protocol.mainboard.MainboardBridge
import us.zoom.biz_interface_protocol.record.RecordProtocol
import us.zoom.biz_interface_protocol.share.ShareSessionTag
import us.zoom.biz_interface_protocol.share.ShareTag
import us.zoom.biz_interface_protocol.video.VideoApi
import us.zoom.biz_wrraper.audio.dependentapi.AudioDependentApi
import us.zoom.biz_wrraper.closeCaption.dependentapi.MeetingCaptionDependency
import us.zoom.biz_wrraper.di.ZmBizMgrDIContainer
import us.zoom.biz_wrraper.mainboard.dependentapi.MainboardDependentApi
import us.zoom.biz_wrraper.share.dependentapi.ShareDependentApi

object BizManager : BizProtocol {
    /**
     * Created together with the object; its constructor registers itself with
     * ZmConfDefaultCallback, so that wiring happens when BizManager is first accessed.
     */
    private val lifecycleHandler = ConfLifecycleHandler()
    private val callbackDispatcher = JoinMeetingConfirmHandler()

// region slave business module
    var audioDependentApi: AudioDependentApi? = null
        /**
         * The four dependent APIs are publicly readable but writable only through the register
         * methods below; each stays null until registered, and registering again overwrites the
         * earlier value.
         */
        private set
    var shareDependentApi: ShareDependentApi? = null
        private set
    var mainboardDependentApi: MainboardDependentApi? = null
        private set
    var closeCaptionDependentApi: MeetingCaptionDependency? = null
        private set
// endregion

    private var diContainer = ZmBizMgrDIContainer()

    /**
     * The handler sets up and caches the callback for this type on the first call only, so
     * repeating the same type does nothing more.
     */
    override fun initConfInstType(confInstType: Int) {
        lifecycleHandler.initConfType(confInstType)
    }

    override fun addConfCallback(lifecycle: ConfLifecycle) {
        lifecycleHandler.addLifecycle(lifecycle)
    }

    override fun removeConfCallback(lifecycle: ConfLifecycle) {
        lifecycleHandler.removeLifecycle(lifecycle)
    }

    /**
     * ConfCallback listeners go to a different holder than ConfLifecycle ones, so removing one
     * kind never affects the other.
     */
    override fun addConfCallback(callback: ConfCallback) {
        callbackDispatcher.addCallback(callback)
    }

    override fun removeConfCallback(callback: ConfCallback) {
        callbackDispatcher.removeCallback(callback)
    }

    /**
     * Each getter reads diContainer at call time, so after release it returns the new container's
     * object.
     */
    override fun getAudioApi(): AudioScene {
        return diContainer.audioScene
    }

    override fun getChatApi(): ChatProtocol {
        return diContainer.chatScene
    }

    override fun getShareSettings(): ShareTag {
        return diContainer.viewShareScene
    }

    override fun getShareControl(): ShareSessionTag {
        return diContainer.sendShareScene
    }

    override fun getMainboardApi(): MainboardBridge {
        return diContainer.mainBoardScene
    }

    /**
     * Has an empty body; the container already exists once the object is created, so the getters
     * work without this call.
     */
    override fun initialize() {

    }

    /**
     * Replaces the container only; lifecycle listeners, ConfCallbacks and dependent APIs stay
     * registered.
     */
    override fun release() {
        resetDIContainer()
    }

    override fun getConfController(): ConfController {
        return diContainer.meetingCommonScene
    }

    override fun getVideoApi(): VideoApi {
        return diContainer.videoScene
    }
    override fun getPromptSettings(): PromptSettings {
        return diContainer.joinMeetingConfirmScene
    }

    override fun getCaptionControl(): CaptionControl {
        return diContainer.closedCaptionScene
    }

    override fun getRecordApi(): RecordProtocol {
        return diContainer.recordScene
    }

    /**
     * Overwrites any earlier value; release does not clear it.
     */
    fun registerAudioDependentApi(api: AudioDependentApi) {
        audioDependentApi = api
    }

    fun registerCloseCaptionDependentApi(closedCaptionDependentApi: MeetingCaptionDependency) {
        closeCaptionDependentApi = closedCaptionDependentApi
    }

    fun registerMainboardDependentApi(zmMainBoardDependentApi: MainboardDependentApi) {
        mainboardDependentApi = zmMainBoardDependentApi
    }

    fun registerShareDependentApi(mShareDependentApi: ShareDependentApi) {
        shareDependentApi = mShareDependentApi
    }

    /**
     * Assigns a fresh container instead of clearing the old one, so callers holding old feature
     * objects still hold them.
     */
    private fun resetDIContainer() {
        diContainer = ZmBizMgrDIContainer()
    }
}
