/*
 * Looks up the active share source from ShareSourceMgr and acts only when it is an application
 * share. It then decides whether the local user may stop that share, or reports its share source
 * id.
 */
package com.belrozo.videobox.conference.ui.docs

import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.utils.MeetingCommonUtils
import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.meeting.sharesource.data.ShareSourceData

object DocsUiUtil {

    private const val TAG = "ZmDocsUiUtil"

    fun canStopDisplay(): Boolean {
        val appShare = ShareSourceMgr.getDi().shareSourceUseCase().getShareSource() as? ShareSourceData.ApplicationShare
        Logger2.e(TAG, "[canStopDisplayZoomDocs] type:$appShare")
        if (appShare == null) {
            return false
        }

        // True when the sharer is the local user, matched by instance type and presenter id, or
        // when the local user is host or co-host.
        return ConfHelper2.isMyself(appShare.instanceType, appShare.presenterId) || MeetingCommonUtils.isSelfHostOrCoHost()
    }

    fun getCurShareDocsSourceId(): Long {
        val appShare = ShareSourceMgr.getDi().shareSourceUseCase().getShareSource() as? ShareSourceData.ApplicationShare
        Logger2.e(TAG, "[getCurShareDocsSourceId] type:$appShare")
        if (appShare == null) {
            // 0L is returned whenever no application share is active.
            return 0L
        }
        return appShare.shareSourceId
    }
}
