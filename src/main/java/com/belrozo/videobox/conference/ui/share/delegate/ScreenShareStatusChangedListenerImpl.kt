/*
 * Connects share-out lifecycle callbacks to an annotation toolbar shown over a screen share.
 * onStart registers a desktop-mode receiver and a share observer. onResume builds the toolbar from
 * two stored hide flags, onCreate marks sharing active and shows the toolbar, and onStop tears
 * down the toolbar and the receiver. The toolbar field changes only through setAnnoToolbar, which
 * keeps the annotation helper registration in step with it. When desktop mode flips, the toolbar
 * is rebuilt and, if sharing, shown again with its earlier annotation visibility.
 */
package com.belrozo.videobox.conference.ui.share.delegate

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.belrozo.annotate.ShareScreenAnnoToolbar
import com.belrozo.annotate.ZmAnnotationSessionHelper
import com.belrozo.videobox.InMeetingSettingsActivity
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession
import com.belrozo.videobox.conference.model.data.AnnotateStartedUpEvent
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType
import com.belrozo.videobox.helper.ScreenShareAnnotationToolbarHelper
import com.belrozo.videobox.helper.ScreenShareAnnotationToolbarHost
import com.belrozo.videobox.util.DesktopModeReceiver
import com.belrozo.videobox.util.IShareCustomScreenHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareObserver
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.listener.ShareOutListener
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.services.CrashReporter
import us.zoom.libtools.services.ServiceRegistry
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.share.base.ShareBaseSingleton

class ScreenShareStatusChangedListenerImpl(
    private val proxy: ShareDelegateHost
) : ShareOutListener {

    companion object {
        private const val TAG = "ScreenShareStatusChangedListenerImpl"
    }

    /**
     * Current toolbar. It is null before onResume, when both hide flags are set, and after onStop.
     */
    private var annoToolbar: ShareScreenAnnoToolbar? = null
    private var desktopModeReceiver: DesktopModeReceiver? = null
    private var mainHandler: Handler? = null

    /**
     * True from onCreate until onStop. The desktop-mode rebuild reads it to decide whether the new
     * toolbar is shown right away.
     */
    private var sharing: Boolean = false
    /**
     * Both flags are reread from preferences in each onResume. A toolbar is built unless both are
     * true, so hiding only annotation still builds it.
     */
    var annotationHidden = false
    var stopShareHidden = false

    override fun onStart() {
        Logger.info(TAG, "[onStart]")

        // Reuses an existing receiver if onStart runs again before onStop. onStop nulls it, so the
        // next start creates a fresh one.
        val receiver = desktopModeReceiver ?: DesktopModeReceiver().also {
            desktopModeReceiver = it
        }
        receiver.setListener(desktopModeListener)
        receiver.register(ZmBaseApplication.getInstance())

        // shareUiSink unobserves itself after its first port-ready callback, so each onStart arms
        // it again.
        MeetingSDKMgr.getContainerApi().shareObservable.observe(shareUiSink)
    }

    override fun onStop() {
        Logger.info(TAG, "[onStop]")
        sharing = false
        // The toolbar is destroyed first because setAnnoToolbar(null) only unregisters the helper
        // and clears the field; it never destroys the old toolbar.
        annoToolbar?.destroy()
        setAnnoToolbar(null)
        desktopModeReceiver?.unregister(ZmBaseApplication.getInstance())
        desktopModeReceiver = null
    }

    override fun onDestroy() {
        Logger.info(TAG, "[onScreenOff]")
        // Ends the share through the presenter command use case. Toolbar and receiver cleanup are
        // left to onStop.
        SharePresenterMgrFacade.di.commandUseCase.stopSharing()
    }

    override fun onFinish() {
        Logger.info(TAG, "[onScreenRotated]")
        annoToolbar?.onRotated()
    }

    /**
     * A change to a non-null toolbar calls register, and a change to null calls unregister.
     * Passing the current value does nothing. Replacing one toolbar with another registers again,
     * and callers must destroy the old one themselves.
     */
    private fun setAnnoToolbar(anno: ShareScreenAnnoToolbar?) {
        if (annoToolbar != anno) {
            if (anno == null) {
                ScreenShareAnnotationToolbarHelper.unregister()
            } else {
                ScreenShareAnnotationToolbarHelper.register(screenShareAnnotationDelegate)
            }
            annoToolbar = anno
        }
    }

    override fun onResume() {
        Logger.info(TAG, "[onPrepare]")

        // 批注与关闭选项
        annotationHidden = PreferenceUtil.readBooleanValue("sdk_hide_screen_share_toolbar_annotation", false)
        stopShareHidden = PreferenceUtil.readBooleanValue("sdk_hide_screen_share_toolbar_stopshare", false)

        if (!annotationHidden || !stopShareHidden) {
            setAnnoToolbar(ShareScreenAnnoToolbar(shareScreenAnnoToolbarListener))
        }
    }

    override fun onPause() {
        Logger.info(TAG, "[onOrientationChanged]")
        annoToolbar?.updateLayoutparameter()
    }

    /**
     * Forwards helper annotation events to whichever toolbar is current, and drops them while
     * annoToolbar is null. Status changes take the same listener path the toolbar uses.
     */
    private val screenShareAnnotationDelegate: ScreenShareAnnotationToolbarHost by lazy(LazyThreadSafetyMode.NONE) {
        object : ScreenShareAnnotationToolbarHost {
            override fun onAnnotateStarted(event: AnnotateStartedUpEvent) {
                annoToolbar?.onAnnotateStartedUp(event)
            }

            override fun onAnnotateShutDown() {
                annoToolbar?.onAnnotateShutDown()
            }

            override fun onAnnoToolbarVisibleChanged(visible: Boolean) {
                annoToolbar?.setAnnoToolbarVisible(visible)
            }

            override fun onAnnoStatusChanged() {
                shareScreenAnnoToolbarListener.onAnnoStatusChanged()
            }
        }
    }

    override fun onCreate() {
        Logger.info(TAG, "[onStarted]")
        sharing = true
        // Shows nothing if onResume built no toolbar. The desktop-mode rebuild relies on sharing
        // staying true after this.
        annoToolbar?.showToolbar()
    }

    override fun setHdpi(isHdpi: Boolean) {
        // The HDPI update runs in the host activity's lifecycle scope on the main dispatcher.
        this.runOnMainScope {
            val annotationSession = this.findAnnotationSession()
            annotationSession?.let {
                ZmAnnotationSessionHelper.setIsHDPI(it, isHdpi)
            }
        }
    }

    private val shareUiSink: ShareObserver by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareObserver {
            override fun onSharePortReady(confInstInfo: ConfInstInfo, sharePortId: String) {
                Logger.info(TAG, "[OnStopSendShare]")
                // Shows the share-blocked alert on the first port-ready callback.
                SharePresenterMgrFacade.di.commandUseCase.showShareBlockedAlert()
                // The observer removes itself after the first callback, so the stop fires at
                // most once per observe() made in onStart.
                MeetingSDKMgr.getContainerApi().shareObservable.unobserve(this)
            }
        }

    }

    override fun setHandlerClass(handlerClass: String?) {
        Logger.info(TAG, "[onCustomShareStart] handler class:${handlerClass}")
        try {
            // A null or unknown name, a missing accessible no-arg constructor, or a class not
            // implementing IShareCustomScreenHandler throws into the catch below.
            val clazz: Class<*> = Class.forName(handlerClass)
            val handler: IShareCustomScreenHandler = clazz.newInstance() as IShareCustomScreenHandler
            // The main-looper handler is created once and reused for later custom shares.
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            // The callback is posted, so it runs on the main thread after this method returns.
            mainHandler?.post {
                handler.onStartedShareCustomScreen(ZmBaseApplication.getInstance())
            }
        } catch (e: java.lang.Exception) {
            Logger.error(TAG, "[onCustomShareStart] error:${e}")
            // The failure is logged and sent to the crash reporter if one is registered. Nothing
            // is rethrown to the caller.
            ServiceRegistry.getInstance().get(CrashReporter::class.java)?.report(
                Thread.currentThread(),
                e,
                "ScreenShareStatusChangedListenerImpl CustomShare"
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        Logger.info(TAG, "[onLocalChanged]")
        annoToolbar?.onLocaleChange(newConfig)
    }

    private fun findAnnotationSession(): AnnotationSession? {
        val base = ShareBaseSingleton
        val session = base.di.chatController.getAnnotationSession(base.di.pollController.getConfInstType())
        // Returns null when there is no session for the current conf instance or it is not an
        // AnnotationSession, so the HDPI update is skipped.
        if (session is AnnotationSession) {
            return session
        }
        return null
    }

    private fun runOnMainScope(block: () -> Unit) {
        // If the host has no activity, the block never runs. It is also cancelled with the
        // activity's lifecycle.
        proxy.getActivity()?.lifecycleScope?.launch {
            withContext(Dispatchers.Main) {
                block()
            }
        }
    }

    private val shareScreenAnnoToolbarListener: ShareScreenAnnoToolbar.Listener by lazy(LazyThreadSafetyMode.NONE) {
        object : ShareScreenAnnoToolbar.Listener {
            override fun onClickStopShare() {
                // The toolbar's stop button pauses sharing through the command use case.
                SharePresenterMgrFacade.di.commandUseCase.pauseSharing()
            }

            override fun onAnnoStatusChanged() {
                // Refreshes the settings screen if it exists, then posts true to the
                // annotate-status single live data so view-model observers react.
                InMeetingSettingsActivity.updateIfExists()
                proxy.getViewModel()
                    ?.getSingleLiveDataStore()
                    ?.getSingleMutableLiveData(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED)
                    ?.setValue(true)
            }
        }
    }

    private val desktopModeListener: DesktopModeReceiver.DesktopModeListener by lazy(LazyThreadSafetyMode.NONE) {
        object : DesktopModeReceiver.DesktopModeListener {
            override fun onDesktopModeChanged(on: Boolean) {
                // remove first
                val annotating = annoToolbar?.let { anno ->
                    anno.isAnnotationStart.also {
                        anno.destroy()
                    }
                } ?: false
                setAnnoToolbar(null)
                // then create them
                if (!annotationHidden || !stopShareHidden) {
                    setAnnoToolbar(ShareScreenAnnoToolbar(shareScreenAnnoToolbarListener))
                }
                // update status
                if (sharing) {
                    annoToolbar
                        ?.run {
                            showToolbar()
                            setAnnoToolbarVisible(annotating)
                        }
                }
            }
        }

    }
}
