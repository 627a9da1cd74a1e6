/*
 * Answers share-out permission and state queries and emits share alerts, using the api, appCtx,
 * lifecycleScope and notifications of the injected host. The class implements ISharePresenterHost
 * by forwarding to that host, so every such property read here is the host's own. Query methods
 * read the screen, control, capability and restriction APIs and turn a missing api or context into
 * false, logging each outcome; a few read ShareBaseSingleton.di controllers instead. Alert methods
 * launch a coroutine on lifecycleScope and emit through notifications, so they return before the
 * alert is sent and do nothing when the scope is null. Overlay watching is started in
 * requireDrawOverlaysPermission and stopped in stopDrawOverlaysPermissionListener, both only on OS
 * versions the monitor reports as affected.
 */
package us.zoom.feature.shareout.datasource

import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.base.ISharePresenterHost
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.data.ExternalExecution
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.helper.OverlayPermissionMonitor
import us.zoom.libtools.utils.DrawOverlaySettingsUtils
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.share.base.data.ShareOutOptionType
import us.zoom.videomeetings.R

/**
 * Share-out permission checks and the alerts shown when sharing is not allowed.
 */
class SharePresenterPermissionDataSource(private val host: ISharePresenterHost) :
    ISharePresenterHost by host {

    companion object {
        /**
         * Log tag for every Logger2 call in this class, so one filter shows the whole permission
         * flow.
         */
        private const val TAG = "SharePresenterPermissionDataSource"
    }

    fun showShareBlockByWebWhiteBoardAlert() {
        Logger2.info(TAG, "[showShareBlockByWebWhiteBoardAlert]")
        // Emission happens inside a coroutine on the host's lifecycleScope; when that scope is
        // null, the safe call skips it and no CancelAlert is sent.
        lifecycleScope?.launch {
            notifications.emitAlert(SharePresenterAlert.CancelAlert)
        }
    }

    fun showShareScreenDisabledAlert() {
        Logger2.info(TAG, "[showShareScreenDisabledAlert]")
        lifecycleScope?.launch {
            // Like the other alert methods, this returns at once and the ConfirmAlert is emitted
            // later by the launched coroutine.
            notifications.emitAlert(SharePresenterAlert.ConfirmAlert)
        }
    }

    fun stopDrawOverlaysPermissionListener() {
        // Copying the delegated property into a local lets the null check smart-cast, since a
        // property reached through the interface cannot be smart-cast directly.
        val context = appCtx
        if (context == null) {
            Logger2.error(TAG, "[stopDrawOverlaysPermissionListener] appCtx is null")
            return
        }
        Logger2.info(TAG, "[stopDrawOverlaysPermissionListener]")
        // stopWatching runs only when the monitor reports an affected OS version; elsewhere this
        // is a no-op. It undoes the startWatching call in requireDrawOverlaysPermission.
        OverlayPermissionMonitor.getInstance().takeIf { it.isAffectedOsVersion() }?.stopWatching(context)
    }

    fun showSharePresentAlert(alert: SharePresenterAlert) {
        Logger2.info(TAG, "[showSharePresentAlert] alert:$alert")
        lifecycleScope?.launch {
            // The caller's alert is forwarded unchanged, so any SharePresenterAlert variant can be
            // sent through this path.
            notifications.emitAlert(alert)
        }
    }

    fun stopPresentToRoomInDirectShareClient(showPresentToRoomCancelStatus: Boolean) {
        // Read once so the logged value and the branch below always agree.
        val isDirectShareClient = isDirectShareClient()
        Logger2.info(
            TAG,
            "[stopPresentToRoomInDirectShareClient] isDirectShareClient:$isDirectShareClient, showPresentToRoomCancelStatus:$showPresentToRoomCancelStatus"
        )
        if (isDirectShareClient) {
            // The caller's flag is passed straight to stopPresentToRoom; a null api skips the call
            // silently.
            api?.getScreenApi()?.stopPresentToRoom(showPresentToRoomCancelStatus)
        }
    }

    fun isShareOutAvailable(): Boolean {
        // Uses the application instance rather than appCtx, so this answer does not depend on the
        // host's context being set.
        val result = NetworkUtils.isNetworkAvailable(ZmBaseApplication.getInstance())
        Logger2.info(TAG, "[ShareOutStatusRepository] result:$result")
        return result
    }

    fun hasShareScreenPermission(): Boolean {
        val context = appCtx
        if (context == null) {
            Logger2.error(TAG, "[hasShareScreenPermission] appCtx is null")
            return false
        }
        // Local copy for the same smart-cast reason as appCtx; either one missing makes the answer
        // false.
        val shareApi = api
        if (shareApi == null) {
            Logger2.error(TAG, "[hasShareScreenPermission] api is null")
            return false
        }
        // The isShareReadyForUi result is passed to isShareScreenSupported as its
        // overlay-permission flag; checkReadLocalFilePermission and canDrawOverlays read the same
        // call.
        val needDrawOverlaysPermission = shareApi.getScreenApi().isShareReadyForUi()
        Logger2.info(TAG, "[hasShareScreenPermission] needDrawOverlaysPermission:$needDrawOverlaysPermission")
        // Checks run in order: platform support, screen-share restriction, desktop restriction,
        // then the SDK gate. The first failure returns false, so when screen share is disabled,
        // the desktop restriction is never read.
        if (!ActivityUtils.isShareScreenSupported(
                context,
                needDrawOverlaysPermission
            )
        ) {
            Logger2.warn(TAG, "[hasShareScreenPermission] not support share screen")
            return false
        }
        if (shareApi.getRestrictions().isScreenShareDisabled()) {
            Logger2.warn(TAG, "[hasShareScreenPermission] screen share disabled")
            return false
        }
        if (shareApi.getRestrictions().isShareDesktopDisabled()) {
            Logger2.warn(TAG, "[hasShareScreenPermission] share desktop disabled")
            return false
        }
        // Unlike the checks above, this failure returns false without logging a reason.
        if (!shareApi.getScreenApi().canShareScreenForSDK()) {
            return false
        }
        return true
    }

    fun isBoModerator(): Boolean {
        // The result is the capability API's canShareCamera value, with a missing api giving
        // false.
        val result = api?.getCapabilityApi()?.canShareCamera()
        Logger2.info(TAG, "[isBoModerator] result:$result")
        return result ?: false
    }

    fun isDirectShareClient(): Boolean {
        // Reads the record controller from ShareBaseSingleton.di, not the host api, so it answers
        // even when api is null.
        val directShareClient = ShareBaseSingleton.di.recordController.isDirectShareClient()
        Logger2.info(TAG, "[isDirectShareClient] result:$directShareClient")
        return directShareClient
    }

    fun isFocusModeOn(): Boolean {
        val result = api?.getControlApi()?.isFocusModeOn()
        Logger2.info(TAG, "[isFocusModeOn] result:$result")
        return result ?: false
    }

    fun isGrabOthersReachedMaximum(): Boolean {
        val shareApi = api
        if (shareApi == null) {
            Logger2.info(TAG, "[isGrabOthersReachedMaximum] api is null");
            return false
        }
        // Three early exits come before any counting: share not locked, presenter mode on, or
        // isSharingPaused false. Each of them returns false.
        if (!ShareBaseSingleton.di.pollController.isShareLocked()) {
            Logger2.info(TAG, "[isGrabOthersReachedMaximum] not in webinar")
            return false
        }
        if (ShareBaseSingleton.di.pollController.isPresenterMode()) {
            Logger2.info(TAG, "[isGrabOthersReachedMaximum] is in gr")
            return false
        }
        // isSharingPaused reports the multi-share setting (share setting type 3).
        if (!shareApi.getScreenApi().isSharingPaused()) {
            Logger2.info(TAG, "[isGrabOthersReachedMaximum] is not in multi share")
            return false
        }
        // Read once so the self id and the source list below refer to the same conference
        // instance.
        val confInstType = ShareBaseSingleton.di.pollController.getConfInstType()
        // The self node id, as ShareSourceStatusDataSource.getSelfNodeId reads it.
        val myUserId = ShareBaseSingleton.di.subscriptionController.getShareSourceTimestamp(confInstType)
        // Counts entries whose presenterId differs from the self id. A null list or null infosList
        // counts as 0.
        val otherVisibleShareSourceCount = ShareBaseSingleton.di.whiteboardController.getShareSourceBriefInfoList(confInstType)
            ?.infosList?.count { it.presenterId != myUserId } ?: 0
        val webinarMaxShareCount = shareApi.getScreenApi().getWebinarMaxShareCount()
        // For example, 2 other sources with a maximum of 2 gives true, and 1 source with a maximum
        // of 2 gives false.
        val ret = otherVisibleShareSourceCount >= webinarMaxShareCount
        Logger2.info(
            TAG,
            "[isGrabOthersReachedMaximum] otherVisibleShareSourceCount:$otherVisibleShareSourceCount, webinarMaxShareCount:$webinarMaxShareCount"
        )
        return ret
    }

    fun isHostOrCoHost(): Boolean {
        val canShareScreen = api?.getCapabilityApi()?.canShareScreen()
        Logger2.info(TAG, "[isHostOrCoHost] result:$canShareScreen")
        return canShareScreen ?: false
    }

    fun isInDocAsViewer(): Boolean {
        val result = api?.getControlApi()?.canShare()
        Logger2.info(TAG, "[isInDocAsViewer] result:$result")
        return result ?: false
    }

    fun isInFullScreenModeAsParticipant(): Boolean {
        val result = api?.getControlApi()?.isShareBlocked()
        Logger2.info(TAG, "[isInFullScreenModeAsParticipant] result:$result")
        return result ?: false
    }

    fun isInSilentMode(): Boolean {
        val result = api?.getRestrictions()?.isWebinar()
        Logger2.info(TAG, "[isInSilentMode] result:$result")
        return result ?: false
    }

    fun isInViewOnlyMeeting(): Boolean {
        val result = api?.getControlApi()?.isViewOnlyMeeting()
        Logger2.info(TAG, "[isInViewOnlyMeeting] result:$result")
        return result ?: false
    }

    fun isInWebwhiteBoardAsViewer(): Boolean {
        val result = api?.getControlApi()?.isPreviewing()
        Logger2.info(TAG, "[isInWebwhiteBoardAsViewer] result:$result")
        return result ?: false
    }

    fun isShareDisabledByExternalLimit(): Boolean {
        val shareApi = api
        if (shareApi == null) {
            Logger2.info(TAG, "[isShareDisabledByExternalLimit] api is null");
            return false
        }
        val result = shareApi.getScreenApi().isShareDisabledByExternalLimit()
        Logger2.info(TAG, "[isShareDisabledByExternalLimit] result:$result")
        return result
    }

    fun isShareDisabledByInfoBarrier(): Boolean {
        val shareApi = api
        if (shareApi == null) {
            Logger2.info(TAG, "[isShareDisabledByInfoBarrier] api is null");
            return false
        }
        val result = shareApi.getScreenApi().isShareDisabledByInfoBarrier()
        Logger2.info(TAG, "[isShareDisabledByInfoBarrier] result:$result")
        return result
    }

    fun isShareLocked(): Boolean {
        val shareApi = api
        if (shareApi == null) {
            Logger2.info(TAG, "[isShareLocked] api is null")
            return false
        }
        // Returns the screen API's value directly, with no result log, unlike the sibling checks.
        return shareApi.getScreenApi().isShareLocked()
    }

    fun requestAudioSharePermission(): Boolean {
        // The elvis fallback applies before logging, and the log line does not include the result.
        val result = api?.getScreenApi()?.isPaused()
            ?: false
        Logger2.info(TAG, "[requestAudioSharePermission]")
        return result
    }

    fun requestShareCameraPermission(): Boolean {
        val result = api?.getScreenApi()?.isScreenShareRunning()
        Logger2.info(TAG, "[requestShareCameraPermission] result:$result")
        return result ?: false
    }

    fun requireDrawOverlaysPermission() {
        val context = appCtx
        if (context == null) {
            Logger2.error(TAG, "[requireDrawOverlaysPermission] appCtx is null")
            return
        }
        Logger2.info(TAG, "[requireDrawOverlaysPermission]")
        // On affected OS versions this starts watching the overlay permission.
        // stopDrawOverlaysPermissionListener must be called later to balance it.
        OverlayPermissionMonitor.getInstance().takeIf { it.isAffectedOsVersion() }?.startWatching(context)
        val canShare = api?.getScreenApi()?.isShareActiveForUi()
        // Comparing with false means a null result, from a missing api, emits nothing; only an
        // actual false shows the start-share-fail message.
        if (canShare == false) {
            lifecycleScope?.launch {
                notifications.emitAlert(
                    SharePresenterAlert.MessageOnlyAlert(R.string.zm_alert_start_share_fail)
                )
            }
        }
    }

    fun requireScreenSharePermission() {
        Logger2.info(TAG, "[requireScreenSharePermission]")
        // The only effect is the screen API's onDestroy call, which is skipped when api is null.
        api?.getScreenApi()?.onDestroy()
    }

    fun shouldShowShareFileFromPtTip(): Boolean {
        val result: Boolean? = api?.getScreenApi()?.hasShareSession()
        Logger2.info(TAG, "[shouldShowShareFileFromPtTip] result:$result")
        return result ?: false
    }

    fun showCannotLaunchShareAlert() {
        Logger2.info(TAG, "[showCannotLaunchShareAlert]")
        lifecycleScope?.launch {
            // Title and message are separate string resources, unlike the single-resource alerts
            // elsewhere.
            notifications.emitAlert(
                SharePresenterAlert.TitleMessageAlert(
                    R.string.zm_unable_to_share_in_meeting_title_93170,
                    R.string.zm_unable_to_share_in_meeting_msg_93170,
                )
            )
        }
    }

    fun showNetworkDisconnectDialog() {
        Logger2.info(TAG, "[showNetworkDisconnectDialog]")
        lifecycleScope?.launch {
            notifications.emitAlert(SharePresenterAlert.MessageResAlert(R.string.zm_alert_network_disconnected))
        }
    }

    fun showShareBlockByDocAlert() {
        Logger2.info(TAG, "[showShareBlockByDocAlert]")
        lifecycleScope?.launch {
            notifications.emitAlert(SharePresenterAlert.EmptyAlert)
        }
    }

    fun showShareBlockByFullScreenModeAlert() {
        Logger2.info(TAG, "[showShareBlockByFullScreenModeAlert]")
        lifecycleScope?.launch {
            notifications.emitAlert(SharePresenterAlert.DismissAlert)
        }
    }

    fun showShareOutBlockAlert(alertState: ShareOutBlockedAlertState) {
        Logger2.info(TAG, "[showShareOutBlockAlert]")
        lifecycleScope?.launch {
            // The state is wrapped in BlockedAlert; dismissShareOutBlockedAlert later closes such
            // an alert by its tag.
            notifications.emitAlert(SharePresenterAlert.BlockedAlert(alertState))
        }
    }

    fun isShareOutRelativeRequestCode(requestCode: Int): Boolean {
        // The request code is passed to handleRequest, and a null api counts as not related.
        val result = api?.getScreenApi()?.handleRequest(requestCode)
        Logger2.info(TAG, "[isShareOutRelativeRequestCode] requestCode:$requestCode, result:$result")
        return result ?: false
    }

    fun deleteShareTmp(path: String) {
        Logger2.info(TAG, "[delShareTmp] path:$path")
        // Forwards the path to saveToFile and returns nothing, so the caller cannot learn the
        // outcome.
        api?.getScreenApi()?.saveToFile(path)
    }

    fun isCloudFilesSupportShare(type: ShareOutOptionType): Boolean {
        val result = api?.getRestrictions()?.isShareTypeAllowed(type)
        Logger2.info(TAG, "[isCloudFilesSupportShare] requestCode:$type, result:$result")
        // Comparing with true maps both false and a null result to false.
        return result == true
    }

    fun canShareAudio(): Boolean {
        // Audio depends on the full hasShareScreenPermission chain first; for example, with
        // desktop share disabled this returns false whatever isShareVisible reports.
        val screenShareAllowed = hasShareScreenPermission()
        if (!screenShareAllowed) {
            Logger2.info(TAG, "[canShareAudio] no share screen permission")
            return false
        }

        val result = api?.getScreenApi()?.isShareVisible()
        Logger2.info(TAG, "[canShareAudio] result:$result")
        return result ?: false
    }

    fun checkReadLocalFilePermission(): Boolean {
        val result = api?.getScreenApi()?.isShareReadyForUi()
        Logger2.info(TAG, "[checkReadLocalFilePermission] result:$result")
        return result ?: false
    }

    fun dismissShareOutBlockedAlert(shareOutBlockedAlertStateTag: String) {
        Logger2.info(TAG, "[dismissShareOutBlockedAlert] tag:$shareOutBlockedAlertStateTag")
        lifecycleScope?.launch {
            // Sends an execution rather than an alert, carrying the tag that identifies which
            // blocked alert to close.
            notifications.emitExecution(
                ExternalExecution.ShareOutBlockedAlertExecution(shareOutBlockedAlertStateTag)
            )
        }
    }

    fun isGroupPrivateShareEnabled(confInstType: Int): Boolean {
        // The answer comes from isConfInstSupported for the given instance type, and null becomes
        // false.
        val result = api?.getScreenApi()?.isConfInstSupported(confInstType)
        Logger2.info(TAG, "[isGroupPrivateShareEnabled] confInstType:$confInstType, result:$result")
        return result ?: false
    }

    fun canDrawOverlays(checkAdapterHelper: Boolean): Boolean {
        val context = appCtx
        if (context == null) {
            Logger2.error(TAG, "[canDrawOverlays] appCtx is null")
            return false
        }
        // The value stays nullable here, and only an explicit true is passed on as the flag below.
        val needDrawOverlaysPermission = api?.getScreenApi()?.isShareReadyForUi()
        Logger2.info(TAG, "[canDrawOverlays] needDrawOverlaysPermission:$needDrawOverlaysPermission")
        // System settings are checked first. The monitor is a fallback only when
        // checkAdapterHelper is true and the OS version is affected. For example, if settings deny
        // and checkAdapterHelper is false, the result is false without asking the monitor.
        if (DrawOverlaySettingsUtils.canDrawOverlays(
                context,
                needDrawOverlaysPermission == true
            )
        ) {
            Logger2.info(TAG, "[canDrawOverlays] settings enable")
            return true
        }
        if (checkAdapterHelper) {
            if (OverlayPermissionMonitor.getInstance().isAffectedOsVersion()) {
                if (OverlayPermissionMonitor.getInstance().canDrawOverlays()) {
                    Logger2.info(TAG, "[canDrawOverlays] adapter helper enable")
                    return true
                }
            }
        }
        Logger2.info(TAG, "[canDrawOverlays] can not draw")
        return false
    }

    fun updateGroupPrivateShareStatus(confInstType: Int, enable: Boolean) {
        Logger2.info(TAG, "[updateGroupPrivateShareStatus] confInstType:$confInstType, enable:$enable")
        // Passes the instance type and flag to setInstanceEnabled; a null api drops the update
        // silently.
        api?.getScreenApi()?.setInstanceEnabled(confInstType, enable)
    }

    fun addGroupPrivateShareReceivers(confInstType: Int) {
        Logger2.info(TAG, "[addGroupPrivateShareReceivers] confInstType:$confInstType")
        // Calls notifyInstChanged for the given instance type and does nothing else.
        api?.getScreenApi()?.notifyInstChanged(confInstType)
    }
}
