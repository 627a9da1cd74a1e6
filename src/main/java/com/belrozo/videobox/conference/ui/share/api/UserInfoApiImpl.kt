/*
 * Backs the share component's cache API with two helpers: cache validity comes from ConfHelper2,
 * and the cached share source id for an instance type is the value getSelfNodeId2 returns for that
 * type.
 */
package com.belrozo.videobox.conference.ui.share.api

import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.utils.MeetingCommonUtils
import us.zoom.share.base.api.ShareCacheApi

class UserInfoApiImpl : ShareCacheApi {
    companion object {
        private const val TAG = "UserInfoApiImpl"
    }

    override fun isCacheValid(): Boolean {
        return ConfHelper2.isCacheValid()
    }

    override fun getCachedShareSourceId(confInstType: Int): Long {
        return MeetingCommonUtils.getSelfNodeId2(confInstType)
    }
}
