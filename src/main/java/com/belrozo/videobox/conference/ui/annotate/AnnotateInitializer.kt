/*
 * Wires the annotation core, toolbar and meeting annotation modules once, then subscribes four
 * listener objects to meeting SDK and annotation SDK observables. Each listener turns an SDK
 * callback into calls on use cases that are looked up at the time of the event, and skips a call
 * when the lookup returns null. When annotation starts for a key, a module manager is built for
 * that key, native window and UI handles are set up, the UI callback starts annotating and the
 * core is told last. initialize must run before any of these listeners receive events.
 */
package com.belrozo.videobox.conference.ui.annotate

import android.content.Context
import com.belrozo.annotate.protos.AnnotationProtos
import com.belrozo.videobox.conference.ui.annotate.uicallbackimpl.AnnoSourceApiImpl
import com.belrozo.videobox.utils.meeting.MeetingUtils2
import us.zoom.component.businessline.meeting.feature.annotate.usecase.AnnoUseCase
import us.zoom.component.businessline.meeting.feature.annotate.usecase.AnnoUseCaseImpl
import us.zoom.component.sdk.annotatedef.PageChangeInfo
import us.zoom.component.sdk.annotatesdk.AnnoSDKMgr
import us.zoom.component.sdk.annotatesdk.api.container.SinkContainer
import us.zoom.component.sdk.annotatesdk.api.sink.UiControlSink
import us.zoom.component.sdk.annotatesdk.api.sink.WindowSink
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareObserver
import us.zoom.core.helper.Logger2
import us.zoom.feature.annotate.core.AnnoCallbacks
import us.zoom.feature.annotate.core.AnnoInstanceManager
import us.zoom.feature.annotate.core.AnnoManager
import us.zoom.feature.annotate.core.info.AnnoDrawConfig
import us.zoom.feature.annotate.core.info.AnnoInstanceEntry
import us.zoom.feature.annotate.core.info.AnnoInstanceKey
import us.zoom.feature.annotate.core.info.AnnoNativeHandles
import us.zoom.feature.annotate.core.inst.AnnoModuleManager
import us.zoom.feature.annotate.core.render.AnnoRenderModule
import us.zoom.feature.annotate.core.uinotify.AnnoViewEvents
import us.zoom.feature.annotate.core.usecase.AnnoSinkUseCase
import us.zoom.feature.annotate.core.usecase.AnnoSinkUseCaseApi
import us.zoom.feature.annotate.toolbar.ToolbarManager
import us.zoom.feature.annotate.toolbar.usecase.ToolbarEventSink
import us.zoom.feature.annotate.toolbar.usecase.ToolbarEventSinkImpl
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.libtools.utils.AppContextHolder
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.videomeetings.R

/**
 * Connects the meeting SDK and annotation SDK callbacks to the annotation core,
 * toolbar and meeting annotation modules.
 */
object AnnotateInitializer {
    private const val TAG = "AnnotateInitializer"

    /**
     * Set before any wiring, so a second call to initialize only logs. It is never reset, so the
     * wiring happens at most once for the life of this object.
     */
    private var isInitialized = false
    /**
     * This one instance is shared. It goes to AnnoSinkUseCase and AnnoManager.setup, and
     * meetingSink calls startAnnotate on it.
     */
    private val uiCallbackImpl = AnnoSourceApiImpl()

    /**
     * Each find method does a fresh lookup instead of caching. The ?. at each call site drops the
     * event when the lookup returns null.
     */
    private fun findMeetingUseCase(): AnnoUseCase? {
        return us.zoom.component.businessline.meeting.feature.annotate.AnnoManager.getInstance().useCase
    }

    private fun findCoreUseCase(): AnnoSinkUseCaseApi? {
        return AnnoManager.getInstance().useCase
    }

    private fun findToolbarUseCase(): ToolbarEventSink? {
        return ToolbarManager.getInstance().useCase
    }

    private fun findAnnotateSdkContainer(): SinkContainer {
        return AnnoSDKMgr.getInstance().sinkContainer
    }

    fun initialize() {
        Logger2.e(TAG, "initialize isInitialized:${isInitialized}")
        if (!isInitialized) {
            isInitialized = true
            val viewEvents = AnnoViewEvents()
            // annotation core module
            AnnoCallbacks.getInstance().setViewNotifier(viewEvents)
            // The core use case and the core manager both get the same uiCallbackImpl, so core
            // callbacks reach the object that meetingSink starts annotation on.
            AnnoManager.getInstance().setup(AnnoSinkUseCase(uiCallbackImpl), uiCallbackImpl)

            // toolbar module
            ToolbarManager.getInstance().init(ToolbarEventSinkImpl())

            // meeting annotation module
            val meetingSinkApp = us.zoom.component.businessline.meeting.feature.annotate.AnnoManager.getInstance()
            // The meeting module gets its own new AnnoSourceApiImpl, not the shared
            // uiCallbackImpl.
            meetingSinkApp.initUiCallbackImpl(AnnoSourceApiImpl())
            meetingSinkApp.setUseCase(AnnoUseCaseImpl())

            // meeting SDK events
            MeetingSDKMgr.getContainerApi().meetingStatusObservable.observe(meetingSink)
            // Observers are registered only after the three modules above are set up.
            MeetingSDKMgr.getContainerApi().shareObservable.observe(shareSink)

            // annotation SDK sinks
            with(AnnoSDKMgr.getInstance().sinkContainer) {
                windowSink.observe(annotateSdkWindowSink)
                uiControlSink.observe(annotateSdkEventSink)
            }
        }
    }

    /**
     * Handles annotation start, shutdown and page changes from the meeting SDK.
     */
    private val meetingSink = object : MeetingEventSink {
        override fun onAnnotationChanged(
            confInstInfo: ConfInstInfo,
            isMyselfAnnotation: Boolean,
            renderViewHandle: Long,
            shareSourceId: Long
        ) {
            Logger2.e(TAG, "OnAnnotationStartedUp confInstType:${confInstInfo.confInstType} roomID:${confInstInfo.roomID}" +
                " isMyselfAnnotation:$isMyselfAnnotation renderViewHandle:$renderViewHandle shareSourceId:$shareSourceId")
            val annoInstanceKey = AnnoInstanceKey(
                confInstInfo.confInstType,
                renderViewHandle,
                shareSourceId
            )
            // A repeat callback for the same type, render view handle and share source id returns
            // here. This keeps one module manager per key and stops native handles from being set
            // up twice.
            if (AnnoInstanceManager.getInstance(annoInstanceKey) != null) {
                Logger2.logFormatted(
                    TAG,
                    "onAnnoStartup get existed inst! key=%s",
                    annoInstanceKey
                )
                return
            }
            // The order matters: build the manager, set up the native handles, store the window
            // handle, start the UI, and notify the core only once the instance is complete.
            val annoModuleManager = buildInstance(isMyselfAnnotation, annoInstanceKey)
            val handles =
                initNativeHandles(annoInstanceKey, annoModuleManager.renderModule)
            annoModuleManager.dispatchInfo { info -> info.viewHandle = handles.windowHandle }
            val isPresenter = annoModuleManager.session.drawConfig.presenter()
            // buildInstance filled pageIndex with the status bar height, or 0 when there is no
            // context. That value is passed to startAnnotate as the sharingMode argument.
            val sharingMode = annoModuleManager.session.viewState.pageIndex
            val drawType = annoModuleManager.session.drawConfig.drawType()
            uiCallbackImpl.startAnnotate(
                annoInstanceKey.instanceType, annoInstanceKey.renderViewHandle, isPresenter,
                sharingMode, drawType, handles
            )

            findCoreUseCase()?.onInstanceReady(annoModuleManager)
        }

        // A render-info change is handled as shutdown. It stops the instance matching the conf
        // instance type and renderInfo, with no local state removed here.
        override fun onRenderInfoChanged(confInstInfo: ConfInstInfo, renderInfo: Long) {
            Logger2.e(TAG, "OnAnnotationShutDown confInstType:${confInstInfo.confInstType} roomID:${confInstInfo.roomID}" +
                    " renderInfo:$renderInfo")
            findCoreUseCase()?.onAnnoStop(confInstInfo.confInstType, renderInfo)
        }

        override fun onPageChanged(
            confInstInfo: ConfInstInfo,
            renderInfo: Long,
            curPageIndex: Int,
            totalPageNum: Int,
            pageOp: Int,
            pageID: Int
        ) {
            Logger2.e(TAG, "OnAnnotationPageChanged confInstType:${confInstInfo.confInstType} roomID:${confInstInfo.roomID}" +
                    " curPageIndex:${curPageIndex}totalPageNum:$totalPageNum pageOp:$pageOp pageID:$pageID")
            // The same PageChangeInfo goes first to the core and then to the toolbar. Each call is
            // skipped on its own if that use case is missing.
            val pageInfo = PageChangeInfo(confInstInfo.confInstType, renderInfo, curPageIndex, totalPageNum,
                pageOp, pageID)
            findCoreUseCase()?.onPageChanged(pageInfo)
            findToolbarUseCase()?.onToolStateChanged(pageInfo)
        }
    }

    private val shareSink = object : ShareObserver {
        override fun onAnnotationSupportChanged(
            confInstInfo: ConfInstInfo,
            sourceId: Long,
            isSupportEdit: Boolean
        ) {
            Logger2.e(TAG, "onAnnotationSupportPropertyChanged: confInstType:${confInstInfo.confInstType}" +
                    " roomID:${confInstInfo.roomID} shareSourceId:$sourceId supportAnnotation:$isSupportEdit")
            // The edit-support flag for a share source goes only to the core.
            findCoreUseCase()?.onPageEditChanged(confInstInfo.confInstType, sourceId, isSupportEdit)
        }
    }

    private val annotateSdkWindowSink = object : WindowSink {
        // The window rectangle reaches the core as feedback offsets, keyed by conf instance type
        // and render view handle.
        override fun onRectEvent(confInstType: Int, handle: Long, left: Int, top: Int, right: Int, bottom: Int) {
            Logger2.e(TAG, "setAnnoWindowFrame: confInstType:${confInstType} renderViewHandle:" +
                    "${handle} left:$left top:$top right:$right bottom:$bottom")
            findCoreUseCase()?.onFeedbackOffsetChanged(confInstType, handle, left, top, right, bottom)
        }

        override fun onFloatEvent(confInstType: Int, handle: Long, dpiValue: Float) {
            Logger2.e(TAG, "updateScreenDpiScale: confInstType:${confInstType} renderViewHandle:${handle} presenterDpi:$dpiValue")
            findCoreUseCase()?.onScaleChanged(confInstType, handle, dpiValue)
        }

        // A text box starting to edit updates the toolbar pointer first, then the meeting use
        // case, using the same x and y.
        override fun onIntPairEvent(confInstType: Int, handle: Long, x: Int, y: Int) {
            Logger2.e(TAG, "textBoxBegingEditing: confInstType:${confInstType} renderViewHandle:${handle} x:$x y:$y")
            findToolbarUseCase()?.onPointerChanged(confInstType, handle, x, y)
            findMeetingUseCase()?.onTextBoxBeginEditing(confInstType, handle, x, y)
        }

        // A text box finishing editing resets the toolbar tool, then tells the meeting use case.
        override fun onEvent(confInstType: Int, handle: Long) {
            Logger2.e(TAG, "textBoxEndEditing: confInstType:${confInstType} renderViewHandle:${handle}")
            findToolbarUseCase()?.onToolReset(confInstType, handle)
            findMeetingUseCase()?.onTextBoxEndEditing(confInstType, handle)
        }

        // The pick-up state goes to the core as an edit-mode change.
        override fun onBoolEvent(confInstType: Int, handle: Long, isPickUp: Boolean) {
            Logger2.e(TAG, "updatePickStatus: confInstType:${confInstType} renderViewHandle:${handle} hasPicked$isPickUp")
            findCoreUseCase()?.onEditModeChanged(confInstType, handle, isPickUp)
        }
    }

    private val annotateSdkEventSink = object : UiControlSink {
        // Passes the new annotation handle for a render view on to the core.
        override fun onLongEvent(confInstType: Int, handle: Long, anoHandle: Long) {
            findCoreUseCase()?.onViewHandleChanged(confInstType, handle, anoHandle)
        }

        override fun onBytesEvent(confInstType: Int, handle: Long, anoResult: ByteArray?) {
            // A null or empty byte array gives null event info and no parse is tried. A non-empty
            // array is parsed as a protobuf message, and parseFrom throws on bytes it cannot
            // decode.
            val anoEventInfo: AnnotationProtos.AnnoEventInfo? = anoResult?.takeIf { it.isNotEmpty() }?.let {
                AnnotationProtos.AnnoEventInfo.parseFrom(it)
            }
            Logger2.e(TAG, "notifyEvents confInstType:${confInstType} renderViewHandle:${handle} response=${anoEventInfo}")
            // The toolbar gets the event even when anoEventInfo is null.
            findToolbarUseCase()?.onAnnoEvent(confInstType, handle, anoEventInfo)
        }
    }

    /**
     * Builds the draw configuration and entry for one instance key, and wraps them in a new
     * AnnoModuleManager.
     */
    private fun buildInstance(
        isSelfAnnotateInst: Boolean,
        annoInstConfig: AnnoInstanceKey,
    ): AnnoModuleManager {
        // A null app info becomes an empty string.
        val appInfo = (AppUtils.getAppInfo(true, true) ?: "")
        val snapPath = MeetingUtils2.getRecordPath()
        val cursorDrawableId = R.drawable.zm_share_spot
        // The current share-out content picks the draw type. Blank content gives OLD_WB, no
        // content gives SHAER_SCREEN, and any other content gives OTHER.
        val drawType = when (SharePresenterMgrFacade.di.commandUseCase.getShareOutConfig()) {
            is ShareOutContentInfo.BlankContentInfo -> {
                // whiteboard
                AnnoDrawConfig.AnnoDrawType.OLD_WB
            }

            is ShareOutContentInfo.NoneContentInfo -> {
                // shareScreen annotate
                AnnoDrawConfig.AnnoDrawType.SHAER_SCREEN
            }

            else -> {
                AnnoDrawConfig.AnnoDrawType.OTHER
            }
        }
        val annoDrawConfig = AnnoDrawConfig(
            drawType,
            isSelfAnnotateInst,
            AnnoDrawConfig.AnnoPlatform.CLINET,
            appInfo,
            snapPath,
            cursorDrawableId
        )
        val annoInstanceEntry = AnnoInstanceEntry(
            annoInstConfig,
            annoDrawConfig
        )
        // A new entry starts out not dirty.
        annoInstanceEntry.viewState.isDirty = false
        val context: Context? = AppContextHolder.getAppContext()
        // For example, with a context and a status bar 72 pixels high, pageIndex becomes 72. With
        // no app context it is 0.
        annoInstanceEntry.viewState.pageIndex = context?.let { StatusBarUtils.getStatusBarHeight(it) } ?: 0
        return AnnoModuleManager(annoInstanceEntry)
    }

    /**
     * Sets up the SDK window control and UI control for the instance type and render view handle.
     * It then combines those two handles with the render module's three layer handles.
     */
    private fun initNativeHandles(
        annoInstConfig: AnnoInstanceKey,
        annoRenderSinkContainer: AnnoRenderModule
    ): AnnoNativeHandles {
        // Both init calls get the same instance type and render view handle. The returned window
        // handle later becomes the info's viewHandle in meetingSink.
        val windowHandle =
            AnnoSDKMgr.getInstance().controlContainer.nativeContainer.windowControl
                .init(annoInstConfig.instanceType, annoInstConfig.renderViewHandle)
        val uiSinkHandle =
            AnnoSDKMgr.getInstance().controlContainer.nativeContainer.uiControl
                .init(annoInstConfig.instanceType, annoInstConfig.renderViewHandle)
        // run gives direct access to the layer handles. The constructor takes window, UI,
        // feedback, animation and content handles in that order.
        val handles = annoRenderSinkContainer.layerHandles.run {
            AnnoNativeHandles(
                windowHandle,
                uiSinkHandle,
                feedbackHandle,
                animationHandle,
                contentHandle
            )
        }
        return handles
    }
}
