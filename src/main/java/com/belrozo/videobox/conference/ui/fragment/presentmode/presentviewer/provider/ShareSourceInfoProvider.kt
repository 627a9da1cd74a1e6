/*
 * Reports the current share as an (instance type, share source id) pair, read from the share
 * source use case at call time, and returns null when no share source is present. Nothing is
 * cached, so each call reflects the state of that moment.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.provider

import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.presentmode.common.api.provider.ShareSourceProvider

class ShareSourceInfoProvider : ShareSourceProvider {

    override fun getShareSourceInfo(): Pair<Int, Long>? {
        val shareSourceMgr = ShareSourceMgr.getDi().shareSourceUseCase()
        val findCurrentSource = shareSourceMgr.getShareSource()
        if (findCurrentSource != null) {
            return Pair(
                findCurrentSource.instanceType,
                findCurrentSource.shareSourceId
            )
        }
        return null
    }
}
