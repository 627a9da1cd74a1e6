/*
 * Hosts Compose content in a draggable overlay window that is added straight to the WindowManager,
 * outside any Activity. The outer view moves through UnInitialized, Initialized, Showed and
 * Released: initialize builds the child, show or showAt adds the window, dismiss takes it away and
 * returns to Initialized, and release tears everything down. With no Activity present, the inner
 * compose view supplies its own lifecycle, ViewModel store, saved-state owner and Recomposer.
 * Touches go to a gesture detector whose listener turns taps into onTapAt and drags into window
 * moves kept inside the screen.
 */
package us.zoom.uinova.compose

import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.compositionContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.libtools.helper.ZmGestureDetector
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmOsUtils

abstract class AbsComposeFloatingView(ctx: Context) : FrameLayout(ctx) {

    /**
     * The ViewModel store for the floating content. It is cleared when the inner view is released.
     */
    private class ViewModelOwnerHolder : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore = ViewModelStore()

        fun clearStore() {
            viewModelStore.clear()
        }
    }

    /**
     * One object serves as both the lifecycle owner and the saved-state owner for the view tree.
     * Its saved state is restored with null in initialize, before any lifecycle event is sent.
     */
    private class LifecycleOwnerHolder : SavedStateRegistryOwner {
        private val lifecycleRegistry = LifecycleRegistry(this)
        private val savedStateController = SavedStateRegistryController.create(this)

        fun setLifecycleState(state: Lifecycle.State) {
            lifecycleRegistry.currentState = state
        }

        fun saveState(outBundle: Bundle) {
            savedStateController.performSave(outBundle)
        }

        override val lifecycle: Lifecycle
            get() = lifecycleRegistry

        override val savedStateRegistry: SavedStateRegistry
            get() = savedStateController.savedStateRegistry

        fun handleLifecycleEvent(event: Lifecycle.Event) {
            lifecycleRegistry.handleLifecycleEvent(event)
        }

        fun restoreState(savedState: Bundle?) {
            savedStateController.performRestore(savedState)
        }
    }

    /**
     * The compose child that carries the owners, so composables that look them up through the view
     * tree find them.
     */
    private class MyInternalView(
        context: Context,
        val content: @Composable () -> Unit
    ) : AbstractComposeView(context) {

        private val viewModelOwner = ViewModelOwnerHolder()
        private val lifecycleOwner = LifecycleOwnerHolder()
        /**
         * Recomposition and frame timing run on the thread that creates this view.
         */
        private val coroutineContext = AndroidUiDispatcher.CurrentThread
        private val coroutineScope = CoroutineScope(coroutineContext)
        /**
         * Used as the composition context in place of one taken from an Activity window.
         */
        private val recomposer = Recomposer(coroutineContext)

        /**
         * Moves the lifecycle to RESUMED when the window is shown.
         */
        private fun startLifecycle() {
            lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_START)
            lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }

        private fun stopLifecycle() {
            lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            lifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }

        @Composable
        override fun Content() {
            content()
        }

        /**
         * The owners and the composition context are set before the view is attached, and the
         * recompose loop runs until the recomposer is closed.
         */
        fun initialize() {
            lifecycleOwner.restoreState(null)
            setViewTreeLifecycleOwner(lifecycleOwner)
            setViewTreeViewModelStoreOwner(viewModelOwner)
            setViewTreeSavedStateRegistryOwner(lifecycleOwner)
            compositionContext = recomposer
            coroutineScope.launch {
                recomposer.runRecomposeAndApplyChanges()
            }
        }

        /**
         * Closing the recomposer ends the recompose loop, and cancelling the scope stops its
         * coroutine. Any exception is logged and not thrown.
         */
        fun release() {
            try {
                viewModelOwner.clearStore()
                recomposer.close()
                coroutineScope.cancel()
                setViewTreeSavedStateRegistryOwner(null)
                setViewTreeViewModelStoreOwner(null)
                setViewTreeLifecycleOwner(null)
            } catch (e: Exception) {
                Logger2.warn(TAG, "release called, exception catched, e=$e")
            }
        }

        fun showContent() {
            startLifecycle()
        }

        /**
         * Disposes the composition first, then moves the lifecycle to DESTROYED.
         */
        fun dispose() {
            disposeComposition()
            stopLifecycle()
        }
    }

    private enum class State {
        UnInitialized,
        Initialized,
        Showed,
        Released
    }

    /**
     * Holds the window position and screen size captured when a drag begins. Each move is computed
     * from that start plus the total offset, so rounding errors do not add up.
     */
    private inner class DragListener : ZmGestureDetector.SimpleOnGestureListener() {
        var dragStartX = 0
        var dragStartY = 0
        var bottomMarginPx = 0
        var screenWidth = 0
        var screenHeight = 0

        override fun onClick(x: Float, y: Float) {
            onTapAt(x, y)
        }

        override fun onDragBegan(startX: Float, startY: Float) {
            dragStartX = layoutParams.x
            dragStartY = layoutParams.y
            // The margin is stored in dp and converted at each drag start, so a later
            // setBottomMargin takes effect from the next drag.
            bottomMarginPx = UiUtils.dpToPx(bottomMargin)

            val displayMetrics = UiUtils.getRealDisplayMetrics(context)
            screenWidth = displayMetrics?.widthPixels ?: 0
            screenHeight = displayMetrics?.heightPixels ?: 0
        }

        override fun onDragging(
            dxFromBegin: Float,
            dyFromBegin: Float,
            dxFromLast: Float,
            dyFromLast: Float
        ) {
            // These are the right and bottom edges at the new position, used to test against the
            // screen size.
            val newLeft = dragStartX + width + dxFromBegin
            val newTop = dragStartY + height + dyFromBegin

            // Example: screen width 1080, view width 200, start x 800 and dx 150 give a right edge
            // of 1150, so x is clamped to 880.
            val targetX = if (newLeft >= screenWidth) {
                screenWidth - width
            } else if (dragStartX + dxFromBegin <= 0f) {
                0
            } else {
                dragStartX + dxFromBegin.roundToInt()
            }

            // Example: screen height 2400, margin 100 px, view height 300, start y 1900 and dy 200
            // give a bottom edge of 2400, which reaches 2300, so y becomes 2000.
            val targetY = if (newTop >= screenHeight - bottomMarginPx) {
                screenHeight - height - bottomMarginPx
            } else if (dragStartY + dyFromBegin <= 0f) {
                0
            } else {
                dragStartY + dyFromBegin.roundToInt()
            }

            moveTo(targetX, targetY)
        }
    }

    private val windowManager: WindowManager =
        ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Window settings: START|TOP gravity makes x and y offsets from the top-left corner. The
     * window is not focusable, so key input goes to what lies beneath it. It uses the overlay
     * window type on Android O and later and the toast type on older versions.
     */
    private val layoutParams = WindowManager.LayoutParams().apply {
        x = UiUtils.dpToPx(DEFAULT_X_DP)
        y = UiUtils.dpToPx(DEFAULT_Y_DP)
        gravity = Gravity.START or Gravity.TOP
        format = PixelFormat.RGBA_8888
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        flags = flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or 
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        type = if (ZmOsUtils.isAtLeastO()) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_TOAST
        }
    }

    /**
     * Guards every public call. Each method checks it and does nothing when the state does not
     * fit.
     */
    private var state: State = State.UnInitialized
    /**
     * In dp, converted to pixels when a drag begins.
     */
    private var bottomMargin = 0f
    private var gestureDetector: ZmGestureDetector? = null
    private var internalView: MyInternalView? = null

    /**
     * Read once, when initialize builds the inner view.
     */
    abstract val composableContent: @Composable () -> Unit
    open fun onTapAt(x: Float, y: Float) {}

    private fun setState(newState: State) {
        Logger2.info(TAG, "setState called, $state -> $newState")
        state = newState
    }

    fun isShowed(): Boolean {
        return state == State.Showed
    }

    /**
     * Does nothing before initialize or after an earlier release. A visible window is dismissed
     * first, then the compose child is released and removed.
     */
    fun release() {
        if (state == State.UnInitialized || state == State.Released) {
            return
        }
        try {
            if (state == State.Showed) {
                dismiss()
            }
            internalView?.release()
            gestureDetector = null
            removeAllViews()
            setState(State.Released)
        } catch (e: Exception) {
            Logger2.warn(TAG, "release called, exception catched, e=$e")
        }
    }

    /**
     * Adds the window only from Initialized. Calling it while already shown does nothing.
     */
    fun show() {
        Logger2.info(TAG, "show called, state=$state")
        if (state == State.Initialized) {
            Logger2.info(TAG, "measure called, width=$measuredWidth")
            windowManager.addView(this, layoutParams)
            internalView?.showContent()
            setState(State.Showed)
        }
    }

    fun showAt(x: Int, y: Int) {
        Logger2.info(TAG, "show called, state=$state")
        // The position is stored even when not in the Initialized state, so a later show uses it.
        layoutParams.x = x
        layoutParams.y = y
        if (state == State.Initialized) {
            Logger2.info(TAG, "measure called, width=$measuredWidth")
            windowManager.addView(this, layoutParams)
            internalView?.showContent()
            setState(State.Showed)
        }
    }

    /**
     * The incoming size is replaced by 5000 px, keeping the mode, so the content can measure up to
     * that bound.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MAX_MEASURE_SIZE, widthMode),
            MeasureSpec.makeMeasureSpec(MAX_MEASURE_SIZE, heightMode)
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Falls back to normal handling when the event or the detector is null, for example after
        // release.
        val handled = event?.let { gestureDetector?.onTouchEvent(it) }
        return handled ?: super.onTouchEvent(event)
    }

    /**
     * Runs only once. Later calls, including after release, return at once.
     */
    fun initialize() {
        if (state != State.UnInitialized) {
            return
        }
        val detector = ZmGestureDetector(context)
        detector.setOnGestureListener(DragListener())
        // The detector starts enabled.
        detector.setEnabled(true)
        gestureDetector = detector

        val view = MyInternalView(context, composableContent)
        view.initialize()
        internalView = view

        // Keeps exactly one compose child.
        removeAllViews()
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setState(State.Initialized)
    }

    fun setBottomMargin(marginDp: Float) {
        // Calling this also initializes the view if that has not happened yet.
        initialize()
        bottomMargin = marginDp
    }

    fun dismiss() {
        Logger2.info(TAG, "dismiss called, state=$state")
        if (state == State.Showed) {
            internalView?.dispose()
            // Detaches the window at once instead of waiting for a later frame.
            windowManager.removeViewImmediate(this)
            setState(State.Initialized)
        }
    }

    /**
     * updateViewLayout needs the view to be in the window, so moves are ignored unless it is
     * shown.
     */
    private fun moveTo(x: Int, y: Int) {
        if (state == State.Showed) {
            Logger2.info(TAG, "moveTo called, x=$x, y=$y")
            layoutParams.x = x
            layoutParams.y = y
            windowManager.updateViewLayout(this, layoutParams)
        }
    }

    companion object {
        private const val TAG = "AbsComposeFloatingView"
        /**
         * The size, in pixels, passed to super.onMeasure.
         */
        private const val MAX_MEASURE_SIZE = 5000
        /**
         * The default window position in dp, converted to pixels for layoutParams.
         */
        private const val DEFAULT_X_DP = 20f
        private const val DEFAULT_Y_DP = 80f
    }
}
