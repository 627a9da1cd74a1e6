/*
 * Hosts a child ShareOutUiFragment, found by R.id.shareOutUiFragment, and links it to a
 * ShareOutAnnotationDelegate. In onCreateView the activity-scoped
 * ShareOutUiListenerAndHostViewModel registers this fragment as listener and host. Share-out
 * callbacks such as drawing, cache creation and capture-state changes reach the delegate only
 * while annotationActive is true. That flag is set from the share view's canShare() in
 * bindShareInfo and cleared by disableAnnotation. The delegate calls back into the child fragment
 * through an anonymous ShareViewHost to get the canvas and bitmap and to trigger recapture.
 */
package com.belrozo.videobox.conference.ui.share.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.belrozo.videobox.conference.helper.ConfLayoutHelper
import com.belrozo.videobox.conference.model.data.AnnotateStatus
import com.belrozo.videobox.conference.viewmodel.livedata.AnnotationLiveDataRegistry
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageInfo
import com.belrozo.videobox.utils.MeetingCommonUtils
import us.zoom.component.sdk.annotatedef.PageChangeInfo
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.state.CapturingFrameState
import us.zoom.feature.shareout.ui.fragment.ShareOutCapability
import us.zoom.feature.shareout.ui.fragment.ShareOutFragmentCallback
import us.zoom.feature.shareout.ui.fragment.ShareOutUiFragment
import us.zoom.feature.shareout.ui.view.ShareOutView
import us.zoom.feature.shareout.ui.viewmodel.ShareOutUiListenerAndHostViewModel
import us.zoom.switchscene.fragment.BaseInsideSceneFragment
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ShareOutUiFragmentWrapperLayoutBinding

/**
 * Serves as both the share-out callback target and the capability host, so one instance answers
 * the view model in both roles.
 */
class ShareOutUiFragmentWrapper : BaseInsideSceneFragment<MainInsideScene>(), ShareOutFragmentCallback,
    ShareOutCapability {

    companion object {
        private const val TAG = "ShareOutUiFragmentWrapper"
    }

    /**
     * Gates isReady, isRunning and every forwardToAnnotationDelegate call. It stays false until
     * bindShareInfo sees canShare() return true.
     */
    private var annotationActive = false

    private var binding: ShareOutUiFragmentWrapperLayoutBinding? = null
    private var viewModel: ShareOutUiListenerAndHostViewModel? = null
    /**
     * Each host method looks up the child fragment at call time, so it yields null or does nothing
     * while the child is not attached.
     */
    private var annotationDelegate: ShareOutAnnotationDelegate = ShareOutAnnotationDelegate(object : ShareViewHost {
        override fun getActivity(): FragmentActivity? {
            return this@ShareOutUiFragmentWrapper.activity
        }

        override fun refresh() {
            findShareOutFragment()?.recaptureFrame()
        }

        override fun getCanvas(): Canvas? {
            return findShareOutFragment()?.getCaptureCanvas()
        }

        override fun getBitmap(): Bitmap? {
            return findShareOutFragment()?.getCaptureBitmap()
        }
    })

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access, from registerUIs or
     * unRegisterUIs, must not race with another thread.
     */
    private val addOrRemoveConfSingleLiveDataImpl: AnnotationLiveDataRegistry by lazy(LazyThreadSafetyMode.NONE) {
        AnnotationLiveDataRegistry()
    }

    /**
     * Forwarded whether or not annotation is active.
     */
    override fun attachContainer(container: FrameLayout, context: Context) =
        getAnnotationDelegate().attachContainer(container, context)

    override fun bindShareInfo(
        info: ShareOutContentInfo,
        baseShareOutView: ShareOutView
    ) {
        // For example, if canShare() is false, the delegate's view is torn down and all later
        // forwarded callbacks are skipped until a later bind returns true.
        annotationActive = baseShareOutView.canShare()
        if (annotationActive) {
            annotationDelegate.bindShareInfo(info, baseShareOutView)
        } else {
            annotationDelegate.onViewDestroyed()
        }
    }

    /**
     * Reports false whenever annotation is inactive, whatever the delegate's own state.
     */
    override fun isReady(): Boolean {
        return if (annotationActive) {
            annotationDelegate.isReady()
        } else {
            false
        }
    }

    override fun onNewCachedCreated(bitmap: Bitmap, canvas: Canvas) {
        forwardToAnnotationDelegate {
            it.onNewCachedCreated(bitmap, canvas)
        }
    }

    override fun onDrawingBitmap(canvas: Canvas?) {
        forwardToAnnotationDelegate {
            it.onDrawingBitmap(canvas)
        }
    }

    override fun onCapturingFrameStateChanged(state: CapturingFrameState) {
        forwardToAnnotationDelegate {
            it.onCapturingFrameStateChanged(state)
        }
    }

    /**
     * Recomputes the flashlight button placement from the current toolbar visibility and visible
     * height. It does nothing if the child fragment is absent.
     */
    override fun onFlashLightButtonNeedRefresh() {
        val isVisible = MeetingCommonUtils.isToolbarShowing(context)
        val toolbarVisibleHeight = MeetingCommonUtils.getToolbarVisibleHeight(context)
        Logger2.e(
            TAG,
            "[onFlashLightButtonNeedRefresh] isToolbarVisible:$isVisible, " +
                    "toolbarHeight:${toolbarVisibleHeight}"
        )
        findShareOutFragment()?.refreshFlashLightButtonVisibility(
            isVisible,
            toolbarVisibleHeight
        )
    }

    override fun disableAnnotation() {
        Logger2.e(TAG, "[disableAnnotation]")
        // The flag is cleared before the teardown, so callbacks arriving afterwards are not
        // forwarded. A later bindShareInfo can turn annotation back on.
        annotationActive = false
        annotationDelegate.onViewDestroyed()
    }

    /**
     * Not gated by annotationActive, so it asks the delegate even when annotation is off.
     */
    fun getAnnotationBitmap(): Bitmap? {
        return annotationDelegate.getAnnotationBitmap()
    }

    override fun onFlashLightButtonHeightChanged(height: Int) {
        forwardToAnnotationDelegate {
            // The lambda's parameter is ignored. getAnnotationDelegate() returns the same field
            // that forwardToAnnotationDelegate passes in.
            getAnnotationDelegate().onShareViewSizeChanged(height)
        }
    }

    /**
     * Like isReady, this reports false whenever annotation is inactive.
     */
    override fun isRunning(): Boolean {
        return if (annotationActive) {
            annotationDelegate.isRunning()
        } else {
            false
        }
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun getFragmentTAG(): String {
        // A fixed tag, distinct from the log TAG returned by getTAG.
        return "user_share_presenter_fragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. The caller attaches the returned root.
        binding = ShareOutUiFragmentWrapperLayoutBinding.inflate(inflater)
        // If activity is null, no view model is held, so nothing is registered here and
        // onDestroyView skips unregistering.
        viewModel = activity?.let { ShareOutUiListenerAndHostViewModel.getInstance(it) }?.apply {
            registerListener(this@ShareOutUiFragmentWrapper)
            bindHost(this@ShareOutUiFragmentWrapper)
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        viewModel?.apply {
            unregisterListener(this@ShareOutUiFragmentWrapper)
            unbindHost()
        }
        // The delegate is released before super.onDestroyView, while the view hierarchy still
        // exists.
        annotationDelegate.release()
        super.onDestroyView()
    }

    private fun findShareOutFragment(): ShareOutUiFragment? {
        // Returns null when no fragment has that id or when it is of another type.
        val fragment = childFragmentManager.findFragmentById(R.id.shareOutUiFragment)
        return if (fragment is ShareOutUiFragment) {
            fragment
        } else {
            null
        }
    }

    override fun registerUIs() {
        // Conference observers are registered first, then annotation observers.
        registerConfStatusLiveData()
        registerAnnotationLiveData()
    }

    override fun unRegisterUIs() {
        // Only the annotation registry is released here. The conference observers are held by the
        // base class's mBaseAddOrRemoveConfLiveDataImpl.
        addOrRemoveConfSingleLiveDataImpl.release()
    }

    override fun initLiveData() {}

    private fun registerAnnotationLiveData() {
        Logger2.e(TAG, "[registerAnnotationLiveData]")
        // Maps each annotation event type to its observer, and all of them are registered together
        // at the end.
        val hashMap = hashMapOf<ZmAnnotationLiveDataType, Observer<*>>()
        // Permission results skip the annotationActive gate, so they reach the delegate even when
        // annotation is off.
        hashMap[ZmAnnotationLiveDataType.SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT] =
            Observer<Any> { value: Any? ->
                Logger2.debug(
                    TAG,
                    "[onChanged] SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT, value:$value"
                )
                (value as MessageInfo?)?.let {
                    annotationDelegate.onRequestPermissionResult(it)
                }
            }

        // Page changes are forwarded only while active. A null value is ignored.
        hashMap[ZmAnnotationLiveDataType.SHAREVIEW_ONWBPAGECHANGED] =
            Observer<Any> { value: Any? ->
                Logger2.debug(TAG, "[onChanged] SHAREVIEW_ONWBPAGECHANGED, value:$value")
                forwardToAnnotationDelegate {
                    (value as PageChangeInfo?)?.let { pageChangeInfo ->
                        getAnnotationDelegate().onPageChanged(pageChangeInfo)
                    }
                }
            }

        // Both this event and SHAREVIEW_ANNOTATIONENABLE end in onSupportAnnotationChanged with
        // the received Boolean.
        hashMap[ZmAnnotationLiveDataType.SHARE_ANNOTATION_SUPPORT_CHANGED] =
            Observer<Any> { value: Any? ->
                Logger2.debug(
                    TAG,
                    "[onChanged] SHARE_ANNOTATION_SUPPORT_CHANGED, value:$value"
                )
                forwardToAnnotationDelegate {
                    (value as Boolean?)?.let { isSupported ->
                        getAnnotationDelegate().onSupportAnnotationChanged(isSupported)
                    }
                }
            }

        // A null Boolean is dropped without calling the delegate.
        hashMap[ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATIONENABLE] =
            Observer<Any> { value: Any? ->
                Logger2.debug(TAG, "[onChanged] SHAREVIEW_ANNOTATIONENABLE, value:$value")
                forwardToAnnotationDelegate {
                    (value as Boolean?)?.let { isSupported ->
                        getAnnotationDelegate().onSupportAnnotationChanged(isSupported)
                    }
                }
            }

        hashMap[ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATE_STATUS_CHANGED] =
            Observer<Any> { value: Any? ->
                Logger2.debug(
                    TAG,
                    "[onChanged] SHAREVIEW_ANNOTATE_STATUS_CHANGED, value:$value"
                )
                // Status changes go to the delegate only while annotation is active.
                forwardToAnnotationDelegate {
                    (value as AnnotateStatus?)?.let { status ->
                        getAnnotationDelegate().onAnnotateStatusChanged(status)
                    }
                }
            }

        hashMap[ZmAnnotationLiveDataType.CLOSE_ANNOTATION_VIEW] =
            Observer<Any> { value: Any? ->
                Logger2.debug(TAG, "[onChanged] CLOSE_ANNOTATION_VIEW, value:$value")
                // Only an exact true closes the view. false, null or any other value is ignored,
                // and this runs regardless of annotationActive.
                if (value == true) {
                    annotationDelegate.closeAnnotationView()
                }
            }
        // The observers are bound to the activity and to this fragment as owner, and the registry
        // keeps them until release().
        addOrRemoveConfSingleLiveDataImpl.addObservers(activity, this, hashMap)
    }

    private fun registerConfStatusLiveData() {
        Logger2.e(TAG, "[registerConfStatusLiveData]")
        val hashMap = hashMapOf<ZmConfLiveDataType, Observer<*>>()
        // The received rotation value is unused. Any rotation change ends the share-out through
        // the facade's command use case.
        hashMap[ZmConfLiveDataType.MY_VIDEO_ROTATION_CHANGED] = Observer<Int> {
            Logger2.debug(TAG, "[onChanged] MY_VIDEO_ROTATION_CHANGED")
            SharePresenterMgrFacade.di.commandUseCase.finishShareOut()
        }
        mBaseAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(activity, this, hashMap)
    }

    override fun getCurrentInsideScene(): MainInsideScene {
        return MainInsideScene.SharePresentScene
    }

    override fun onToolbarVisibilityChanged(isVisible: Boolean) {
        val toolbarHeight = MeetingCommonUtils.getToolbarVisibleHeight(context)
        // Falls back to false when the fragment has no activity.
        val isInHalfOpenMode = activity?.let { ConfLayoutHelper.isInHalfOpenMode(it) } ?: false
        Logger2.e(
            TAG,
            "[onToolbarVisibilityChanged] isVisible:$isVisible, toolbarHeight:${toolbarHeight}, isInHalfOpenMode:$isInHalfOpenMode"
        )
        // The child fragment gets the visibility, the toolbar height and the half-open state. The
        // delegate below gets only the visibility, and only while annotation is active.
        findShareOutFragment()?.onToolbarVisibilityChanged(isVisible, toolbarHeight, isInHalfOpenMode)
        forwardToAnnotationDelegate {
            getAnnotationDelegate().onToolbarVisibilityChanged(isVisible)
        }
    }

    fun setAnnotationDelegate(annotationDelegate: ShareOutAnnotationDelegate) {
        // All later forwarded calls use the replacement, and onDestroyView releases whichever
        // delegate is current at that time.
        this.annotationDelegate = annotationDelegate
    }

    fun getAnnotationDelegate(): ShareOutAnnotationDelegate = annotationDelegate

    // Runs the block against the annotation delegate only while annotation is active.
    private fun forwardToAnnotationDelegate(block: (ShareOutFragmentCallback) -> Unit) {
        if (annotationActive) {
            annotationDelegate.let(block)
        }
    }
}
