/*
 * Builds the meeting SDK's per-feature control objects and exposes them through the SdkComponents
 * interface. Each control is created lazily on first access from the same application context and
 * coroutine scope, so a feature that is never requested is never constructed. Properties and
 * getter methods are two routes to the same objects: share and getShareModule, video with
 * getVideoApi and getGalleryApi, user and getUserApi, meeting and getMeetingEntryPoint, and
 * breakout and getBOComponent each return one shared instance. The conf API is the only accessor
 * not held here; it comes from MeetingSDKMgr on every call.
 */
package us.zoom.component.sdk.meetingsdk.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionProvider
import us.zoom.component.sdk.meetingsdk.api.annotate.AnnotationProvider
import us.zoom.component.sdk.meetingsdk.api.audio.AudioProvider
import us.zoom.component.sdk.meetingsdk.api.bo.BOComponent
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomProvider
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfoFactory
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.container.ConfApi
import us.zoom.component.sdk.meetingsdk.api.container.SdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint
import us.zoom.component.sdk.meetingsdk.api.nvf.NvfProvider
import us.zoom.component.sdk.meetingsdk.api.render.RenderController
import us.zoom.component.sdk.meetingsdk.api.share.ShareModule
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UiManagementProvider
import us.zoom.component.sdk.meetingsdk.api.universalui.UniversalUiManager
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoFactory
import us.zoom.component.sdk.meetingsdk.api.video.VideoControlProvider
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoEffectsProvider
import us.zoom.component.sdk.meetingsdk.api.webinar.WebinarControls
import us.zoom.component.sdk.meetingsdk.api.webwhiteboard.WebWhiteboardProvider
import us.zoom.component.sdk.meetingsdk.scene.aicplus.ZmAICPlusCtrl
import us.zoom.component.sdk.meetingsdk.scene.annotate.ZmAnnotateCtrl
import us.zoom.component.sdk.meetingsdk.scene.audio.ZmAudioCtrl
import us.zoom.component.sdk.meetingsdk.scene.bo.ZmBOCtrl
import us.zoom.component.sdk.meetingsdk.scene.buddy.ZmBuddyCtrl
import us.zoom.component.sdk.meetingsdk.scene.universalui.ZmUniversalUICtrl
import us.zoom.component.sdk.meetingsdk.scene.user.ZmUserCtrl
import us.zoom.component.sdk.meetingsdk.scene.meeting.ZmConfInstCtrl
import us.zoom.component.sdk.meetingsdk.scene.nvf.ZmNVFCtrl
import us.zoom.component.sdk.meetingsdk.scene.render.ZmRenderCtrl
import us.zoom.component.sdk.meetingsdk.scene.share.ZmShareCtrl
import us.zoom.component.sdk.meetingsdk.scene.uiManagement.ZmNativeUICtrl
import us.zoom.component.sdk.meetingsdk.scene.video.ZmVideoCtrl
import us.zoom.component.sdk.meetingsdk.scene.videoeffects.ZmVideoEffectsCtrl
import us.zoom.component.sdk.meetingsdk.scene.webinar.ZmWebinarCtrl
import us.zoom.component.sdk.meetingsdk.scene.webwhiteboard.ZmWebWbCtrl

/**
 * The lazy initializers capture appCtx and mainScope, and every control receives the same two
 * objects.
 */
internal class ZmControlsContainer(appCtx: Context, mainScope: CoroutineScope) : SdkComponents {

    companion object {
        private const val TAG = "ZmControlsContainer"
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads from several threads still
     * produce a single instance of each control.
     */
    private val confInstCtrl by lazy { ZmConfInstCtrl(appCtx, mainScope) }
    private val webinarCtrl by lazy { ZmWebinarCtrl(appCtx, mainScope) }
    private val boCtrl by lazy { ZmBOCtrl(appCtx, mainScope) }
    private val renderCtrl by lazy { ZmRenderCtrl(appCtx, mainScope) }
    private val aicPlusCtrl by lazy { ZmAICPlusCtrl(appCtx, mainScope) }
    private val audioCtrl by lazy { ZmAudioCtrl(appCtx, mainScope) }
    private val shareCtrl by lazy { ZmShareCtrl(appCtx, mainScope) }
    private val annotateCtrl by lazy { ZmAnnotateCtrl(appCtx, mainScope) }
    private val videoCtrl by lazy { ZmVideoCtrl(appCtx, mainScope) }
    private val veCtrl by lazy { ZmVideoEffectsCtrl(appCtx, mainScope) }
    private val userCtrl by lazy { ZmUserCtrl(appCtx, mainScope) }
    private val buddyCtrl by lazy { ZmBuddyCtrl(appCtx, mainScope) }
    private val nvfCtrl by lazy { ZmNVFCtrl(appCtx, mainScope) }
    private val nativeUiCtrl by lazy { ZmNativeUICtrl(appCtx, mainScope) }
    private val universalUiCtrl by lazy { ZmUniversalUICtrl(appCtx, mainScope) }
    private val webWbCtrl by lazy { ZmWebWbCtrl(appCtx, mainScope) }

    /**
     * Each getter reads a lazy field. The first read of a property constructs its control, and
     * later reads return that same object.
     */
    override val videoEffects: VideoEffectsProvider
        get() = veCtrl

    override val meeting: MeetingEntryPoint
        get() = confInstCtrl

    override val render: RenderController
        get() = renderCtrl

    override val annotate: AnnotationProvider
        get() = annotateCtrl

    override val universalUi: UniversalUiManager
        get() = universalUiCtrl

    override val nvf: NvfProvider
        get() = nvfCtrl

    override val webWhiteboard: WebWhiteboardProvider
        get() = webWbCtrl

    /**
     * boCtrl backs both breakout and getBOComponent, so it must implement both
     * BreakoutRoomProvider and BOComponent. Both routes share its state.
     */
    override val breakout: BreakoutRoomProvider
        get() = boCtrl

    override fun getBOComponent(): BOComponent = boCtrl

    override val share: ShareModule
        get() = shareCtrl

    override val uiManagement: UiManagementProvider
        get() = nativeUiCtrl

    override val buddy: BuddyInfoFactory
        get() = buddyCtrl

    override val video: VideoControlProvider
        get() = videoCtrl

    override val webinar: WebinarControls
        get() = webinarCtrl

    override val aiCompanion: AiCompanionProvider
        get() = aicPlusCtrl

    override val user: UserInfoFactory
        get() = userCtrl

    override val audio: AudioProvider
        get() = audioCtrl

    /**
     * Mirrors the share property. Both routes hand back shareCtrl.
     */
    override fun getShareModule(): ShareModule = shareCtrl

    override fun getVideoApi(): VideoControlProvider = videoCtrl

    /**
     * Gallery and video requests share one object: this returns videoCtrl, the same instance as
     * getVideoApi and the video property.
     */
    override fun getGalleryApi(): VideoControlProvider = videoCtrl

    override fun getUserApi(): UserInfoFactory = userCtrl

    /**
     * Same instance as the meeting property. Reading either first is what creates confInstCtrl.
     */
    override fun getMeetingEntryPoint(): MeetingEntryPoint = confInstCtrl

    /**
     * Not cached here. MeetingSDKMgr is asked on each call, so the result follows whatever that
     * manager returns at that moment.
     */
    override fun getConfApi(): ConfApi = MeetingSDKMgr.getConfApi()
}
