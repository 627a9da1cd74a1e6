/*
 * Turns share-feature events into Android UI work: dialogs, pickers, toolbar intents, layout
 * refreshes and capture-preventor updates. Host lookups such as the activity, layouts and view
 * model all come from the wrapped ShareDelegateHost. Two lazily built listener objects are
 * exposed. One reacts to share-source changes by resetting status panels and asking the scene view
 * model to refresh. The other receives share-out callbacks, including the one that runs
 * bindActivityImpl to bind the share source and presenter and register the screen-share listener
 * against the activity lifecycle. Almost every UI step resolves getActivity() first and does
 * nothing when it is null.
 */
package com.belrozo.videobox.conference.ui.share.delegate

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet
import com.belrozo.videobox.conference.ui.dialog.ZmNewSelectURLDialog
import com.belrozo.videobox.conference.ui.share.dialog.ShareLoadingDialogHelper
import com.belrozo.videobox.conference.ui.share.dialog.ShareOutPermissionDialog
import com.belrozo.videobox.conference.ui.share.presenter.SharePresenterInitializer
import com.belrozo.videobox.conference.ui.share.source.ShareSourceInitializer
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType
import com.belrozo.videobox.dialog.ShareAlertDialog
import com.belrozo.videobox.dialog.conf.ShareScreenDisabledDialog
import com.belrozo.videobox.dialog.conf.ZmProctoringModeDialog
import com.belrozo.videobox.fragment.SimpleMessageDialog
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils
import com.belrozo.videobox.utils.ZoomDocsHelper
import com.belrozo.videobox.utils.meeting.MeetingUtils2
import com.belrozo.videobox.view.bookmark.BookmarkListViewFragment
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWhiteboardTipDialog
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.state.ShareOutFeedDataState
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.meeting.sharesource.data.ShareTypeParcel
import us.zoom.meeting.toolbar.controller.ToolbarController
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents
import us.zoom.module.api.zoomdocs.DocsShareDialogType
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.switchscene.data.RefreshSceneReason
import us.zoom.switchscene.helper.SwitchSceneHelper
import us.zoom.switchscene.ui.intent.RefreshSceneIntent
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel
import us.zoom.uicommon.activity.ZMFileListActivity
import us.zoom.uicommon.adapter.ZMLocalFileListAdapter
import us.zoom.uicommon.capture.preventor.CapturePreventorManager
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.uicommon.utils.FileTypeUtils
import us.zoom.videomeetings.R

/**
 * Kotlin class delegation forwards every ShareDelegateHost member to proxy, so calls like
 * getActivity() and getMainControlLayout() inside the listeners resolve through it.
 */
class ShareUIProxyImpl(
    private val proxy: ShareDelegateHost
) : ShareDelegateHost by proxy {
    
    companion object {
        private const val TAG = "ShareUIProxyImpl"
        
        /**
         * Only used for the in-app file list on releases older than Android Q; the system document
         * picker path applies no suffix filter.
         */
        private val SUPPORTED_FILE_SUFFIXES = arrayOf(
            ".jpg", ".png", ".gif", ".bmp", ".jpeg", ".pdf"
        )

    }
    
    /**
     * Last value handed to the capture preventor. It starts false, so the first NoneContentInfo
     * update triggers a refresh and a non-None first update does not.
     */
    private var preventorEnabled = false
    
    /**
     * NONE mode does no locking, so the helper must only be touched from one thread; it is created
     * on the first show or dismiss.
     */
    private val shareLoadingDialogHelper by lazy(LazyThreadSafetyMode.NONE) {
        ShareLoadingDialogHelper()
    }
    
    /**
     * Built eagerly from proxy but only registered when bindActivityImpl runs, scoped to the
     * activity lifecycle.
     */
    private val screenShareStatusChangedListener = ScreenShareStatusChangedListenerImpl(proxy)
    
    /**
     * Exposed for registration elsewhere; the object is created once on first access and reused.
     */
    val shareUIStatusChangeListener: ShareSourceListener by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareSourceListener {
            override fun onShareSourceChanged(info: ShareTypeParcel?) {
                Logger2.e(TAG, "[OnDisplayShareSubscriptionInfoChanged] info:$info")
                // The watch-webinar reset runs before the panel refresh, so refreshAllPanels sees
                // the recovered state.
                invalidateWhenNoNormalShareSource(info)
                refreshMeetingStatus()
                getSwitchSceneViewModel()?.sendUiIntent(RefreshSceneIntent(RefreshSceneReason.OnSelectedShareSourceChanged))
            }
        }
    }

    /**
     * Each callback logs and then performs one UI action; the action a callback performs is the
     * one in its body, whatever its name suggests.
     */
    val shareUIRelativeRequstHost: ShareOutCallbacks by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareOutCallbacks {
            override fun onShareRequested() {
                Logger2.e(TAG, "[showShareActionSheet]")
                // The cast throws if the host activity is not a FragmentActivity.
                getActivity()?.let { act -> MeetingUtils2.showShareActionSheet(act as FragmentActivity) }
            }

            override fun onShareStateChanged() {
                Logger2.e(TAG, "[dismissShareActionSheet]")
                getActivity()?.let { act -> MeetingUtils2.dismissShareActionSheet(act) }
            }

            override fun onShareCancelled() {
                Logger2.e(TAG, "[showBookmarkSelector]")
                // Request code 1005 is what the activity result handling must match for the
                // bookmark pick.
                getActivity()?.let { act -> BookmarkListViewFragment.showForResult(act, Bundle(), 1005) }
            }

            override fun onShareFinished() {
                Logger2.e(TAG, "[showUrlSelector]")
                getActivity()?.let { act -> ZmNewSelectURLDialog.showSelectUrlDialog(act.supportFragmentManager) }
            }

            override fun onShareUiRefresh() {
                Logger2.e(TAG, "[bindActivity]")
                bindActivityImpl()
            }

            override fun onShareReset() {
                Logger2.e(TAG, "[openNativePhotoPickerFromFile]")
                // Shares request code 1004 with onShareStop, so results from the chooser and the
                // direct picker arrive with the same code.
                getActivity()?.let { act -> FileTypeUtils.showChooserDialog(act, R.string.zm_select_a_image, 1004) }
            }

            override fun onUrlShared(url: String) {
                Logger2.e(TAG, "[openUrl] url:$url")
                getActivity()?.let { act -> UiUtils.openUrl(act, url) }
            }

            override fun onShareStop() {
                Logger2.e(TAG, "[openNativePhotoPicker]")
                getActivity()?.let { act -> FileTypeUtils.startPickerActivity(act, 1004) }
            }

            override fun onShareRetry() {
                Logger2.e(TAG, "[openFilePicker]")
                // Android 10 and later use the system document picker; older releases use the
                // in-app file list. Both report back with request code 1010.
                if (ZmOsUtils.isAtLeastQ()) {
                    openSystemSAF()
                } else {
                    getActivity()?.let { activity ->
                        ZMFileListActivity.startFileListActivity(activity, ZMLocalFileListAdapter::class.java,
                            1010, SUPPORTED_FILE_SUFFIXES, null,
                            R.string.zm_btn_share, activity.getString(R.string.zm_msg_file_supported_type_prompt))
                    }
                }
            }

            override fun onShareError() {
                getActivity()?.let { act -> CommonMeetingWebWbUtils.startWebWbFromShare(act) }
            }

            override fun onShareResume() {
                getActivity()?.let { act ->
                    DialogUtils2.showTitledAlertDialog(act, act.getString(R.string.zm_alert_receive_reached_max_title_329734),
                            act.getString(R.string.zm_alert_receive_reached_max_tip_329734))
                }
            }

            /**
             * Showing needs an activity, but dismissing does not, so a loading dialog can still be
             * closed after the activity is gone.
             */
            override fun setShareOutVisible(isVisible: Boolean) {
                Logger2.e(TAG, "[updateShareLoadingDialogVisibility] isVisible:$isVisible")
                if (isVisible) {
                    getActivity()?.let { act -> shareLoadingDialogHelper.show(act) }
                } else {
                    shareLoadingDialogHelper.dismiss()
                }
            }

            override fun showBlockedAlert(alert: SharePresenterAlert) {
                Logger2.e(TAG, "[showAlert]")
                showAlertImpl(alert)
            }

            /**
             * Only a permission dialog carrying this exact tag is closed; one shown for a
             * different alert state stays up.
             */
            override fun hideBlockedAlert(shareOutBlockedAlertStateTag: String) {
                getActivity()?.let { act -> ShareOutPermissionDialog.dismissIfTagMatches(act, shareOutBlockedAlertStateTag) }
            }

            /**
             * Clears both the generic share alert and the permission dialog when sharing starts,
             * so neither stays over the shared content.
             */
            override fun onShareStart() {
                getActivity()?.let { act ->
                    ShareAlertDialog.dismissDialog(act.supportFragmentManager)
                    ShareOutPermissionDialog.dismiss(act)
                }
            }

            /**
             * The layouts receive newInfo even when it is null. The preventor is enabled only for
             * NoneContentInfo, so null or any real content turns it off.
             */
            override fun updateShareInfo(newInfo: ShareOutContentInfo?) {
                getMainControlLayout()?.onShareOutInfoChanged(newInfo)
                getMainControlLayout()?.getMeetingControlContainer()?.refreshToolbar()
                setPreventorEnabled(newInfo is ShareOutContentInfo.NoneContentInfo)
            }

            override fun onSendingChanged(isSending: Boolean) {
                // Both layout refreshes run even without an activity; only the toolbar intent and
                // sheet hiding need one.
                getMainControlLayout()?.getMeetingControlContainer()?.refreshBottomLayout()
                getMainContentLayout()?.onShareSendingChanged(isSending)
                getActivity()?.let { activity ->
                    if (isSending) {
                        ToolbarController.sendIntent(activity, ToolbarIntents.SendingStarted)
                        getActivity()?.let {
                            MeetingUtils2.hideShareActionSheet(it.supportFragmentManager)
                        }
                    } else {
                        ToolbarController.sendIntent(activity, ToolbarIntents.SendingStopped)
                    }
                }
            }

            override fun updateShareState(state: ShareOutFeedDataState) {
                // Annotation support is published before the toolbar refresh in the same callback.
                checkAnnotationSupported(state)
                getMainControlLayout()?.getMeetingControlContainer()?.refreshToolbar()
            }
        }
    }
    
    /**
     * Reached only through onShareUiRefresh; without it the source and presenter have no activity
     * and screenShareStatusChangedListener receives nothing. With no activity the whole step is
     * skipped.
     */
    private fun bindActivityImpl() {
        Logger2.e(TAG, "[bindActivityImpl]")
        getActivity()?.let { activity ->
            ShareSourceInitializer.bindAttachedActivity(activity)
            SharePresenterInitializer.bindActivity(activity)
            SharePresenterMgrFacade.di.commandUseCase
                .registerShareOutListener(screenShareStatusChangedListener, activity.lifecycle)
        }
    }

    private fun getSwitchSceneViewModel(): SwitchSceneViewModel? {
        return getActivity()?.let { SwitchSceneHelper.getSwitchSceneViewModel(it) }
    }
    
    /**
     * Launches the system document picker with request code 1010, the same code as the pre-Q file
     * list, so one result handler serves both.
     */
    private fun openSystemSAF() {
        Logger2.e(TAG, "[openSystemSAF]")
        var intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // Lenovo J606F uses ACTION_GET_CONTENT instead.
        if ("LENOVO".equals(StringUtils.safeString(Build.MANUFACTURER).trim()) &&
            "J606F".equals(StringUtils.safeString(Build.DEVICE).trim())
        ) {
            intent = Intent(Intent.ACTION_GET_CONTENT)
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Any openable MIME type is allowed; unsupported files are not filtered out at this point.
        intent.type = "*/*"
        getActivity()?.let { activity -> ActivityLauncher.startActivityForResult(activity, intent, 1010) }
    }
    
    /**
     * Refreshes every status panel after a share-source change; a missing layout or container
     * skips it silently.
     */
    private fun refreshMeetingStatus() {
        Logger2.e(TAG, "[refreshMeetingStatusByShareSourceChange]")
        getMainControlLayout()?.getMeetingControlContainer()?.getMeetingStatusContainer()?.refreshAllPanels()
    }
    
    private fun setPreventorEnabled(value: Boolean) {
        // Avoids redundant refresh calls when updateShareInfo repeats the same
        // kind of info.
        if (preventorEnabled != value) {
            preventorEnabled = value
            CapturePreventorManager.di.refresh()
        }
    }
    
    /**
     * Example: a null parcel makes the safe call yield null, the is check fails and the panel
     * recovers to watch-webinar; a NormalShare source returns early and leaves the panels
     * untouched.
     */
    private fun invalidateWhenNoNormalShareSource(currentShareParcel: ShareTypeParcel?) {
        Logger2.e(TAG, "[invalidateWhenNoNormalShareSource] info:$currentShareParcel")
        if ((currentShareParcel?.shareTypeValue is ShareSourceData.NormalShare)) {
            Logger2.a(TAG, "[invalidateWhenNoNormalShareSource] return for normal share source")
            return
        }
        getMainControlLayout()?.getMeetingControlContainer()?.getMeetingStatusContainer()?.recoverToWatchWebinar()
    }
    
    /**
     * Picks one dialog per alert subtype; a subtype not listed here, or a missing activity, shows
     * nothing.
     */
    private fun showAlertImpl(alert: SharePresenterAlert) {
        Logger2.e(TAG, "[showAlertImpl] alert:$alert")
        getActivity()?.let { activity ->
            val fm = activity.supportFragmentManager
            if (alert is SharePresenterAlert.MessageResAlert) {
                val messageDialog = SimpleMessageDialog.newInstance(alert.messageResId)
                messageDialog.show(fm, SimpleMessageDialog::class.java.name)
            } else if (alert is SharePresenterAlert.TitleMessageAlert) {
                DialogUtils2.showTitledAlertDialog(activity as Activity, activity.getString(alert.titleResId), activity.getString(alert.messageResId))
            } else if (alert is SharePresenterAlert.CancelAlert) {
                ZmOpenWhiteboardTipDialog.showTipDialog(activity, 5)
            } else if (alert is SharePresenterAlert.EmptyAlert) {
                ZoomDocsHelper.DocsShareActions.showDocsShareTipDialog(activity, DocsShareDialogType.NO_HOST_FOR_DOCS_TO_NORMAL)
            } else if (alert is SharePresenterAlert.DismissAlert) {
                ZmProctoringModeDialog.show(fm, false)
            } else if (alert is SharePresenterAlert.BlockedAlert) {
                // The action sheet is closed first when the alert state asks for it, so the
                // permission dialog is not shown beneath it.
                if (alert.alertState.shouldDismissActionSheet) {
                    ZmNewShareActionSheet.dismissShareActionSheet(fm)
                }
                ShareOutPermissionDialog.show(activity, alert.alertState)
            } else if (alert is SharePresenterAlert.ConfirmAlert) {
                ShareScreenDisabledDialog.showDialog(fm)
            } else if (alert is SharePresenterAlert.MessageOnlyAlert) {
                ShareAlertDialog.showDialog(activity, fm, alert.messageResId, true)
            }
        }
    }
    
    /**
     * Example: Start with WebContentInfo gives true at once; Start with any other info, or any
     * non-Start state, takes the repository answer, which may also be true.
     */
    private fun checkAnnotationSupported(shareFeedDataState: ShareOutFeedDataState) {
        // A Start state with web content forces support on without consulting the repository.
        // Every other state defers to isSenderAnnotationSupported().
        var support = (shareFeedDataState as? ShareOutFeedDataState.Start)?.info is ShareOutContentInfo.WebContentInfo
        if (!support) {
            support = ShareBaseSingleton.di.chatController.isSenderAnnotationSupported()
        }
        Logger2.e(TAG, "[checkAnnotationSupported] state:$shareFeedDataState, support:$support")
        // If the view model or its store is missing, the result is logged but never published.
        getViewModel()?.getSingleLiveDataStore()?.getSingleMutableLiveData(ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATIONENABLE)?.setValue(support)
    }
    
}
