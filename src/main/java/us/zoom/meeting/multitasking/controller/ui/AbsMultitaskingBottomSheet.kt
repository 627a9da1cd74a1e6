/*
 * Hosts a bottom sheet inside a CoordinatorLayout and gives subclasses a small state API on top of
 * BottomSheetBehavior. The constructor builds a hideable behavior that starts hidden and registers
 * a callback. onFinishInflate then attaches that behavior to the subclass's root view group. After
 * that, the open, expand, close and state setters drive the behavior, and every slide or state
 * change it reports is logged and forwarded to the abstract hooks. release unregisters the
 * callback and hides the sheet.
 */
package us.zoom.meeting.multitasking.controller.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.core.helper.Logger2 as Logger
/**
 * Base class for Multitasking BottomSheets.
 *
 * - [isBottomSheetHidden]: Check if the BottomSheet is currently hidden.
 * - [isBottomSheetSettled]: Check if the BottomSheet is in a settled state (either collapsed or expanded).
 * - [closeBottomSheet]: Close the BottomSheet.
 * - [openBottomSheet]: Open the BottomSheet in the collapsed state.
 * - [bottomSheetState]: The current state of the BottomSheet. See [BottomSheetBehavior.State] for more details.
 */

abstract class AbsMultitaskingBottomSheet : CoordinatorLayout {

    companion object {
        private const val TAG = "AbsMultitaskingBottomSheet"
        private const val DEFAULT_PEEK_HEIGHT = 800
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback

    private val bottomSheetBehavior: BottomSheetBehavior<ViewGroup>

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * All three constructors end here, so the behavior and its callback exist before inflation
     * finishes, but the behavior controls no view until attachBehavior runs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val behavior = ZmMultitaskingBottomSheetBehavior<ViewGroup>()
        // The peek height is in pixels, and passing true lets the behavior animate the change if
        // the sheet is already laid out.
        behavior.setPeekHeight(DEFAULT_PEEK_HEIGHT, true)
        // Hideable must be on for STATE_HIDDEN, which is the initial state and the target of
        // closeBottomSheet and release.
        behavior.setHideable(true)
        // Int.MAX_VALUE lifts the behavior's width limit so the sheet can take the full parent
        // width.
        behavior.setMaxWidth(Int.MAX_VALUE)
        // set initial state
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior = behavior
        Logger.d(TAG, "init called")
        // The callback is kept in a field so release can unregister this same instance.
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slidePercent: Float) {
                handleBottomSheetSlide(bottomSheet, slidePercent)
            }

            override fun onStateChanged(bottomSheet: View, state: Int) {
                handleBottomSheetStateChanged(bottomSheet, state)
            }
        }
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    override fun onFinishInflate() {
        Logger.d(TAG, "onFinishInflate() called")
        super.onFinishInflate()
        attachBehavior()
    }

    private fun attachBehavior() {
        // getBottomSheetRootViewGroup is called from onFinishInflate, so subclasses must be able
        // to return the view as soon as inflation ends.
        val rootView = getBottomSheetRootViewGroup()
        // The cast only succeeds when the root is a direct child of this CoordinatorLayout; any
        // other parent's layout params make it throw ClassCastException.
        rootView.layoutParams = (rootView.layoutParams as CoordinatorLayout.LayoutParams).apply {
            behavior = bottomSheetBehavior
        }
    }
    // Handler methods
    private fun handleBottomSheetStateChanged(bottomSheet: View, newState: Int) {
        Logger.d(TAG, "handleBottomSheetStateChanged() called, bottomSheet = " + bottomSheet + ", newState = " + newState)
        // Subclasses see state changes and slides only through these hooks, after the log line.
        onBottomSheetStateChanged(bottomSheet, newState)
    }

    private fun handleBottomSheetSlide(bottomSheet: View, slidePercent: Float) {
        Logger.d(TAG, "handleBottomSheetSlide() called, bottomSheet = " + bottomSheet + ", slideOffset = " + slidePercent)
        onBottomSheetSlide(bottomSheet, slidePercent)
    }

    /**
     * Show the BottomSheet in the collapsed state
     */

    fun show() {
        // Delegates to openBottomSheet, so a subclass override of that method also changes what
        // show does.
        openBottomSheet()
    }

    /**
     * Bottom sheet state management
     */

    open fun openBottomSheet() {
        Logger.d(TAG, "openBottomSheet() called")
        // open to collapsed state
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    open fun expandBottomSheetToFullScreen() {
        Logger.d(TAG, "expandBottomSheetToFullScreen() called")
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun closeBottomSheet() {
        Logger.d(TAG, "closeBottomSheet() called")
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun isBottomSheetExpanded(): Boolean = bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED

    fun isBottomSheetCollapsed(): Boolean = bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Bottom sheet properties
     */
    protected var bottomSheetState: Int
        get() = bottomSheetBehavior.state
        set(state) {
            // Any int outside the six BottomSheetBehavior state constants is logged as an error
            // and ignored, leaving the current state unchanged.
            if (!isValidState(state)) {
                Logger.e(TAG, "setBottomSheetState(state: Int) called with invalid state: $state")
                return
            }
            bottomSheetBehavior.state = state
            Logger.d(TAG, "setBottomSheetState(state: Int) called, state = $state")
        }

    private fun isValidState(state: Int): Boolean = state in setOf(
        BottomSheetBehavior.STATE_COLLAPSED,
        BottomSheetBehavior.STATE_HIDDEN,
        BottomSheetBehavior.STATE_EXPANDED,
        BottomSheetBehavior.STATE_DRAGGING,
        BottomSheetBehavior.STATE_SETTLING,
        BottomSheetBehavior.STATE_HALF_EXPANDED
    )

    var peekHeight: Int
        get() = bottomSheetBehavior.getPeekHeight()
        set(peekHeight) {
            Logger.d(TAG, "setPeekHeight() called")
            // Unlike the constructor, this uses the one-argument setPeekHeight, so the change is
            // not animated.
            bottomSheetBehavior.setPeekHeight(peekHeight)
        }

    fun setSkipCollapsed(skip: Boolean) {
        Logger.d(TAG, "setSkipCollapsed() called")
        // With skip set, collapsing is bypassed when the sheet is dragged down from expanded, so
        // openBottomSheet's collapsed target is the state that code bypasses.
        bottomSheetBehavior.setSkipCollapsed(skip)
    }

    fun isBottomSheetHidden(): Boolean {
        val state = bottomSheetBehavior.state
        val hidden = state == BottomSheetBehavior.STATE_HIDDEN
        Logger.d(TAG,"[isBottomSheetHidden] result:$hidden, state:$state")
        return hidden
    }

    /**
     * Half-expanded, hidden, dragging and settling all give false; only collapsed and expanded
     * count as settled.
     */
    fun isBottomSheetSettled(): Boolean = isBottomSheetCollapsed() || isBottomSheetExpanded()

    /**
     * Template methods for subclasses to implement
     */

    /**
     * Get the root ViewGroup of the bottom sheet content that will be attached to the behavior.
     */
    protected abstract fun getBottomSheetRootViewGroup(): ViewGroup
    
    protected abstract fun onBottomSheetStateChanged(bottomSheet: View, newState: Int)

    protected abstract fun onBottomSheetSlide(bottomSheet: View, slidePercent: Float)

    protected open fun release() {
        Logger.d(TAG, "release() called")
        // The callback is removed before hiding, so subclasses get no onBottomSheetStateChanged
        // call for this final hide. Overrides should call super so the callback is still detached.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
