/*
 * Serves as the process-wide entry point of the meeting SDK. initialize loads a fixed list of
 * native libraries once. The MeetingSdkComponents getters hand out parts of the current DI
 * container. release cancels coroutines and replaces that container. getMeetingApi returns a fixed
 * object instead, so it stays the same across resets.
 */
package us.zoom.component.sdk.meetingsdk

import android.content.Context
import kotlinx.coroutines.cancelChildren
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.container.SdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStartApi
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmStartLoginSink
import us.zoom.component.sdk.meetingsdk.di.ZmMeetingSDKDIContainer
import us.zoom.core.helper.Logger2

object MeetingSDKMgr : MeetingSdkComponents {

    private const val TAG = "ZmMeetingSDKMgr"
    private var initialized: Boolean = false

    /**
     * Every getter reads this field at call time, so after resetContainer they return the new
     * container's members. References taken earlier keep pointing at the old ones.
     */
    @JvmStatic
    private var container: ZmMeetingSDKDIContainer = ZmMeetingSDKDIContainer()

    /**
     * Reading this before attachContext throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    override fun getSdkContainer() = container.controlsContainer

    override fun getMeetingContainer() = container.injectablesContainer

    override fun getContainerApi() = container.observablesContainer

    override fun getSinkApi() = container.sinkApiContainer

    override fun getConfApi() = container.confApiContainer

    override fun getCustomizeOptions() = container.customizeOptions

    /**
     * Not taken from the container, so resetContainer does not replace it.
     */
    override fun getMeetingApi(): MeetingStartApi = ZmStartLoginSink

    /** The SDK's components as one object, and its controls (getSdkContainer), as the conference pages name them. */
    fun getMeetingSdk(): MeetingSdkComponents = this

    /**
     * Returns the same object as getSdkContainer.
     */
    fun getApi(): SdkComponents = getSdkContainer()

    fun getCoroutineScope() = container.mainScope

    // The last pair of libraries is picked by NEON support.
    private fun loadNativeLibraries(isNeonSupported: Boolean) {
        // The libraries load one at a time in this order. If one throws, the rest are not loaded
        // and initialize leaves initialized false, so a later call starts again from the top.
        System.loadLibrary("zPSApp")
        System.loadLibrary("crypto_sb")
        System.loadLibrary("ssl_sb")
        System.loadLibrary("cmmlib")
        System.loadLibrary("ZoomTask")
        System.loadLibrary("cmmbiz")
        System.loadLibrary("zoom_tp")
        System.loadLibrary("zReflection")
        System.loadLibrary("zNetUtils")
        System.loadLibrary("zNet")
        System.loadLibrary("ZoomTelemetry")
        System.loadLibrary("zWebService")
        System.loadLibrary("zlt")
        System.loadLibrary("zAudioSettingJNI")
        System.loadLibrary("nydus")
        System.loadLibrary("zVideoApp")
        System.loadLibrary("zConfUniversalUI")
        System.loadLibrary("zVideoUI")
        System.loadLibrary("annotate")
        System.loadLibrary("zm2d")
        System.loadLibrary("zData")
        System.loadLibrary("zUnifyWebView")
        System.loadLibrary("ssb_sdk")
        System.loadLibrary("sodium")
        System.loadLibrary("zTelemetryBiz")
        System.loadLibrary("zTelemetryJNI")
        System.loadLibrary("zKBCrypto")
        if (isNeonSupported) {
            System.loadLibrary("viper_neon")
            System.loadLibrary("mcm_neon")
        } else {
            System.loadLibrary("viper")
            System.loadLibrary("mcm")
        }
    }

    fun isInitialized() = initialized

    fun release() {
        if (initialized) {
            Logger2.log(TAG, "release called")
            // Only the children of the scope are cancelled before the whole container, scope
            // included, is replaced.
            getCoroutineScope().coroutineContext.cancelChildren()
            resetContainer()
            initialized = false
        }
    }

    /**
     * This does not cancel coroutines or reset the flag; release does both.
     */
    fun resetContainer() {
        container = ZmMeetingSDKDIContainer()
    }

    fun initialize(isNeonSupported: Boolean) {
        // Later calls do nothing, even with a different isNeonSupported, so the first call fixes
        // which library pair gets loaded.
        if (!initialized) {
            Logger2.log(TAG, "initialize called")
            loadNativeLibraries(isNeonSupported)
            initialized = true
        }
    }

    fun attachContext(context: Context) {
        Logger2.log(TAG, "setAppContext called")
        appContext = context
    }
}
