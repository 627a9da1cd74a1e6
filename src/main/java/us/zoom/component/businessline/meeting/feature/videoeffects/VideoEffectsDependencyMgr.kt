/*
 * Owns one ZmVideoEffectsAPI and one ZmVideoEffectsCallback and wires them into the shared
 * video-effects manager. initialize registers the API, initializes the manager and registers the
 * callback observer, guarded by a flag; release unregisters the observer, releases the manager and
 * clears that flag. Each other public method calls initialize first, so callers need not order
 * their calls.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.app.Activity
import android.content.Context

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.utils.CameraUtils
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.VideoEffectsManager as VideoEffectsAPIManager

class VideoEffectsDependencyMgr(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) {

    companion object {
        private const val TAG = "ZmVideoEffectsDependencyMgr"
    }

    /**
     * Guards initialize and release so repeated calls do nothing. After release, a later call
     * initializes again with the same api and callback instances.
     */
    private var initialized = false

    private val api = ZmVideoEffectsAPI(
        appCtx, mainScope, eventBus, sdk
    )

    private val callback = ZmVideoEffectsCallback(mainScope, sdk)

    fun initialize() {
        Logger2.info(TAG, "initialize called")
        if (!initialized) {
            VideoEffectsAPIManager.registerApi(api)
            VideoEffectsAPIManager.initialize()
            callback.registerObserver()
            initialized = true
        }
    }

    fun release() {
        Logger2.info(TAG, "release called")
        if (initialized) {
            callback.unregisterObserver()
            VideoEffectsAPIManager.release()
            initialized = false
        }
    }

    fun isAvailable(): Boolean {
        // make sure we have been initialized
        initialize()
        // The checks run in order and stop at the first failure. No feature tags, no camera, a
        // host who has not joined, or a pending recording consent each make the feature
        // unavailable.
        if (VideoEffectsAPIManager.getFeatureTags().isEmpty()) {
            return false
        }
        if (CameraUtils.getNumberOfCameras() <= 0) {
            return false
        }
        if (ConfTypeUtils.isHostNotJoined()) {
            return false
        }
        if (ConfTypeUtils.needsRecordingConsent()) {
            return false
        }
        return true
    }

    fun createComposePage(host: PageHost, parent: ZmAbsComposePage? = null): ZmAbsComposePage {
        initialize()
        return VideoEffectsAPIManager.createPage(host, parent)
    }

    fun openVideoEffects(activity: Activity) {
        initialize()
        VideoEffectsAPIManager.startVideoEffectsActivity(activity)
    }

}
