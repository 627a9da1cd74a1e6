/*
 * Thin pass-through from DirectShareController to the host's ShareStateApi. Each method fetches
 * the ShareApi through the delegated getApi(), so results follow the host's current state. When it
 * is null, the queries return false and the sync does nothing, with a log line in each case.
 * Boolean results are logged before they are returned.
 */
package us.zoom.share.base.controller

import us.zoom.core.helper.Logger2
import us.zoom.share.base.common.ApiHost

class DirectShareControllerImpl(
    private val host: ApiHost,
) : ApiHost by host, DirectShareController {
    companion object {
        private const val TAG = "DirectShareControllerImpl"
    }

    override fun isDirectShareClientInConfContext(): Boolean {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[isDirectShareClientInConfContext] api is null")
            return false
        }
        val result = api.getShareStateApi().isDirectShareClientInConfContext()
        Logger2.info(TAG, "[isDirectShareClientInConfContext] result:$result")
        return result
    }

    /**
     * Returns nothing, and nothing here records that a sync ran, so a null api silently skips it
     * apart from the log.
     */
    override fun syncDirectShareClientStatus() {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[syncDirectShareClientStatus] api is null")
            return
        }
        Logger2.info(TAG, "[syncDirectShareClientStatus]")
        api.getShareStateApi().syncDirectShareClientStatus()
    }

    override fun isDirectShareClient(): Boolean {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[isDirectShareClient] api is null")
            return false
        }
        val result = api.getShareStateApi().isDirectShareClient()
        Logger2.info(TAG, "[isDirectShareClient] result:$result")
        return result
    }
}
