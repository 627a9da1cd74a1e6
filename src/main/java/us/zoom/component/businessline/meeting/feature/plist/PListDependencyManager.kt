/*
 * Connects the PList feature to this meeting by handing PListManager an API object built from the
 * context, scope, event bus and SDK, then initializing the manager. When the manager exposes a
 * feature API, a callback is built on it and starts listening. initialize and release each check a
 * flag, so calling either one twice in a row does nothing the second time. createPage calls
 * initialize itself, so a page can be requested without setting the feature up first.
 */
package us.zoom.component.businessline.meeting.feature.plist

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.plist.PListManager
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2

class PListDependencyManager(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents
) {
    companion object {
        private const val TAG = "ZmPListDependencyMgr"
    }

    /**
     * Built once for this manager and registered again on every initialize after a release.
     */
    private val api = ZmPListAPI(appContext, mainScope, eventBus, sdk)
    private var callback: ZmPListCallback? = null
    private var initialized = false

    fun initialize() {
        Logger2.info(TAG, "initialize called")
        if (initialized) return

        // register API
        PListManager.registerApi(api)

        // initialize
        PListManager.initialize()

        // register callback
        PListManager.getFeatureApi()?.let {
            // The callback is only created when getFeatureApi returns non-null; otherwise nothing
            // listens, but the manager still counts as initialized.
            callback = ZmPListCallback(mainScope, eventBus, sdk, it)
        }

        callback?.startListening()

        initialized = true
    }

    fun release() {
        Logger2.info(TAG, "release called")
        if (!initialized) return

        // The callback is released before PListManager, so it stops listening before the feature
        // it holds is released.
        callback?.release()
        callback = null
        PListManager.release()
        initialized = false
    }

    fun createPage(
        host: PageHost, parent: ZmAbsComposePage
    ): ZmAbsComposePage? {

        // Because of the flag, every createPage call after the first only logs before creating the
        // page.
        initialize()
        return PListManager.createPage(host, parent)
    }

}
