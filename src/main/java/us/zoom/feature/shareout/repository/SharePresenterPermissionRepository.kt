/*
 * Answers share-out permission questions from flags read off the injected data source, and logs
 * each decision under one tag. Several checks also act on refusal, asking the data source to show
 * a matching alert or dialog, so a caller need not show its own. Block-state lookups go through a
 * ShareOutBlockChecker built lazily over the same data source; the check methods return its state
 * rather than showing it. Alert methods all end in the data source's show or dismiss calls, and
 * some wrap caller callbacks around them.
 */
package us.zoom.feature.shareout.repository

import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.datasource.SharePresenterPermissionDataSource
import us.zoom.feature.shareout.helper.ShareOutBlockChecker
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.share.base.data.ShareOutOptionType
import us.zoom.videomeetings.R

class SharePresenterPermissionRepository(private val dataSource: SharePresenterPermissionDataSource) {
    /**
     * Built on first use of a checker-backed method; LazyThreadSafetyMode.NONE means concurrent
     * first access from two threads could build it twice.
     */
    private val shareOutBlockChecker: ShareOutBlockChecker by lazy(LazyThreadSafetyMode.NONE) {
        ShareOutBlockChecker(dataSource)
    }

    /**
     * Same result and alerts as canShareOutFromSheet, since both delegate to one helper that reads
     * barrier, whiteboard, doc and full-screen flags.
     */
    fun canShareOutWithoutMeetingStatus(): Boolean = canShareOutWithoutMeetingStatusBlock()

    /**
     * Refuses in silent mode or full-screen-as-participant, and unlike the sheet check it shows no
     * alert for either.
     */
    fun canShareOutExceptScreen(): Boolean {
        if (dataSource.isInSilentMode()) {
            Logger2.f(TAG,"[canShareOutExceptScreen] cannot share in silent mode")
            return false
        }
        val sdk = dataSource.isInFullScreenModeAsParticipant()
        if (sdk) {
            Logger2.f(TAG,"[canShareOutExceptScreen] lcok by full screen mode")
            return false
        }
        return true
    }


    /**
     * Silent mode refuses without an alert; a direct-share client also needs screen permission,
     * and lacking it shows the screen-disabled alert. Non-direct-share clients pass whatever their
     * screen permission.
     */
    fun canShareOut(): Boolean {
        if (dataSource.isInSilentMode()) {
            Logger2.f(TAG,"[canShareOut] cannot share in silent mode")
            return false
        }
        val isDirectShareClient3 = dataSource.isDirectShareClient()
        if (isDirectShareClient3) {
            if (!hasShareScreenPermission()) {
                Logger2.f(TAG,"[canShareScreenOut] cannot share in direct share client but can't share screen")
                dataSource.showShareScreenDisabledAlert()
                return false
            }
        }
        return true
    }

    /**
     * Checks run in fixed order and stop at the first hit, so only one alert shows: with both
     * barrier and doc-viewer true, only the cannot-launch alert appears.
     */
    private fun canShareOutWithoutMeetingStatusBlock(): Boolean {
        if (dataSource.isShareDisabledByInfoBarrier()) {
            Logger2.f(TAG,"[canShareOutWithoutMeetingStatusBlock] blcok by barrier")
            dataSource.showCannotLaunchShareAlert()
            return false
        }
        if (dataSource.isInWebwhiteBoardAsViewer()) {
            Logger2.f(TAG,"[canShareOutWithoutMeetingStatusBlock] blcok by web white board")
            dataSource.showShareBlockByWebWhiteBoardAlert()
            return false
        }
        if (dataSource.isInDocAsViewer()) {
            Logger2.f(TAG,"[canShareOutWithoutMeetingStatusBlock] blcok by doc")
            dataSource.showShareBlockByDocAlert()
            return false
        }
        if (dataSource.isInFullScreenModeAsParticipant()) {
            Logger2.f(TAG,"[canShareOutWithoutMeetingStatusBlock] blcok by full screen mode")
            dataSource.showShareBlockByFullScreenModeAlert()
            return false
        }
        if (dataSource.isInFullScreenModeAsParticipant()) {
            Logger2.f(TAG,"[canShowShareSheet] blcok by full screen mode")
            dataSource.showShareBlockByFullScreenModeAlert()
            return false
        }
        return true
    }

    fun canShareOutFromSheet(): Boolean = canShareOutWithoutMeetingStatusBlock()

    /**
     * Null means nothing blocks; a non-null state is returned for the caller to show, since this
     * method shows nothing itself.
     */
    fun checkShareOutBlockWhenShareOutFile(): ShareOutBlockedAlertState? {
        val state = shareOutBlockChecker.getNormalBlockAlertState()
        Logger2.e(TAG,"[checkShareOutBlockWhenShareOutFile] state is null:${state == null}")
        return state
    }

    fun hasShareScreenPermission(): Boolean {
        val hasPermission = dataSource.hasShareScreenPermission()
        Logger2.e(TAG,"[hasShareScreenPermission] result:$hasPermission")
        return hasPermission
    }

    fun isFullScreenMode(): Boolean = dataSource.isInFullScreenModeAsParticipant()

    /**
     * Whether sharing is disabled by the external limit.
     */
    fun isSilentMode(): Boolean = dataSource.isShareDisabledByExternalLimit()

    /**
     * Reads isShareLocked, a separate data source query from the isInViewOnlyMeeting used by
     * shouldSkipCheckShareExternalLimitStatusChanged.
     */
    fun isViewOnlyMeeting(): Boolean = dataSource.isShareLocked()

    /**
     * True when silent mode or a view-only meeting holds, meaning the external-limit status-change
     * check is skipped; false otherwise.
     */
    fun shouldSkipCheckShareExternalLimitStatusChanged(): Boolean {
        if (dataSource.isInSilentMode()) {
            Logger2.e(TAG, "[shouldSkipCheckShareExternalLimitStatusChanged] in silent mode, skip")
            return true
        }
        if (dataSource.isInViewOnlyMeeting()) {
            Logger2.e(TAG, "[shouldSkipCheckShareExternalLimitStatusChanged] in view only meeting, skip")
            return true
        }
        Logger2.e(TAG, "[shouldSkipCheckShareExternalLimitStatusChanged] should not skil")
        return false
    }

    /**
     * Wraps a fixed string resource in a message-only alert and routes it through
     * showSharePresentAlert, which logs it again.
     */
    fun showInvalidImageAlert() {
        Logger2.e(TAG, "[showInvalidImageAlert]")
        showSharePresentAlert(SharePresenterAlert.MessageOnlyAlert(R.string.zm_alert_invalid_image))
    }

    fun showInvalidUrlAlert() {
        Logger2.e(TAG, "[showInvalidUrlAlert]")
        showSharePresentAlert(SharePresenterAlert.MessageOnlyAlert(R.string.zm_alert_invlid_url))
    }

    /**
     * Answers from canShareAudio alone.
     */
    fun isSharePermissionGranted(): Boolean = dataSource.canShareAudio()


    /**
     * Pure query to the data source for this option type; no alert on false.
     */
    fun canShareOutForType(type: ShareOutOptionType): Boolean =
        dataSource.isCloudFilesSupportShare(type)

    fun checkShareFileFromPTBlock(
        tempFilePath: String,
        shareFileBlock: (String) -> Unit
    ): ShareOutBlockedAlertState.PtShareFileTipBlockedAlert? {
        // Path and callback go to the checker unchanged; this method never invokes shareFileBlock
        // itself.
        val state = shareOutBlockChecker.getBlockByPtShareFileAlertState(tempFilePath, shareFileBlock)
        Logger2.e(TAG, "[checkShareOutBlockAlertWhenShareFileFromPT] state is null:${state == null}")
        return state
    }

    /**
     * When sharing is disabled by the external limit, runs [stopSharingBlock] and shows the
     * external limit blocked alert if there is one; otherwise dismisses that alert.
     *
     * @param stopSharingBlock      The block to run before the alert is shown
     */
    fun cancelShareDisabledByExternalLimitDialog(stopSharingBlock: () -> Unit) {
        // Read once; both branches below act on this snapshot.
        val isShareDisabledByExternalLimitStatus = dataSource.isShareDisabledByExternalLimit()
        Logger2.e(
            TAG,
            "[cancelShareDisabledByExternalLimitDialogIfNeed] isShareDisabledByExternalLimit:$isShareDisabledByExternalLimitStatus"
        )

        if (isShareDisabledByExternalLimitStatus) {
            // Disabled but no state from the checker means nothing happens: stopSharingBlock does
            // not run, no alert shows and none is dismissed. Otherwise the block finishes before
            // the alert is shown.
            shareOutBlockChecker.getBlockByExternalLimitAlertState(true)?.let { externalLimitBlockState ->
                stopSharingBlock()
                dataSource.showShareOutBlockAlert(externalLimitBlockState)
            }

        } else {
            // Not disabled: the alert with this literal name is dismissed whether or not this
            // method showed it.
            dataSource.dismissShareOutBlockedAlert("ExternalLimitBlockedAlert")
        }
    }

    private fun isNeedNetworkCheck( type: ShareOutOptionType) : Boolean{
        // Only these six cloud storage options need a network check; every other option type
        // returns false.
        val result = (type is ShareOutOptionType.ShareOneDriveOption
                || type is ShareOutOptionType.ShareOneDriveBusinessOption
                || type is ShareOutOptionType.ShareDropboxOption
                || type is ShareOutOptionType.ShareBoxOption
                || type is ShareOutOptionType.ShareGoogleDriveOption
                || type is ShareOutOptionType.ShareMsSharepointOption
                )
        Logger2.e(TAG, "[isNeedNetworkCheck] type:$type, result:$result")
        return result
    }

    fun checkShareOutBlockWhenShowActionSheet(showActionSheetBlock: () -> Unit): ShareOutBlockedAlertState? {
        // Same lookup as the file check, but with the action sheet callback handed to the checker.
        val state = shareOutBlockChecker.getNormalBlockAlertState(showActionSheetBlock)
        Logger2.e(TAG, "[checkShareOutBlcokAlertWhenShowActionSheet] state is null:${state == null}")
        return state
    }

    fun checkNetWorkBeforeShareOut(type: ShareOutOptionType): Boolean {
        // A type needing no check returns true without querying availability. Example: Dropbox
        // while unavailable gives a needed check, availability false, the disconnect dialog, and
        // false.
        val result =  if (!isNeedNetworkCheck(type) || checkNetworkAndShowAlertWhenDisconnect()) true else false
        Logger2.e(TAG, "[checkNetWorkBeforeShareOut] type:$type, result:$result")
        return result
    }

    private fun checkNetworkAndShowAlertWhenDisconnect(): Boolean {
        val isShareOutAvailable = dataSource.isShareOutAvailable()
        Logger2.e(TAG, "[checkNetworkAndShowAlertWhenDisconnect] result:$isShareOutAvailable")

        // The dialog appears only when unavailable; an available network returns true silently.
        if (!isShareOutAvailable) {
            dataSource.showNetworkDisconnectDialog()
        }
        return isShareOutAvailable
    }



    fun showSharePresentAlert(alert: SharePresenterAlert) {
        Logger2.e(TAG, "[showSharePresentAlert] alert:$alert")
        // Single path to the data source for presenter alerts, including the invalid image and URL
        // helpers.
        dataSource.showSharePresentAlert(alert)
    }

    fun showShareOutBlockAlert(alertState: ShareOutBlockedAlertState) {
        Logger2.e(TAG, "[showShareOutBlockAlert]")
        dataSource.showShareOutBlockAlert(alertState)
    }

    fun showGrabOtherShareBlockedAlertWithPositiveBlock(
        alert: ShareOutBlockedAlertState,
        positiveBlock: () -> Unit
    ) {
        Logger2.e(TAG, "[showGrabOtherShareBlockedAlertWithPositiveBlock]")
        // Only a GrabOtherShareBlockedAlert is rebuilt: its positive action runs positiveBlock
        // first, then the alert's own positive block if set, keeping isPureComputerAudio,
        // isCancelable and the negative block. Any other state is shown unchanged and
        // positiveBlock is never run.
        val newAlertState = (alert as? ShareOutBlockedAlertState.GrabOtherShareBlockedAlert)?.let {
            ShareOutBlockedAlertState.GrabOtherShareBlockedAlert(
                it.isPureComputerAudio,
                it.isCancelable,
                {
                    positiveBlock()
                    it.positiveBlock?.invoke()
                },
                {
                    it.negativeBlock?.invoke()
                }
            )
        } ?: alert
        showShareOutBlockAlert(newAlertState)
    }

    fun isConfInstTypeAllowed(confInstType: Int): Boolean {
        // True only when group private share is enabled for this type and the user is neither host
        // nor co-host, so a host always gets false.
        return dataSource.isGroupPrivateShareEnabled(confInstType) && !dataSource.isHostOrCoHost()
    }

    fun isRequestCodeBlocked(requestCode: Int): Boolean {
        return dataSource.isShareOutRelativeRequestCode(requestCode)
    }

    fun setConfInstTypeEnabled(confInstType: Int, enable: Boolean) {
        // Status is updated for either value of enable; receivers are added only when enabling in
        // full-screen-as-participant, and disabling removes none here.
        dataSource.updateGroupPrivateShareStatus(confInstType, enable)
        if (enable && dataSource.isInFullScreenModeAsParticipant()) {
            dataSource.addGroupPrivateShareReceivers(confInstType)
        }

    }

    companion object {
        /**
         * Every log line in this class uses this tag.
         */
        private const val TAG = "SharePresenterPermissionRepository"
    }
}
