/*
 * Holds the SDK's top-level containers, each built lazily on first read and kept for this holder's
 * lifetime. The controls container is built from the shared main scope and application context,
 * and the conf API container wraps it.
 */
package us.zoom.component.sdk.meetingsdk.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.CustomizeOptions
import us.zoom.component.sdk.meetingsdk.api.container.ConfApi
import us.zoom.component.sdk.meetingsdk.api.container.ImplContainer
import us.zoom.component.sdk.meetingsdk.api.container.SdkComponents
import us.zoom.component.sdk.meetingsdk.api.container.SinkApi
import us.zoom.component.sdk.meetingsdk.api.container.SinkContainer

internal class ZmMeetingSDKDIContainer {

    companion object {
        private const val TAG = "ZmMeetingSDKDIContainer"
    }

    /**
     * MainScope() runs on the main dispatcher with a SupervisorJob, so one failing child does not
     * cancel its siblings.
     */
    val mainScope: CoroutineScope by lazy { MainScope() }

    /**
     * Read from MeetingSDKMgr on every access rather than stored. controlsContainer captures the
     * value current at its own first read.
     */
    val appContext: Context
        get() = MeetingSDKMgr.appContext

    val controlsContainer: SdkComponents by lazy {
        ZmControlsContainer(appContext, mainScope)
    }

    val observablesContainer: SinkContainer by lazy {
        ZmObservablesContainer()
    }

    val injectablesContainer: ImplContainer by lazy {
        InjectablesContainer()
    }

    val sinkApiContainer: SinkApi by lazy {
        ZmSinkApiContainer()
    }

    val customizeOptions: CustomizeOptions by lazy {
        CustomizeOptions()
    }

    /**
     * Building this forces controlsContainer, so the controls exist before the conf API container
     * wraps them.
     */
    val confApiContainer: ConfApi by lazy {
        ZmConfApiContainer(controlsContainer)
    }
}
