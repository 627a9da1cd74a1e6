/*
 * Drives the share-viewer page: it obtains a present-mode host, wires that host's controller with
 * render, share-source and wallpaper providers, and exposes the host's fragment and a chooser UI
 * state for when several shares are active. onPrepare acquires the host, the listener, the video
 * controller and the share observer, and onClear releases them in turn. onLoad starts three
 * collectors on mainScope, and onUnload cancels them. Share-list changes refresh the viewer,
 * content-size notifications restart the share at the measured size, and viewer-state changes
 * restore the default scene, rebuild the chooser or reset it. Every viewer call is null-safe, so
 * events arriving before onPrepare or after onClear do nothing.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller

import android.content.Context
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.events.MeetingCustomEvent
import us.zoom.component.businessline.meeting.feature.common.video.StripeVideoCtrl
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ShareViewerState
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.MultiShareChooserUiState
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.SenderName
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.getShareViewerMgr
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider.PresentModeInfoProvider
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider.ShareSourceInfoProvider
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider.ShareViewerProvider
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink.WallpaperListener
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.sink.WallpaperSink
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareObserver
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareviewer.ShareViewerManager
import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.meeting.sharesource.data.ShareContentSizeInfo
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.meeting.sharesource.data.ShareTypeParcel
import us.zoom.presentmode.common.api.PresentModeHost
import us.zoom.presentmode.common.api.PresentModeHost.PresentModeController
import us.zoom.presentmode.common.api.PresentModeHost.PresentModeSurface
import us.zoom.presentmode.common.api.PresentModeListener
import us.zoom.share.base.ShareBaseSingleton

class ZmShareViewerPageController(
    private val appCtx: Context,
    private val sdk: MeetingSdkComponents,
    private val sceneMgr: SceneManager,
    private val eventBus: ZmMeetingEventApi,
    mainScope: CoroutineScope,
): ZmAbsComposePageController() {
    companion object {
        private const val TAG48 = "ZmShareViewerPageController"
    }
    override fun getAppContext(): Context = appCtx

    /**
     * Only this class writes the chooser state; UI code reads it through uiState and acts on it
     * only through the callbacks stored in the state itself.
     */
    private val uiStateFlow = MutableStateFlow(MultiShareChooserUiState())
    val uiState: StateFlow<MultiShareChooserUiState> = uiStateFlow.asStateFlow()

    /**
     * Set in onPrepare and cleared in onClear; viewer, presentModeSession and fragment are all
     * derived from it, so they are null outside that window.
     */
    private var presentModeApi: PresentModeHost? = null

    /**
     * Holds the coroutines started by doSuspendJob, so that onUnload can cancel all of them
     * together and then empty the list for the next onLoad.
     */
    private val jobs = mutableListOf<Job>()

    val videoController = StripeVideoCtrl(sdk)

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access to this provider and to
     * the other NONE-lazy members must not happen from two threads at once.
     */
    private val renderProvider by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerProvider()
    }

    private val shareInfoProvider by lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceInfoProvider()
    }

    /**
     * Receives wallpaperSink, so that wallpapers it reports reach the viewer through
     * wallpaperSinkListener.
     */
    private val presentModeInfoProvide by lazy(LazyThreadSafetyMode.NONE) {
        PresentModeInfoProvider(wallpaperSink)
    }

    private val presentModeViewerStatusListener by lazy {
        object : PresentModeListener {
            /**
             * Forwards the viewer's offset as a PositionEvent launched on mainScope, instead of
             * acting on it here.
             */
            override fun onOffset(x: Float, y: Float) {
                ZmMeetingManager.getEventApi().launchCommonEvent(
                    mainScope,
                    MeetingCustomEvent.PositionEvent(x, y)
                )
            }

            /**
             * Once the viewer reports ready, the wallpaper sink's status binding is released.
             */
            override fun onReady() {
                wallpaperSink.unbindStatusSink()
            }
        }
    }

    private val wallpaperSinkListener by lazy(LazyThreadSafetyMode.NONE) {
        object : WallpaperListener {
            /**
             * Applied through the current viewer; if a wallpaper becomes ready while
             * presentModeApi is null, it is dropped.
             */
            override fun onWallpaperReady(wallpaperId: String, path: String) {
                viewer?.setWallpaper(wallpaperId, path)
            }
        }
    }

    private val wallpaperSink by lazy(LazyThreadSafetyMode.NONE) {
        WallpaperSink(wallpaperSinkListener)
    }

    private val shareUiSink by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareObserver {

            /**
             * Starts the viewer on the shown source, passing the conference instance type and the
             * source id.
             */
            override fun onShareSourceShown(confInstInfo: ConfInstInfo, shareSourceId: Long) {
                viewer?.startShare(confInstInfo.confInstType, shareSourceId)
            }
        }
    }

    val presentModeSession: PresentModeSurface?
        get() = presentModeApi?.getSurface()

    val fragment: Fragment?
        get() = presentModeSession?.getFragment()

    private val viewer: PresentModeController?
        get() {
            return presentModeApi?.getController()
        }

    override fun onPrepare() {
        Logger2.info(TAG48, "[onPrepare]")
        presentModeApi = ShareViewerManager.di.shareViewerStatusUseCase.getPresentViewerHost()
        viewer?.apply {
            setVisible(false)
            setRenderProvider(renderProvider)
            setShareSourceProvider(shareInfoProvider)
            setWallpaperProvider(presentModeInfoProvide)
        }
        // presentModeViewerStatusListener is lazy, so it is first created here on its first
        // registration.
        presentModeSession?.addListener(presentModeViewerStatusListener)
        videoController.start()
        // This observation is undone in onClear through the same shareUiSink instance, which is
        // why the sink is kept in a lazy field and not rebuilt.
        MeetingSDKMgr.getContainerApi().shareObservable.observe(shareUiSink)
    }

    override fun onUnload() {
        Logger2.info(TAG48, "[onUnload]")
        // Each collector keeps running until it is cancelled here; without this, a second onLoad
        // would add duplicate collectors.
        jobs.forEach {
            it.cancel()
        }
        jobs.clear()
    }

    override fun onClear() {
        Logger2.info(TAG48, "[onClear]")
        videoController.stop()
        MeetingSDKMgr.getContainerApi().shareObservable.unobserve(shareUiSink)
        // Must run before presentModeApi is nulled: after that, presentModeSession is null and the
        // listener could no longer be removed.
        presentModeSession?.removeListener(presentModeViewerStatusListener)
        presentModeApi = null
    }

    override fun onLoad() {
        Logger2.info(TAG48, "[onLoad]")
        // Each share-list emission only triggers a viewer refresh; the emitted list itself is not
        // used.
        doSuspendJob {
            getShareViewerMgr()
                .sourceStates
                .shareList
                .collect {
                    refreshShareSubscription()
                }
        }

        doSuspendJob {
            getShareViewerMgr()
                .notifications
                .infoSharedFlow
                .collect { shareContentSizeInfo ->
                    onShareContentSizeChanged(shareContentSizeInfo)
                }
        }

        // ShareViewerState values are routed to handleNormalShareSourceCountChanged, which decides
        // between restoring the scene, filling the chooser or resetting it.
        doSuspendJob {
            getShareViewerMgr()
                .state
                .collect { newCount ->
                    handleNormalShareSourceCountChanged(newCount)
                }
        }
    }

    private fun doSuspendJob(block: suspend CoroutineScope.() -> Unit) {
        jobs.add(mainScope.launch { block() })
    }

    /**
     * refresh share subscription when share source is changed
     */
    private fun refreshShareSubscription() {
        Logger2.info(TAG48, "[refreshShareSubscription]")
        viewer?.refresh()
    }

    private fun getCurrentSourceItem(): SenderName? {
        // Returns null when no source is current, which leaves the chooser with no selected
        // sender.
        val currentSource =
            ShareSourceMgr.getDi().shareSourceUseCase().getShareSource() ?: return null
        return toSenderName(currentSource)
    }

    /**
     * transform ShareSourceData to SenderName
     *
     * @param type the share source data
     * @return the sender name object
     */
    private fun toSenderName(type: ShareSourceData) = when {
        // whiteboard
        type.isTypeTwentySix() -> {
            SenderName.WhiteBoard(type.getSourceDisplayName())
        }

        // doc
        type.isTypeTwentyFour() -> {
            SenderName.Doc(type.getSourceDisplayName())
        }

        else -> {
            SenderName.Normal(type.getSourceDisplayName())
        }
    }

    /**
     * update share source list and selected share source index when multiple shares occur
     *
     * @param typeList the latest share source list
     */
    private fun onMultipleSourcesChanged(typeList: List<ShareSourceData>) {
        val shareSourceSenderNameList = typeList.map {
            toSenderName(it)
        }
        // Example: three sources where the second equals the current one give index 1 and
        // shareSourceCount 3; if none matches, indexOfFirst yields -1.
        val selectedShareSourceIndex = typeList.indexOfFirst { it.isCurrentSource() }

        // The callbacks are rebuilt on every change, but each toggle or dismiss only flips
        // showMenu in the latest state through update.
        uiStateFlow.update { currentState ->
            currentState.copy(
                selectedSenderName = getCurrentSourceItem(),
                shareSourceCount = typeList.size,
                shareSourceSenderNameList = shareSourceSenderNameList,
                selectedShareSourceIndex = selectedShareSourceIndex,
                onLabelClick = {
                    uiStateFlow.update { it.copy(showMenu = !it.showMenu) }
                },
                onLabelDismissRequest = {
                    uiStateFlow.update { it.copy(showMenu = false) }
                },
                onShareSourceClick = ::switchToSelectedShareSource
            )
        }
    }

    /**
     * switch to the selected share source, if the index is wrong, do nothing and dismiss the menu.
     *
     * @param index the selected share source index
     */
    private fun switchToSelectedShareSource(index: Int) {
        // The list is read again from the manager's current state, not from the chooser state, so
        // an index from an older menu is checked against the live list.
        val multipleShareState = getShareViewerMgr().state.value as? ShareViewerState.MultipleSources
        if (multipleShareState == null) {
            Logger2.warning(
                TAG48,
                "[switchToSelectedShareSource] don not have multiple share sources"
            )
            // Replacing the whole state also drops the stored callbacks and closes the menu.
            uiStateFlow.update {
                MultiShareChooserUiState()
            }
            return
        }
        val typeList = multipleShareState.typeList
        // Example: with two sources, index 2 fails this check, so only the menu closes and the
        // selection is kept.
        if (index in typeList.indices) {
            // The current source is read again after the switch, so selectedSenderName reflects
            // whatever the use case now reports.
            ShareSourceMgr.getDi().shareSourceUseCase().switchShareSource(ShareTypeParcel(typeList[index]))
            uiStateFlow.update {
                it.copy(
                    showMenu = false,
                    selectedSenderName = getCurrentSourceItem(),
                    selectedShareSourceIndex = index
                )
            }
        } else {
            Logger2.warning(
                TAG48,
                "[switchToSelectedShareSource] index is wrong"
            )
            uiStateFlow.update {
                it.copy(
                    showMenu = false
                )
            }
        }
    }

    /**
     * tell if the item is current share source
     *
     * @return true: current; false: not current share source
     */
    private fun ShareSourceData.isCurrentSource(): Boolean {
        // Compares with equals, and queries the use case once per call; onMultipleSourcesChanged
        // calls it for each list item until one matches.
        return this == ShareSourceMgr.getDi().shareSourceUseCase().getShareSource()
    }

    private fun onShareContentSizeChanged(shareContentSizeInfo: ShareContentSizeInfo?) {
        Logger2.info(TAG48, "[onShareContentSizeChanged]")
        // A null notification is ignored, and so is any notification while viewer is null.
        shareContentSizeInfo ?: return
        viewer?.let {
            // The pair's two values are converted to Float and passed to startShareWithSize along
            // with the same instance type and source id.
            val contentSize = ShareBaseSingleton.di.whiteboardController.getShareSourcePair(
                shareContentSizeInfo.confInstanceType,
                shareContentSizeInfo.shareSourceId,
            )
            it.startShareWithSize(
                shareContentSizeInfo.confInstanceType,
                shareContentSizeInfo.shareSourceId,
                contentSize.first.toFloat(),
                contentSize.second.toFloat(),
            )
        }
    }

    private fun onPresentLayoutChanged(data: Pair<Int, Long>?) {
        Logger2.info(TAG48, "[onPresentLayoutChanged]")
        data ?: return
        viewer?.startShare(data.first, data.second)
    }

    /**
     * handle share source count changed
     *
     * @param newCount the latest share source count
     */
    private fun handleNormalShareSourceCountChanged(newCount: ShareViewerState) {
        Logger2.info(TAG48, "[handleNormalShareSourceCountChanged] newCount:$newCount")
        when (newCount) {
            // return to default when all shares stop
            is ShareViewerState.NoneSource -> {
                // Only the scene is restored here; the chooser state keeps its last values.
                sceneMgr.restoreDefaultScene()
            }

            is ShareViewerState.MultipleSources -> {
                onMultipleSourcesChanged(newCount.typeList)
            }

            else -> {
                // not multiple sources: reset the chooser
                uiStateFlow.update {
                    MultiShareChooserUiState()
                }
            }
        }
    }

    /**
     * get share source display name
     *
     * @return display name
     */
    private fun ShareSourceData.getSourceDisplayName(): String {
        // Resolves the presenter's user info within the conference instance named by instanceType,
        // and returns that user's nickname as the label.
        val userInfo = MeetingSDKMgr.getSdkContainer().user.createUserInfoForMeeting(
            getConfInstInfo(instanceType),
            presenterId
        )
        return MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().getNickName(userInfo)
    }

    /**
     * check share source type, return true when share source type is TypeTwentyFour.
     * TypeTwentyFour is doc share type.
     *
     * @return true: TypeTwentyFour; false: not TypeTwentyFour
     */
    private fun ShareSourceData.isTypeTwentyFour(): Boolean {
        if (this !is ShareSourceData.NormalShare) return false
        return ShareBaseSingleton.di.whiteboardController.getShareSourceCategory(
            instanceType,
            shareSourceId
        ) == 24
    }

    /**
     * check share source type, return true when share source type is TypeTwentySix.
     * TypeTwentySix is whiteboard share type.
     *
     * @return true: TypeTwentySix; false: not TypeTwentySix
     */
    private fun ShareSourceData.isTypeTwentySix(): Boolean {
        if (this !is ShareSourceData.NormalShare) return false
        return ShareBaseSingleton.di.whiteboardController.getShareSourceCategory(
            instanceType,
            shareSourceId
        ) == 26
    }
}
