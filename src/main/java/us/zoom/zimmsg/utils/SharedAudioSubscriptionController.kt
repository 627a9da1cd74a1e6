package us.zoom.zimmsg.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * The chat's cached audio subscriptions per session. A device-management policy change
 * (UiCallController's clearCache) drops them, so they are read again under the new policy.
 */
object SharedAudioSubscriptionController {
    private val subscriptions = ConcurrentHashMap<String, Boolean>()

    @JvmStatic
    fun clear() {
        subscriptions.clear()
    }
}
