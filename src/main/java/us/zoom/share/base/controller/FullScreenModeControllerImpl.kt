/*
 * Decides whether the full screen mode viewer may be shown and answers related queries from host
 * share state. canShowFullScreenModeViewer chains three private checks: mode started with
 * permission or cache holder, no unmuted outgoing share, then at least one category-1 source in
 * the active instance. getShareSourceList and isProctoredUser scan the host's brief info list with
 * the same category-1 filter. No state is kept, and a null api yields false, null or an empty
 * list.
 */
package us.zoom.share.base.controller

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.core.helper.Logger2
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.share.base.common.ApiHost
import us.zoom.share.base.data.ShareSource

class FullScreenModeControllerImpl(
    private val host: ApiHost,
) : ApiHost by host, FullScreenModeController {
    companion object {
        private const val TAG = "FullScreenModeControllerImpl"
    }

    /**
     * True only outside small meetings and when the instance type from
     * oneDriveController.getActiveConfInstType() has at least one category-1 source; the other
     * checks use ShareStateApi's instance type instead.
     */
    private fun hasProctoringShareSource(): Boolean {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[hasProctoringShareSource] api is null")
            return false
        }
        // A small meeting returns false before the source list is built.
        if (api.getShareStateApi().isSmallMeeting()) {
            Logger2.info(TAG, "[hasProctoringShareSource] in small meeting")
            return false
        }
        val confInstType = ShareBaseSingleton.di.oneDriveController.getActiveConfInstType()
        val result = getShareSourceList(confInstType).isNotEmpty()
        Logger2.info(TAG, "[hasProctoringShareSource] result:$result")
        return result
    }

    /**
     * True when the host reports a share being sent for the current instance type and share is not
     * muted; a muted outgoing share therefore does not block the viewer.
     */
    private fun isSendingShareExceptScreenShare(): Boolean {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[isSendingShareExceptScreenShare] api is null")
            return false
        }
        val confInstType = api.getShareStateApi().getConfInstType()
        val result = api.getShareSourceApi().isSendingShare(confInstType) && !api.getShareStateApi()
            .isShareMuted()
        Logger2.info(TAG, "[isSendingShareExceptScreenShare] result:$result")
        return result
    }

    /**
     * check can show full screen mode viewer
     */
    override fun canShowFullScreenModeViewer(): Boolean {
        // && stops at the first false, so the source list is built only after both earlier checks
        // pass. Example: mode started, cache valid and an unmuted share being sent gives false
        // without calling hasProctoringShareSource.
        val result = checkShowFullScreenModeViewer() &&
            !isSendingShareExceptScreenShare() &&
            hasProctoringShareSource()
        Logger2.info(
            TAG,
            "[canShowFullScreenModeViewer] result:$result"
        )
        return result
    }

    /**
     * Requires full screen mode started and a share permission of exactly 1. Any other value,
     * including the 2 that checkShowFullScreenModeViewer accepts, gives false.
     */
    override fun isGroupPrivateShareEnabled(): Boolean {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[isGroupPrivateShareEnabled] api is null")
            return false
        }
        if (!api.getShareStateApi().isFullScreenModeStarted()) {
            Logger2.info(
                TAG,
                "[isGroupPrivateShareEnabled] full screen mode not started"
            )
            return false
        }
        val sharePermission = api.getShareStateApi().getSharePermission()
        val result =  sharePermission == 1
        Logger2.info(TAG, "[isGroupPrivateShareEnabled] result:$result")
        return result
    }

    override fun getSharerScreensParam(
        confInstType: Int,
        shareSourceId: Long
    ): ConfAppProtos.TScreensParam? {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[getSharerScreensParam] api is null")
            return null
        }
        val result = api.getShareSourceApi().getSharerScreensParam(confInstType, shareSourceId)
        Logger2.info(
            TAG,
            "[getSharerScreensParam] confInstType:$confInstType, shareSourceId:$shareSourceId, result:$result"
        )
        return result
    }

    override fun isFullScreenModeStarted(): Boolean {
        // A null api reads as false through the safe-call chain, without the separate null log the
        // other methods write.
        val result = getApi()?.getShareStateApi()?.isFullScreenModeStarted() ?: false
        Logger2.info(TAG, "[isFullScreenModeStarted] result:$result")
        return result
    }

    override fun isProctoredUser(confInstType: Int, userId: Long): Boolean {
        // A null api or null list returns false early. Otherwise the result is true if any entry
        // has category 1 and presenterId equal to userId, so an empty list gives false.
        val infoList = getApi()?.getShareSourceApi()?.getShareSourceBriefInfoList(confInstType) ?: return false
        val result = infoList.infosList.any { it.category == 1 && it.presenterId == userId }
        Logger2.info(TAG, "[isProctoredUser] confInstType:$confInstType, userId:$userId, result:$result")
        return result
    }

    override fun isFullScreenModeEnterFullShareScreen(): Boolean {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[isFullScreenModeEnterFullShareScreen] api is null")
            return false
        }
        val result = api.getShareStateApi().isFullScreenModeEnterFullShareScreen()
        Logger2.info(TAG, "[isFullScreenModeEnterFullShareScreen] result:$result")
        return result
    }

    /**
     * get proctoring share source list
     * @param confInstType active conf inst type
     */
    override fun getShareSourceList(confInstType: Int): List<ShareSource> {
        // A new list on each call. It is returned empty when the api or the host list is null, so
        // this method never returns null.
        val result = ArrayList<ShareSource>()
        val infoList = getApi()?.getShareSourceApi()?.getShareSourceBriefInfoList(confInstType)
        if (infoList == null) {
            return result
        }
        for (info in infoList.infosList) {
            // only proctoring share sources are collected
            if (info.category == 1) {
                // Entries keep the host list's order with no duplicate removal, and each is tagged
                // with the caller's confInstType.
                result.add(
                    ShareSource.create(
                        confInstType,
                        info.shareSourceId
                    )
                )
            }
        }
        return result
    }

    /**
     * Passes when full screen mode has started and either the share cache is valid (treated as the
     * holder) or the share permission equals 2; any other permission fails. Example: mode started,
     * cache invalid and permission 1 gives false, although isGroupPrivateShareEnabled would give
     * true.
     */
    private fun checkShowFullScreenModeViewer(): Boolean {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[checkShowFullScreenModeViewer] api is null")
            return false
        }
        if (!api.getShareStateApi().isFullScreenModeStarted()) {
            Logger2.info(
                TAG,
                "[checkShowFullScreenModeViewer] full screen mode not started"
            )
            return false
        }
        val isHolder = api.getShareCacheApi().isCacheValid()
        val sharePermission = api.getShareStateApi().getSharePermission()
        val result = if (isHolder || sharePermission == 2) {
            true
        } else {
            Logger2.info(
                TAG,
                "[checkShowFullScreenModeViewer] participant but permisssion not allow "
            )
            false
        }
        if (result) {
            Logger2.info(TAG, "[checkShowFullScreenModeViewer] check ok")
        }
        return result
    }
}
