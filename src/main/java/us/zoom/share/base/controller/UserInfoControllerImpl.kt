/*
 * Reads two per-source values through getApi, turning a null api or a null value into 0.
 */
package us.zoom.share.base.controller

import us.zoom.core.helper.Logger2
import us.zoom.share.base.common.ApiHost

class UserInfoControllerImpl(
    host: ApiHost,
) : ApiHost by host, ShareSourceInfoController {

    companion object {
        private const val TAG = "UserInfoControllerImpl"
    }

    /**
     * Returns the share cache API's cached share source id for the type, or 0L.
     */
    override fun getShareSourceTimestamp(confInstanceType: Int): Long {
        val timeStamp = getApi()?.getShareCacheApi()?.getCachedShareSourceId(confInstanceType)
        Logger2.e(TAG, "[getSelfNodeId] confInstType:$confInstanceType, result:$timeStamp")

        return timeStamp ?: 0L
    }

    /**
     * Returns the share source API's state for this type and id pair, or 0.
     */
    override fun getShareSourceIndex(confInstanceType: Int, shareSourceId: Long): Int {
        val result =
            getApi()?.getShareSourceApi()?.getShareSourceState(confInstanceType, shareSourceId)
        Logger2.e(
            TAG,
            "[getUserNodeIdByShareSourceId] confInstType:$confInstanceType, shareSourceId:$shareSourceId, result:$result"
        )

        return result ?: 0
    }
}
