/*
 * Shows the content being shared out inside a container, and feeds frames captured from that
 * content back to a view model. Content info and feed-data state come from flows on
 * SharePresenterMgrFacade.uiState, which are collected while the view lifecycle is at least
 * STARTED. Each new content info builds one ShareOutView subtype, stores it in shareOutView and
 * binds it to the activity-wide host view model. Feed-data state and onPause/onResume move a
 * capture state (Stopped, Paused, Idle, Capturing) through setCapturingFrameState. Each emission
 * of the capture flow tries to draw the current content into a cached bitmap and passes it on to
 * the view model. The host drives the flashlight button's visibility and margin through
 * onToolbarVisibilityChanged.
 */
package us.zoom.feature.shareout.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.cmmlib.AppUtil
import com.belrozo.nydus.camera.ZMCameraMgr
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.data.ShareOutContentInfo.BitmapContentInfo
import us.zoom.feature.shareout.data.ShareOutContentInfo.BlankContentInfo
import us.zoom.feature.shareout.data.ShareOutContentInfo.CameraContentInfo
import us.zoom.feature.shareout.data.ShareOutContentInfo.DocumentContentInfo
import us.zoom.feature.shareout.data.ShareOutContentInfo.UriContentInfo
import us.zoom.feature.shareout.data.ShareOutContentInfo.WebContentInfo
import us.zoom.feature.shareout.data.ShareOutContentInfo.WebViewContentInfo
import us.zoom.feature.shareout.data.ToolbarVisibilityRequest
import us.zoom.feature.shareout.state.CapturingFrameState
import us.zoom.feature.shareout.state.ShareOutFeedDataState
import us.zoom.feature.shareout.ui.view.CameraShareOutView
import us.zoom.feature.shareout.ui.view.ImageShareOutView
import us.zoom.feature.shareout.ui.view.NormalWebViewShareOutView
import us.zoom.feature.shareout.ui.view.PdfShareOutView
import us.zoom.feature.shareout.ui.view.ShareOutView
import us.zoom.feature.shareout.ui.view.ZappShareOutView
import us.zoom.feature.shareout.ui.viewmodel.ShareOutUiListenerAndHostViewModel
import us.zoom.feature.shareout.ui.viewmodel.ShareOutUiViewModel
import us.zoom.ktx.viewLifecycleOwnerOrNull
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ShareOutUiFragmentLayoutBinding

class ShareOutUiFragment : Fragment() {

    companion object {
        const val TAG = "ShareOutUiFragment"
    }

    /**
     * Set only in onCreateView; every view access goes through safe calls on it, so callers that
     * arrive before inflation do nothing.
     */
    private var binding: ShareOutUiFragmentLayoutBinding? = null

    /**
     * Scoped to this fragment by ViewModelProvider(this); it owns the cached bitmap and canvas,
     * the capture flow and the capture flags.
     */
    private var viewModel: ShareOutUiViewModel? = null
    /**
     * Shared per activity through getInstance; it stays null if no activity is attached in
     * onCreateView, and then every host notification below is skipped.
     */
    private var listenerAndHostViewModel: ShareOutUiListenerAndHostViewModel? = null
    /**
     * Last content info passed to checkCurrentBaseShareViewValidation; it is overwritten on every
     * call, including calls that go on to rebuild the view.
     */
    private var cachedContentInfo: ShareOutContentInfo? = null
    /**
     * Current content view; replace it only through setShareOutView so the previous view's
     * releaseResource runs.
     */
    private var shareOutView: ShareOutView? = null
    /**
     * Last Start state acted on; a Start equal to it is ignored, so a repeated emission does not
     * restart capturing.
     */
    private var feedDataBaseState: ShareOutFeedDataState.Start? = null
    /**
     * Starts as Stopped; it is written only by setCapturingFrameState, after the transition
     * handler has run.
     */
    private var currentCapturingFrameState: CapturingFrameState = CapturingFrameState.Stopped

    /**
     * Reset in every onCreateView, so each new container is attached to the host view model once.
     */
    private var isContainerInitialized = false
    private val shareOutContainer: FrameLayout?
        get() {
            return binding?.shareOutUiContainer
        }

    /**
     * Both checks have side effects: the first sizes or creates the cached bitmap and canvas, and
     * the second draws the content into the canvas. With ||, the draw runs only after sizing
     * succeeds. With no container or view, checkCachedBitmap returns true but
     * checkBlendShareContent returns false, so the result is null.
     */
    private val drawingBitmap: Bitmap?
        get() {
            if (!checkCachedBitmap() || !checkBlendShareContent()) {
                Logger2.error(TAG, "[getDrawingBitmap] failed")
                return null
            }
            // Runs after the content has been drawn, so the host receives a canvas that already
            // holds the current frame.
            listenerAndHostViewModel?.onDrawingBitmap(viewModel?.cachedCanvas)
            return viewModel?.cachedBitmap
        }


    private val flashLightButton: ImageButton?
        get() {
            return binding?.flashLightButton
        }

    /**
     * Returns the cached bitmap as it stands without redrawing; it is null before the view model
     * has created one.
     */
    fun getCaptureBitmap(): Bitmap? {
        return viewModel?.cachedBitmap
    }

    fun getCaptureCanvas(): Canvas? {
        return viewModel?.cachedCanvas
    }

    /**
     * Public entry to the same recapture that the content views trigger through their callbacks.
     */
    fun recaptureFrame() {
        Logger2.info(TAG, "[recaptureFrame]")
        viewModel?.recaptureFrame()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A recreated view gets a new container, so it must be attached again by
        // initContainerIfNeed.
        isContainerInitialized = false
        binding = ShareOutUiFragmentLayoutBinding.inflate(inflater)
        viewModel = ViewModelProvider(this).get(ShareOutUiViewModel::class.java)
        // getInstance takes the activity, so all fragments in one activity share the same host
        // view model.
        listenerAndHostViewModel = activity?.let {
            ShareOutUiListenerAndHostViewModel.getInstance(it)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // Releases the current content view before the view hierarchy goes away. With shareOutView
        // null, the next content emission fails the validation check and rebuilds the view even if
        // the info is unchanged.
        setShareOutView(null)
        super.onDestroyView()
    }

    override fun onPause() {
        // Pauses capture only while the feed is in Start; setCapturingFrameState would reject Idle
        // otherwise anyway.
        if (isShareOutActive()) {
            setCapturingFrameState(CapturingFrameState.Idle)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes capture after super.onResume, and only while the feed is in Start.
        if (isShareOutActive()) {
            setCapturingFrameState(CapturingFrameState.Capturing)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are set up here rather than in onCreateView because they use the view
        // lifecycle owner.
        initObserver()
        initClickListener()
    }

    private fun initClickListener() {
        Logger2.info(TAG, "[initClickListener]")
        // The click opens share settings and then re-reads the state that picks the button's icon.
        flashLightButton?.apply {
            UiUtils.enableFadeOnTouch(this)
            setOnClickListener {
                SharePresenterMgrFacade.di.commandUseCase.openShareSettings()
                refreshFlashLightButtonStyle()
            }
        }
    }

    private fun initObserver() {
        Logger2.info(TAG, "[initObserver]")
        // observe share content's type
        viewLifecycleOwnerOrNull?.lifecycleScope?.launch {
            viewLifecycleOwnerOrNull?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SharePresenterMgrFacade.uiState.shareOutContentInfo.collect {
                    updateShareOutContentInfo(it)
                }
            }
        }
        // observe share out feed data state
        viewLifecycleOwnerOrNull?.lifecycleScope?.launch {
            viewLifecycleOwnerOrNull?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SharePresenterMgrFacade.uiState.feedDataState.collect {
                    updateShareOutFeedDataState(it)
                }
            }
        }
        // observe video rotation change
        viewLifecycleOwnerOrNull?.lifecycleScope?.launch {
            viewLifecycleOwnerOrNull?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored; any emission re-runs onVideoRotationChanged.
                SharePresenterMgrFacade.notifications.enabledFlow.collect {
                    onVideoRotationChanged()
                }
            }
        }
        // observe feed capture frame
        viewLifecycleOwnerOrNull?.lifecycleScope?.launch {
            viewLifecycleOwnerOrNull?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission triggers one capture attempt; if the view model is null, nothing
                // is collected.
                viewModel?.getCaptureFlow()?.collect {
                    feedCaptureFrameImpl()
                }
            }
        }
    }

    private fun feedCaptureFrameImpl() {
        Logger2.info(TAG, "[feedCaptureFrameImpl]")
        // A null bitmap skips the frame; the getter has already logged why.
        drawingBitmap?.let {
            viewModel?.onFrameCaptured(it)
        }
    }

    /**
     * Null info is ignored, and a missing context aborts the update. Unchanged info with a
     * matching view type is skipped. Otherwise the container is attached once and the
     * type-specific switch builds or updates the view.
     */
    private fun updateShareOutContentInfo(info: ShareOutContentInfo?) {
        Logger2.info(TAG, "[updateShareOutContentInfo] info:$info")
        info ?: return
        val context = this.context ?: run {
            Logger2.error(TAG, "[updateShareOutContentInfo] context is null")
            return
        }
        if (checkCurrentBaseShareViewValidation(info)) {
            Logger2.info(TAG, "[updateShareOutContentInfo] not need update")
            return
        }
        // Runs before any view is built, so the host has its container before bindShareInfo is
        // called.
        initContainerIfNeed()
        when (info) {
            is ShareOutContentInfo.UriContentInfo -> switchToImageContent(info, context)
            is ShareOutContentInfo.BitmapContentInfo -> switchToCameraPictureContent(info, context)
            is ShareOutContentInfo.BlankContentInfo -> switchToOldWhiteBoardContent(info, context)
            is ShareOutContentInfo.CameraContentInfo -> switchToCameraContent(info, context)
            is ShareOutContentInfo.DocumentContentInfo -> switchToPdfContent(info, context)
            is ShareOutContentInfo.WebContentInfo -> switchToWebViewContent(info, context)
            is ShareOutContentInfo.WebViewContentInfo -> switchToZappContent(info, context)
            is ShareOutContentInfo.NoneContentInfo -> {
                // No view is built, and the current view and container are left as they are.
                Logger2.error(TAG, "[updateShareOutContentInfo] screen share doesn't need ui")
            }
        }
    }

    /**
     * Returns true only when the current view has the type this info needs and the info equals the
     * previous one. Example: a CameraContentInfo with a new camera id while a CameraShareOutView
     * is shown gives isInitialized true and isSameAsCache false, so the update proceeds and
     * switchToCameraContent reuses the view. A UriContentInfo after a BitmapContentInfo also finds
     * an ImageShareOutView, but the infos differ, so the view is rebuilt.
     */
    private fun checkCurrentBaseShareViewValidation(info: ShareOutContentInfo): Boolean {
        val isInitialized = when (info) {
            is ShareOutContentInfo.UriContentInfo -> shareOutView is ImageShareOutView
            is ShareOutContentInfo.CameraContentInfo -> shareOutView is CameraShareOutView
            is ShareOutContentInfo.BitmapContentInfo -> shareOutView is ImageShareOutView
            is ShareOutContentInfo.BlankContentInfo -> shareOutView is ImageShareOutView
            is ShareOutContentInfo.DocumentContentInfo -> shareOutView is PdfShareOutView
            is ShareOutContentInfo.WebContentInfo -> shareOutView is NormalWebViewShareOutView
            is ShareOutContentInfo.WebViewContentInfo -> shareOutView is ZappShareOutView
            is ShareOutContentInfo.NoneContentInfo -> false
        }
        // Compared with equals against the previous info, which is then replaced whatever the
        // outcome.
        val isSameAsCache = info == cachedContentInfo
        cachedContentInfo = info
        Logger2.info(
            TAG,
            "[checkCurrentBaseShareViewValidation] isInitialized:$isInitialized, isSameAsCache:$isSameAsCache"
        )
        return isInitialized && isSameAsCache
    }

    private fun onVideoRotationChanged() {
        Logger2.info(TAG, "[onVideoRotationChanged]")
        // Re-runs the current view's onViewAttached; it does nothing when no view is set.
        shareOutView?.onViewAttached()
    }

    private fun isShareOutActive(): Boolean {
        // Reads the flow's current value, not the value last delivered to the collector.
        return SharePresenterMgrFacade.uiState.feedDataState.value is ShareOutFeedDataState.Start
    }

    // invoked when receiving ShareOutFeedDataState.Start or ShareOutFeedDataState.Stop
    private fun updateShareOutFeedDataState(state: ShareOutFeedDataState) {
        if (state is ShareOutFeedDataState.Start) {
            // Example: while Capturing, a different Start arrives. Stopped resets capture, stops
            // the view and runs saveFlashLightStatusWhenStop, and then Paused starts capture
            // again. When the state is already Stopped, the first call is a no-op.
            if (feedDataBaseState != state) {
                // stop first then set to paused
                setCapturingFrameState(CapturingFrameState.Stopped)
                setCapturingFrameState(CapturingFrameState.Paused)
                feedDataBaseState = state
            }
        } else if (state is ShareOutFeedDataState.Stop) {
            // feedDataBaseState is left as it is here, so a later Start is compared with the last
            // Start that was handled.
            setCapturingFrameState(CapturingFrameState.Stopped)
        }
    }

    private fun setShareOutView(view: ShareOutView?) {
        // The outgoing view is released before the reference changes; passing null only releases
        // it.
        shareOutView?.releaseResource()
        shareOutView = view
    }

    /**
     * Used when the web view cannot be created. It drops the current view, resets capture, tells
     * the host the view is gone, and fills the container with a blank full-size view.
     */
    private fun setEmptyShareOutView() {
        Logger2.info(TAG, "[setEmptyShareOutView]")
        setShareOutView(null)
        viewModel?.resetCaptureStatus()
        listenerAndHostViewModel?.onViewDestroyed()
        shareOutContainer?.apply {
            removeAllViews()
            addView(View(this.context).apply {
                // -1 is MATCH_PARENT, for both width and height.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                setOnClickListener {
                    // Tapping the blank view sends an UnlockRequest through the control API;
                    // nothing is sent if the api is null.
                    SharePresenterMgrFacade.api?.getControlApi()?.startShareRequest(this.context, ToolbarVisibilityRequest.UnlockRequest)
                }
            })
        }

    }

    /**
     * Called by the host; it forwards the change to the current view and recomputes the flashlight
     * button from the same toolbar values.
     */
    fun onToolbarVisibilityChanged(isVisible: Boolean, toolbarHeight: Int, isInHalfOpenMode: Boolean) {
        Logger2.info(
            TAG,
            "[onToolbarVisibilityChanged] isVisible:$isVisible, toolbarHeight:$toolbarHeight, isInHalfOpenMode:$isInHalfOpenMode"
        )
        shareOutView?.onToolbarVisibilityChanged(isVisible, toolbarHeight, isInHalfOpenMode)
        refreshFlashLightButtonVisibility(isVisible, toolbarHeight)
    }

    private fun initContainerIfNeed() {
        Logger2.info(TAG, "[initContainerIfNeed] isContainerInitialized:$isContainerInitialized")
        val container = shareOutContainer
        val context = context
        // If the container or context is missing, the flag stays false and the next content update
        // tries again.
        if (container != null && !isContainerInitialized && context != null) {
            listenerAndHostViewModel?.attachContainer(container, context)
            isContainerInitialized = true
        }
    }

    /**
     * Returns false only when the container or view is missing. While the host reports isRunning,
     * drawing is skipped but true is still returned, so the bitmap keeps its earlier content. A
     * null canvas is likewise skipped with true.
     */
    private fun checkBlendShareContent(): Boolean {
        shareOutContainer ?: run {
            Logger2.warn(TAG, "[checkBlendShareContent] container is null")
            return false
        }
        val view = shareOutView ?: run {
            Logger2.warn(TAG, "[checkBlendShareContent] shareOutView is null")
            return false
        }
        if (listenerAndHostViewModel?.isRunning() == true) {
            Logger2.info(TAG, "[checkBlendShareContent] interupt")
        } else {
            val canvas = viewModel?.cachedCanvas
            if (canvas != null) {
                view.drawShareContent(canvas)
            }
        }
        return true
    }

    /**
     * Returns true to let the caller go on when there is no container, no view or an empty
     * container, and leaves that gating to checkBlendShareContent. It returns false for a
     * non-positive content size or a false result from the view model. A null view model gives
     * null, which becomes true.
     */
    private fun checkCachedBitmap(): Boolean {
        val container = shareOutContainer ?: run {
            Logger2.warn(TAG, "[checkCachedBitmap] container is null")
            return true
        }
        val view = shareOutView ?: run {
            Logger2.warn(TAG, "[checkCachedBitmap] shareOutView is null")
            return true
        }
        if (container.childCount < 1) {
            Logger2.warn(TAG, "[checkCachedBitmap] container is empty")
            return true
        }
        // The size comes from the view's share content, not from the container's own size.
        val actualWidth = view.getShareContentWidth()
        val actualHeight = view.getShareContentHeight()
        if (actualWidth <= 0 || actualHeight <= 0) {
            Logger2.error(TAG, "[checkCachedBitmap] container size is invalid")
            return false
        }
        viewModel?.checkCachedBitmapSize(actualWidth, actualHeight)
        // The callback gives the host the bitmap and canvas the view model has just created, so
        // the host holds the same objects used for drawing.
        val result = viewModel?.createNewCachedBitmapAndCanvasIfNeed(actualWidth, actualHeight) {
            bitmap, canvas -> listenerAndHostViewModel?.onNewCachedCreated(bitmap, canvas)
        }
        Logger2.info(TAG, "[checkCachedBitmap] result:$result")
        return result ?: true
    }

    private fun switchToWebViewContent(
        info: WebContentInfo,
        context: Context
    ) {
        val view = shareOutView
        // An existing web view is reused and only loads the new URL; it is not bound again to the
        // new info.
        if (view != null && view is NormalWebViewShareOutView) {
            Logger2.info(TAG, "[switchToWebViewContent] already switched, load new url")
            view.setWebViewUrl(info.url)
            return
        }
        Logger2.info(TAG, "[switchToWebViewContent] info:$info")
        // Both callbacks go to the view models: one asks whether the host is ready, the other
        // requests a recapture.
        val newView = NormalWebViewShareOutView.create(
            isCapturingFrame = {
                listenerAndHostViewModel?.isReady() ?: false
            },
            feedFrameToShare = {
                viewModel?.recaptureFrame()
            }, context
        )
        // A failed creation leaves the blank placeholder in place of any previous view.
        if (newView == null) {
            setEmptyShareOutView()
            return
        }
        newView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        newView.setWebViewUrl(info.url)
        // If the container is null, the new view is neither stored nor added, and the previous
        // view stays current.
        shareOutContainer?.let { container ->
            setShareOutView(newView)
            listenerAndHostViewModel?.bindShareInfo(info, newView)
            viewModel?.setCaptureSupported(true)
            // Web and zapp content capture automatically; image, whiteboard and PDF content use
            // auto capture off.
            viewModel?.setAutoCapture(true)
            container.removeAllViews()
            container.addView(newView)
        }
    }

    private fun switchToZappContent(
        info: WebViewContentInfo,
        context: Context
    ) {
        // Unlike the web case, a new zapp view is always built; its container and web view come
        // from the info.
        Logger2.info(TAG, "[switchToZappContent] info:$info")
        val newView = ZappShareOutView(
            interuptKeyDownCallback = {
                listenerAndHostViewModel?.isReady() ?: false
            },
            onGoBackCallback = {
                viewModel?.recaptureFrame()
            }, context
        )
        newView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        newView.setView(info.container, info.webView)

        shareOutContainer?.let { container ->
            setShareOutView(newView)
            listenerAndHostViewModel?.bindShareInfo(info, newView)
            viewModel?.setCaptureSupported(true)
            viewModel?.setAutoCapture(true)
            container.removeAllViews()
            container.addView(newView)
        }
    }

    private fun switchToImageContent(
        info: UriContentInfo,
        context: Context
    ) {
        Logger2.info(TAG, "[switchToImageContent] info:$info")
        val newView = ImageShareOutView(
            feedFrameToShare = {
                viewModel?.recaptureFrame()
            }, context
        )
        newView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The image comes from the URI; the bitmap variant below uses the same view type with
        // setFromCamera(true).
        newView.setImage(info.uri)
        newView.setFromCamera(false)
        // Runs after setImage has received the URI and before the view is put into the container.
        AppUtil.delShareTmp(info.uri.path)
        shareOutContainer?.let { container ->
            setShareOutView(newView)
            listenerAndHostViewModel?.bindShareInfo(info, newView)
            viewModel?.setCaptureSupported(true)
            viewModel?.setAutoCapture(false)
            container.removeAllViews()
            container.addView(newView)
        }
    }

    private fun switchToCameraPictureContent(
        info: BitmapContentInfo,
        context: Context
    ) {
        Logger2.info(TAG, "[switchToCameraPictureContent] info:$info")
        val newView = ImageShareOutView(
            feedFrameToShare = {
                viewModel?.recaptureFrame()
            }, context
        )
        newView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        newView.setImage(info.bitmap)
        // The only difference from switchToImageContent besides the image source is this flag.
        newView.setFromCamera(true)
        shareOutContainer?.let { container ->
            setShareOutView(newView)
            listenerAndHostViewModel?.bindShareInfo(info, newView)
            viewModel?.setCaptureSupported(true)
            viewModel?.setAutoCapture(false)
            container.removeAllViews()
            container.addView(newView)
        }
    }

    private fun switchToOldWhiteBoardContent(
        info: BlankContentInfo,
        context: Context
    ) {
        Logger2.info(TAG, "[switchToOldWhiteBoardContent] info:$info")
        val newView = ImageShareOutView(
            feedFrameToShare = {
                viewModel?.recaptureFrame()
            }, context
        )
        newView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Same view type as the image cases, but it shows the old whiteboard instead of an image.
        newView.showOldWhiteBoard()
        shareOutContainer?.let { container ->
            setShareOutView(newView)
            listenerAndHostViewModel?.bindShareInfo(info, newView)
            viewModel?.setCaptureSupported(true)
            viewModel?.setAutoCapture(false)
            container.removeAllViews()
            container.addView(newView)
        }
    }

    private fun switchToCameraContent(info: CameraContentInfo, context: Context) {
        val view = shareOutView
        // an existing CameraShareOutView is reused, only its camera id changes
        if (view != null && view is CameraShareOutView) {
            Logger2.info(TAG, "[switchToCameraContent] already switched, set new camera Id")
            view.updateCameraId(info.cameraId)
            return
        }
        Logger2.info(TAG, "[switchToCameraContent] info:$info")
        // The host is told the view is ready once the camera reports that it is running.
        val newView = CameraShareOutView(
            onCameraRunningCallback = {
                listenerAndHostViewModel?.onViewReady()
            }, context
        )
        newView.setCameraId(info.cameraId)
        newView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        shareOutContainer?.let { container ->
            setShareOutView(newView)
            listenerAndHostViewModel?.bindShareInfo(info, newView)
            // Camera content is marked as not capturable here, and the auto-capture flag is left
            // as it was.
            viewModel?.setCaptureSupported(false)
            container.removeAllViews()
            container.addView(newView)
        }
    }

    private fun switchToPdfContent(info: DocumentContentInfo, context: Context) {
        Logger2.info(TAG, "[switchToPdfContent] info:$info")
        // Each page change requests a recapture, so the shared frame follows the visible page.
        val newView = PdfShareOutView(
            pdfViewPageChangedCallback = {
                viewModel?.recaptureFrame()
            }, context
        )
        newView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The password from the info is passed with the path.
        newView.loadPdf(info.path, info.password)
        shareOutContainer?.let { container ->
            setShareOutView(newView)
            listenerAndHostViewModel?.bindShareInfo(info, newView)
            viewModel?.setCaptureSupported(true)
            viewModel?.setAutoCapture(false)
            container.removeAllViews()
            container.addView(newView)
        }
    }

    /**
     * Maps each state to view-model and view actions: Paused starts, Idle pauses, Capturing
     * resumes, and Stopped resets and stops. The host is told of every transition after the local
     * actions have run.
     */
    private fun onCapturingFrameStateChanged(state: CapturingFrameState) {
        Logger2.info(TAG, "[onCapturingFrameStateChanged] state:$state")
        when (state) {
            is CapturingFrameState.Paused -> {
                viewModel?.startCapture()
                shareOutView?.start()
                listenerAndHostViewModel?.onViewReady()
                listenerAndHostViewModel?.onViewReady()
            }
            is CapturingFrameState.Idle -> {
                viewModel?.pauseCapture()
                shareOutView?.pause()
            }
            is CapturingFrameState.Capturing -> {
                viewModel?.resumeCapture()
                shareOutView?.resume()
            }
            is CapturingFrameState.Stopped -> {
                viewModel?.resetCaptureStatus()
                shareOutView?.stop()
                // Every transition to Stopped runs this, including the one made just before Paused
                // on a new Start.
                saveFlashLightStatusWhenStop()
            }
        }
        listenerAndHostViewModel?.onCapturingFrameStateChanged(state)
    }

    private fun setCapturingFrameState(value: CapturingFrameState) {
        // Repeating the current state does nothing. Capturing and Idle are refused unless the feed
        // is in Start, while Paused and Stopped are always accepted. Example: onResume before any
        // Start leaves the state Stopped.
        if (currentCapturingFrameState == value) {
            return
        } else if ((value is CapturingFrameState.Capturing || value is CapturingFrameState.Idle) && !isShareOutActive()) {
            Logger2.warn(
                TAG,
                "[currentCapturingFrameState] invalid value:$value",
            )
            return
        }
        Logger2.info(
            TAG,
            "[currentCapturingFrameState] from $currentCapturingFrameState to $value",
        )
        // update
        onCapturingFrameStateChanged(value)
        // Written after the handler has run.
        currentCapturingFrameState = value
    }

    /**
     * Shown only when the feed is not in Stop, the toolbar is visible, flashlight is supported and
     * the content is camera or bitmap. The bottom margin puts the button above the toolbar.
     * Example: a toolbar height of 120 and marginSmall of 8 give a margin of 128. With a measured
     * button height of 96, the host is told 104; when the button is hidden, it is told 8.
     */
    fun refreshFlashLightButtonVisibility(isToolbarVisible: Boolean, toolbarHeight: Int) {
        val feedDataState = SharePresenterMgrFacade.uiState.feedDataState.value
        val isStop = feedDataState is ShareOutFeedDataState.Stop
        val isSupportFlashLight = ZMCameraMgr.isSupportFlashlight()
        val shareContentInfo = SharePresenterMgrFacade.uiState.shareOutContentInfo.value
        val isCameraContent = shareContentInfo is CameraContentInfo
                || shareContentInfo is BitmapContentInfo
        val shouldShowFlashLightButton = !isStop
                && isToolbarVisible
                && isSupportFlashLight
                && isCameraContent
        Logger2.info(
            TAG,
            "[refreshFlashLightButtonVisibility] needShow:$shouldShowFlashLightButton, support:$isSupportFlashLight"
        )
        // Falls back to 0 when the fragment has no context.
        val marginSmall = context?.resources?.getDimensionPixelSize(R.dimen.zm_margin_small) ?: 0
        if (shouldShowFlashLightButton) {
            flashLightButton?.apply {
                layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    bottomMargin = toolbarHeight + marginSmall
                }
                visibility = View.VISIBLE
            }
            refreshFlashLightButtonStyle()
            listenerAndHostViewModel?.onFlashLightButtonHeightChanged(
                marginSmall + (flashLightButton?.let { UiUtils.getMeasuredHeight(it) } ?: 0)
            )
        } else {
            flashLightButton?.apply {
                visibility = View.GONE
            }
            listenerAndHostViewModel?.onFlashLightButtonHeightChanged(marginSmall)
        }
    }

    private fun refreshFlashLightButtonStyle() {
        Logger2.info(TAG, "[refreshFlashLightButtonStyle]")
        // The icon and description follow isSharePaused from the command use case, read each time
        // this runs.
        val isFlashLightOn = SharePresenterMgrFacade.di.commandUseCase.isSharePaused()
        flashLightButton?.apply {
            setImageResource(
                if (isFlashLightOn) {
                    R.drawable.ic_flashlight_on
                } else {
                    R.drawable.ic_flashlight_off
                }
            )
            // Two different pairs of strings are used, depending on whether the device supports a
            // touch screen.
            contentDescription = if (ZmDeviceUtils.isTouchScreenSupported(context)) {
                context.resources.getString(
                    if (isFlashLightOn) {
                        R.string.zm_accessibility_flashlight_on_202108
                    } else {
                        R.string.zm_accessibility_flashlight_off_202108
                    }
                )
            } else {
                context.resources.getString(
                    if (isFlashLightOn) {
                        R.string.zm_accessibility_flashlight_on_voice_211508
                    } else {
                        R.string.zm_accessibility_flashlight_off_voice_211508
                    }
                )
            }
        }
    }

    /**
     * Hides the button and calls stopSharing on every transition to Stopped.
     */
    private fun saveFlashLightStatusWhenStop() {
        Logger2.info(TAG, "[saveFlashLightStatusWhenStop]")
        flashLightButton?.apply {
            visibility = View.GONE
        }
        SharePresenterMgrFacade.di.commandUseCase.stopSharing()
    }

}
