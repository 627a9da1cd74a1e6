/*
 * Hosts the meeting screen in Compose and chooses which full-screen state to show (connecting
 * panel, error backdrop or main layout) from the meeting state resolved on each start. On creation
 * it builds four pages (phone layout, tablet layout, popup, alert) into one list. Activity
 * results, permission results, fold mode and window size class are fanned out to every page in
 * that list. The close paths (back press, requestClosePage, closeMyselfAndTermMeeting) either
 * minimize into picture-in-picture and notify the PT side, or launch the leaving screen. A destroy
 * can also trigger a leave request when closeOnDestroy was set first.
 */
package us.zoom.component.businessline.meeting

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowMetricsCalculator
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import us.zoom.component.blbase.blcore.BLCoreManager
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.events.MeetingCustomEvent
import us.zoom.component.businessline.meeting.layout.common.data.ClosePageParam
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingAlertPage
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingPopupPage
import us.zoom.component.businessline.meeting.layout.phone.page.ZmPhoneLayout
import us.zoom.component.businessline.meeting.layout.tablet.page.ZmTabletLayout
import us.zoom.component.businessline.meeting.utils.CameraUtils
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.component.clientbase.uicore.activity.ZmBLLeavingActivity
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.component.sdk.loader.LoaderMgr
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.core.model.ConstantsHolder
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.uinova.compose.fullScreenWaitingPanel
import us.zoom.videomeetings.R
import com.galsalin.pip.ZmPipMgr

internal open class ZmMainMeetingActivity : ZmBaseActivity(), PageHost {

    companion object {
        private const val TAG = "ZmMainMeetingActivity"
        /**
         * Taken from ConstantsHolder.nextCode() once per process and used only for the overlay
         * permission request, so onActivityResult can recognise the return from that settings
         * screen.
         */
        private val REQUEST_CODE_PIP = ConstantsHolder.nextCode()
        /**
         * Points at the most recently created activity; onDestroy clears it only if it still
         * points at the instance being destroyed.
         */
        private var instance: ZmMainMeetingActivity? = null

        /**
         * Returns null when the tracked instance is finishing or destroyed, so callers never get
         * an activity that is on its way out.
         */
        val activeActivity: ZmMainMeetingActivity?
            get() = instance?.takeIf { !it.isFinishing && !it.isDestroyed }
    }

    private var phoneLayout: ZmPhoneLayout? = null
    private var tabletLayout: ZmTabletLayout? = null
    private var alertPage: ZmMeetingAlertPage? = null
    private var popupPage: ZmMeetingPopupPage? = null
    /**
     * Filled in createPages in the order phone, tablet, popup, alert; every forwarded event goes
     * to all of them, whichever layout is actually displayed.
     */
    private val pages: MutableList<ZmAbsComposePage> = mutableListOf()
    /**
     * When true, onDestroy asks the service to leave the meeting. It is set if the UI was locked
     * at creation or by closeMyselfAndTermMeeting.
     */
    private var closeOnDestroy = false
    /**
     * Kept in Compose state and also pushed to each page; stays null only until
     * listenToFoldableEvents seeds it with Flat.
     */
    private val foldMode = mutableStateOf<ScreenFoldMode?>(null)
    private val windowSizeState = mutableStateOf<WindowSizeClass?>(null)
    /**
     * The three visibility flags are switched together by showStarting, showMainContent and
     * showError, so at most one of them is true after any of those calls.
     */
    private val mainContentVisible = mutableStateOf(false)
    private val startingVisible = mutableStateOf(false)
    private val errorVisible = mutableStateOf(false)
    private val meetingHandle: ConfInstInfo

    init {
        // The handle is captured at construction, before onCreate. Every resolveState call in this
        // activity uses it.
        this.meetingHandle = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
    }

    override val attachedActivity: FragmentActivity get() {
        return this
    }

    override fun finish() {
        // The guard makes repeated calls no-ops, so close paths that call finish more than once
        // clear the pages only once. overridePendingTransition(0, 0) removes the exit animation.
        if (!this.isFinishing() && !this.isDestroyed()) {
            this.clearMainUI()
            super.finish()
            this.overridePendingTransition(0, 0)
        }
    }


    @Deprecated("Deprecated in Java")
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The shared permission listener sees the result before the pages do.
        ZmMeetingManager.getPermissionListener().onActivityResult(requestCode, resultCode, data)

        for (page in pages) {
            page.onActivityResult(requestCode, resultCode, data)
        }

        // After returning from the overlay settings screen, picture-in-picture is retried only if
        // the permission is now granted. A refusal ends the attempt without prompting again.
        if (requestCode == REQUEST_CODE_PIP) {
            if (PermissionUtils.hasDrawOverlaysPermission(this)) {
                checkShowPip()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Logger2.info(
            TAG,
            "onBackPressed called"
        )
        // While the UI lock is held, back does nothing at all.
        if (this.isUiLocked()) {
            Logger2.info(
                TAG,
                "onBackPressed called, can't close UI by pressing back"
            )
            // Can't close UI by pressing back
            return
        }

        val state = ZmMeetingManager.getControllerApi().resolveState(this.meetingHandle)
        // Ready means the meeting keeps running: the UI is minimized into picture-in-picture and
        // the PT side is told to show its activity. Any other state clears the pending action and
        // shows the leaving screen. Neither branch sets closeOnDestroy.
        if (state == IZmMeetingState.Ready) {
            this.finish()
            this.checkShowPip()
            this.showProperPtActivity()
        } else {
            MeetingActionUtils.clearAction()
            this.finish()
            this.showLeavingBar()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Called on every configuration change this activity receives, such as a rotation allowed
        // by the sensor orientation set in onCreate.
        CameraUtils.refreshCameraDevice()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.info(
            TAG,
            "onCreate called"
        )
        super.onCreate(savedInstanceState)

        // A duplicate is only logged; the new activity still replaces the tracked instance below.
        if (activeActivity != null) {
            Logger2.warn(
                TAG,
                "warning, duplicate ZmMainMeetingActivity instance!"
            )
        }

        instance = this
        // The window stays transparent until showMainContent sets its own background.
        this.getWindow()?.getDecorView()?.setBackgroundColor(Color.TRANSPARENT)
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)

        // Creating the UI while it is locked means destroying this activity later will request
        // leaving the meeting.
        if (this.isUiLocked()) {
            closeOnDestroy = true
        }

        // Pages must exist before both listeners start, because each listener immediately pushes
        // its initial value to every page in pages. Reversing the order would leave the pages
        // without an initial fold mode and size class.
        createPages()
        listenToFoldableEvents()
        listenToScreenSizeEvents()

        // The two theme blocks are layered. Main content uses the dark flavor, and the overlays
        // use the system flavor and are drawn after it, so they sit on top.
        setContent {
            ZMPrismTheme(flavor = ZMPrismFlavor.DarkFlavor) {
                if (mainContentVisible.value) {
                    MainContent()
                }
            }
            ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
                if (startingVisible.value) {
                    fullScreenWaitingPanel(
                        content = stringResource(R.string.zm_msg_connecting_786528),
                    )
                }

                if (errorVisible.value) {
                    Box(modifier = Modifier.fillMaxSize().background(LocalZMPrismColors.current.backgroundColor()))
                }

                // Popup and alert pages are composed whenever they exist, regardless of the three
                // visibility flags.
                this@ZmMainMeetingActivity.popupPage?.let { page ->
                    page.MainPage()
                }

                this@ZmMainMeetingActivity.alertPage?.let { page ->
                    page.MainPage()
                }
            }
        }
    }

    override fun onDestroy() {
        Logger2.info(
            TAG,
            "onDestroy called"
        )
        super.onDestroy()
        if (closeOnDestroy) {
            // The leave request is sent once and the flag is reset, so a second pass through here
            // sends nothing.
            ZmMeetingManager.getServiceApi().requestLeaveMeeting(true)
            closeOnDestroy = false
        }
        // Identity check: a newer activity that already replaced instance is not cleared by an
        // older one being destroyed.
        if (instance === this) {
            instance = null
        }
    }

    override fun onPause() {
        Logger2.info(
            TAG,
            "onPause called"
        )

        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        ZmMeetingManager.getPermissionListener().onRequestPermissionsResult(requestCode, permissions, grantResults)

        for (page in pages) {
            page.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        Logger2.info(
            TAG,
            "onResume called"
        )


        super.onResume()
    }

    override fun onStart() {
        Logger2.info(
            TAG,
            "onStart called"
        )

        super.onStart()
        // Paired with notifyAppInactive in onStop, so the loader sees the app as active only while
        // this activity is started.
        LoaderMgr.getApi().notifyAppActive()

        ZmPipMgr.getPipUseCase().onMeetingUiStarted()

        // Re-evaluated on every start, so coming back to the activity reflects any state change
        // that happened while it was stopped.
        checkShowContent()

        val vtvService = ZmMeetingManager.diContainer.getServiceContainer().getVtvService()
        vtvService.attachActivity(this)
    }

    override fun onStop() {
        Logger2.info(
            TAG,
            "onStop called"
        )

        super.onStop()
        LoaderMgr.getApi().notifyAppInactive()
    }

    /**
     * Setting closeOnDestroy before finish is what makes onDestroy request the leave; the leaving
     * screen is launched right after.
     */
    fun closeMyselfAndTermMeeting() {
        Logger2.info(
            TAG,
            "closeMyselfAndTermMeeting called"
        )

        closeOnDestroy = true
        finish()

        this.showLeavingBar()
    }

    /**
     * A null param, or one that is not a ClosePageParam, is ignored. termMeeting takes
     * priority over closeUI, and if neither is set nothing happens.
     */
    override fun requestClosePage(param: Any?) {
        val closeParam = param as? ClosePageParam
        if (closeParam == null) return

        // This path shows the leaving screen without setting closeOnDestroy. The closeUI path
        // matches the Ready case of a back press.
        if (closeParam.termMeeting) {
            this.finish()
            this.showLeavingBar()
        } else if (closeParam.closeUI) {
            this.finish()
            this.checkShowPip()
            this.showProperPtActivity()
        }
    }

    private fun checkShowPip() {
        Logger2.info(
            TAG,
            "checkShowPip() called"
        )

        // Tablet UI mode never shows picture-in-picture.
        if (ZmMeetingManager.uiMode === ZmMeetingUIMode.TABLET) return

        // With the overlay permission, the window is shown only if it is not already showing.
        // Without it, a permission request is started whose result comes back through
        // onActivityResult, which calls this method again.
        if (MeetingPermUtils.hasSystemAlertPermission(this)) {
            if (!ZmPipMgr.getPipUseCase().isPipShowing()) {
                ZmPipMgr.getPipUseCase().showPip()
            }
        } else {
            MeetingPermUtils.requestOverlayPermission(REQUEST_CODE_PIP, this)
        }
    }

    private fun clearMainUI() {
        Logger2.info(
            TAG,
            "clearMainUI called"
        )
        // All four pages are cleared, not just the layout currently on screen.
        phoneLayout?.clear()
        tabletLayout?.clear()
        popupPage?.clear()
        alertPage?.clear()
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    private fun computeWindowSizeClass(): WindowSizeClass {
        // Example: a window 1080 by 2400 px at density 2.75 becomes about 392.7 by 872.7 dp, which
        // calculateFromSize classes as compact width and medium height.
        val wm = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        val density = this.getResources().getDisplayMetrics().density
        val wPx = wm.bounds.width()
        val hPx = wm.bounds.height()
        val size = DpSize(
            Dp(wPx / density),
            Dp(hPx / density)
        )
        return WindowSizeClass.calculateFromSize(size)
    }

    private fun createPages() {
        Logger2.info(
            TAG,
            "createPages called"
        )

        // Each page gets its controller from the layout container, this activity as host, and null
        // as its third argument.
        val phoneLayout = ZmPhoneLayout(ZmMeetingManager.diContainer.getLayoutContainer().phoneLayoutCtrl, this, null)
        pages.add(phoneLayout)
        this.phoneLayout = phoneLayout

        val tabletLayout = ZmTabletLayout(ZmMeetingManager.diContainer.getLayoutContainer().tabletLayoutCtrl, this, null)
        pages.add(tabletLayout)
        this.tabletLayout = tabletLayout

        val popupPage = ZmMeetingPopupPage(ZmMeetingManager.diContainer.getLayoutContainer().popupPageCtrl, this, null)
        pages.add(popupPage)
        this.popupPage = popupPage

        val alertPage = ZmMeetingAlertPage(ZmMeetingManager.diContainer.getLayoutContainer().alertPageCtrl, this, null)
        pages.add(alertPage)
        this.alertPage = alertPage
    }

    private fun isUiLocked(): Boolean {
        return ZmMeetingManager.diContainer.getStateContainer().getUiLockState().isLocked()
    }

    private fun listenToFoldableEvents() {
        Logger2.info(
            TAG,
            "listenToFoldableEvents called"
        )

        // Start as flat until the first layout info arrives
        foldMode.value = ScreenFoldMode.Flat
        // Pages start with Flat so they have a mode before the first layout info arrives, or in
        // case it never does.
        for (page in pages) {
            page.onScreenFoldModeChanged(ScreenFoldMode.Flat)
        }


        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarts on start, at which
            // point the tracker delivers the current layout info again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                WindowInfoTracker.getOrCreate(this@ZmMainMeetingActivity)
                    .windowLayoutInfo(this@ZmMainMeetingActivity)
                    .map { layoutInfo ->
                        val foldingFeature = layoutInfo.displayFeatures
                            .filterIsInstance<FoldingFeature>()
                            .getOrNull(0)
                        if (foldingFeature != null) {
                            // HALF_OPENED with a horizontal hinge maps to Tabletop, HALF_OPENED
                            // with a vertical hinge maps to Book, and FLAT maps to Flat. Any other
                            // state, or no folding feature at all, maps to null.
                            if (foldingFeature.state == FoldingFeature.State.HALF_OPENED && foldingFeature.orientation == FoldingFeature.Orientation.HORIZONTAL) {
                                ScreenFoldMode.Tabletop
                            } else if (foldingFeature.state == FoldingFeature.State.HALF_OPENED && foldingFeature.orientation == FoldingFeature.Orientation.VERTICAL) {
                                ScreenFoldMode.Book
                            } else if (foldingFeature.state == FoldingFeature.State.FLAT) {
                                ScreenFoldMode.Flat
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    .distinctUntilChanged()
                    .collect { mode ->
                        if (mode != null) {
                            foldMode.value = mode
                            for (page in pages) {
                                page.onScreenFoldModeChanged(mode)
                            }
                        }
                    }
            }
        }
    }

    private fun listenToScreenSizeEvents() {
        Logger2.info(
            TAG,
            "listenToScreenSizeEvents called"
        )

        val wsc = computeWindowSizeClass()
        windowSizeState.value = wsc
        for (page in pages) {
            page.onWindowSizeChanged(wsc)
        }

        // A bare child view is added to the decor view only to receive configuration callbacks.
        // Nothing is added if the decor view is not a ViewGroup.
        val attachedView = getWindow()?.getDecorView() as? ViewGroup
        attachedView?.addView(object : View(this) {
            override fun onConfigurationChanged(newConfig: Configuration?) {
                super.onConfigurationChanged(newConfig)
                val wsc = computeWindowSizeClass()
                // Pages are notified only when the class actually changes. Example: rotating the
                // 392.7 by 872.7 dp window to landscape gives 872.7 dp of width, which is
                // expanded, so the change is sent.
                if (windowSizeState.value != wsc) {
                    windowSizeState.value = wsc
                    for (page in pages) {
                        page.onWindowSizeChanged(wsc)
                    }
                }
            }
        })
    }

    private fun showError() {
        Logger2.info(
            TAG,
            "showError called"
        )

        this.getWindow()?.getDecorView()?.setBackgroundColor(Color.TRANSPARENT)
        StatusBarUtils.applyStatusBarStyle(
            this,
            false,
            R.color.zm_v2_head,
            false
        )

        // The error backdrop replaces both the main layout and the connecting panel.
        errorVisible.value = true
        mainContentVisible.value = false
        startingVisible.value = false
    }

    private fun showLeavingBar() {
        Logger2.info(
            TAG,
            "showLeavingBar called"
        )

        ZmBLLeavingActivity.launch(this, "action_show_leaving")
    }

    private fun showMainContent() {
        Logger2.info(
            TAG,
            "showMainContent called"
        )

        // The fixed color set here replaces the transparent background used by the starting and
        // error states.
        getWindow()?.getDecorView()?.setBackgroundColor(-16777216)
        StatusBarUtils.applyStatusBarStyle(
            this,
            false,
            R.color.zm_v1_black,
            false
        )

        startingVisible.value = false
        errorVisible.value = false
        mainContentVisible.value = true
    }

    private fun showProperPtActivity() {
        val pt = BLCoreManager.getMessenger().getPTMessenger()
        // If there is no PT messenger, nothing is sent. Otherwise the action goes out as a
        // broadcast identified by enum ordinals.
        if (pt != null) {
            pt.doActionInPT(
                IZmBusinessLine.Meeting.ordinal,
                "Meeting_Broadcast_ACTION_SHOW_PROPER_PT_ACTIVITY",
                IZmPTAwareMessage.ACTION_SHOW_PROPER_PT_ACTIVITY.ordinal,
                null,
                IZmBusinessLineIPCMode.Broadcast.ordinal,
                IZmBusinessLineThreadMode.Unspecified.ordinal
            )
        }
    }

    private fun showStarting() {
        Logger2.info(
            TAG,
            "showStarting called"
        )

        this.getWindow()?.getDecorView()?.setBackgroundColor(Color.TRANSPARENT)
        StatusBarUtils.applyStatusBarStyle(
            this,
            false,
            R.color.zm_v2_head,
            false
        )

        mainContentVisible.value = false
        errorVisible.value = false
        startingVisible.value = true
    }

    fun checkShowContent() {
        Logger2.info(
            TAG,
            "checkShowContent called"
        )
        val state = ZmMeetingManager.getControllerApi().resolveState(this.meetingHandle)
        // The branches rely on enum order. States ordered before Ready show the connecting panel,
        // Ready shows the main layout, and Failed or Blocked show the error backdrop. Any other
        // state leaves the current visibility unchanged.
        when {
            state.ordinal < IZmMeetingState.Ready.ordinal -> {
                showStarting()
            }

            state.ordinal == IZmMeetingState.Ready.ordinal -> {
                showMainContent()
            }

            state.ordinal == IZmMeetingState.Failed.ordinal || state.ordinal == IZmMeetingState.Blocked.ordinal -> {
                showError()
            }
        }
    }

    @Composable
    private fun MainContent() {
        // The UI mode is read once per composition of MainContent, so a later change to
        // ZmMeetingManager.uiMode is not picked up while this composition lives.
        val mode = remember {
            ZmMeetingManager.uiMode
        }
        Box(
            modifier = Modifier.fillMaxSize().pointerInput(Unit) {
                // Tap offsets are in pixels relative to this full-screen box.
                detectTapGestures(
                    onTap = { offset ->
                        onClickBlankArea(offset.x, offset.y)
                    }
                )
            },
            contentAlignment = Alignment.TopStart
        ) {
            // A UI mode other than PHONE or TABLET shows an empty box.
            when (mode) {
                ZmMeetingUIMode.PHONE -> {
                    phoneLayout?.MainPage()
                }

                ZmMeetingUIMode.TABLET -> {
                    tabletLayout?.MainPage()
                }

                else -> {}
            }
        }
    }

    private fun onClickBlankArea(x: Float, y: Float) {
        Logger2.info(
            TAG,
            "onClickBlankArea called, x=$x, y=$y"
        )

        // The event is launched on the manager's coroutine scope rather than on a scope tied to
        // this activity.
        ZmMeetingManager.getEventApi().launchCommonEvent(ZmMeetingManager.getCoroutineScope(),
                MeetingCustomEvent.PositionEvent(x, y)
            )
    }
}
