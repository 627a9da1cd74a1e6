/*
 * Connects the web whiteboard feature to the meeting SDK. initialize registers stateHolder, starts
 * WebWhiteboardManager and, when it exposes a callback, starts a WebWbCallback listener; release
 * undoes this in reverse order. The initialized flag turns repeated calls of either method into
 * no-ops.
 */
package com.belrozo.videobox.webwb.api

import us.zoom.component.features.webwhiteboard.WebWhiteboardManager
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2

class PListDependencyManager(
    private val sdk: MeetingSdkComponents
) {
    companion object {
        private const val TAG = "ZmPListDependencyMgr"
    }

    private var initialized = false
    private var webWbCallback : WebWbCallback? = null
    private val stateHolder =  WebWbApiImpl()

    fun initialize() {
        Logger2.log(TAG, "initialize called")
        if (!initialized) {
            WebWhiteboardManager.registerApi(stateHolder)
            WebWhiteboardManager.initialize()
            // With no manager callback, no listener is started, yet initialized still becomes
            // true.
            WebWhiteboardManager.callback?.let { webWbInterface ->
                webWbCallback = WebWbCallback(sdk, webWbInterface)
            }
            webWbCallback?.startListening()
            initialized = true
        }
    }

    fun release() {
        Logger2.log(TAG, "release called")
        if (initialized) {
            // The listener is detached before the manager it forwards to is released.
            webWbCallback?.stopListening()
            webWbCallback = null
            WebWhiteboardManager.release()
            initialized = false
        }
    }
}
