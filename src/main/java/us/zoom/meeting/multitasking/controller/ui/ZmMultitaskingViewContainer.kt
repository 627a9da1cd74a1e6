/*
 * Hosts a bottom sheet view for multitasking content in the meeting screen. It inflates a layout
 * with a pull bar, a top bar slot, a content area, a cohost tip and a loading hint, and plugs in a
 * MultitaskingContainer along with that container's top bar. When the base class reports a new
 * state or a slide, it resizes itself and the content area from the screen height and the
 * controller's image tip height, and can push a layout size to MultitaskingManager's controller.
 * It keeps the pull bar's accessibility actions in step, then forwards each state to the content
 * container and to an optional listener. The flags firstSlide, needsFullHeight, pendingLayout and
 * lastSlideOffset carry state from one callback to the next.
 */
package us.zoom.meeting.multitasking.controller.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.meeting.multitasking.controller.MultitaskingContainerStateListener
import us.zoom.meeting.multitasking.controller.MultitaskingManager
import us.zoom.prism.button.ZMPrismButton
import us.zoom.uicommon.interfaces.ContainerStateController
import us.zoom.uicommon.interfaces.MultitaskingContainer
import us.zoom.uicommon.interfaces.ToolbarItemClickListener
import us.zoom.uicommon.interfaces.TopBarView
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmBottomSheetContainerBinding

/**
 * Supplies its own root through getBottomSheetRootViewGroup and reacts to the base class's
 * onBottomSheetStateChanged and onBottomSheetSlide callbacks. Every height here starts from
 * getScreenHeight, which reads a different source in portrait and in landscape.
 */
class ZmMultitaskingViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbsMultitaskingBottomSheet(context, attrs, defStyleAttr) {

    companion object {
        private const val logTag = "ZmMultitaskingViewContainer"

        /**
         * Portrait peek height as a share of screen height: on a 2000 px screen, updatePeekHeight
         * sets 1300.
         */
        private const val peekRatio = 0.65f
        /**
         * Used only for the loading hint height, so a 2000 px screen gives a 1000 px hint.
         */
        private const val expandRatio = 0.5f
        /**
         * Passed to AccessibilityUtils.requestAccessibilityFocus when focus moves to the root.
         */
        private const val animationDurationMs = 200L
        /**
         * Soft input heights below this are treated as a closed keyboard, and the content area
         * gets its unreduced height back.
         */
        private const val softInputThreshold = 100
    }

    /**
     * Replaced in setIMultitaskingBottomSheet and cleared in releaseCallbacks, which also detaches
     * bottomSheetCallback from it.
     */
    private var contentContainer: MultitaskingContainer? = null
    /**
     * Created once in init and handed to each new content container. After release it stays null,
     * so content set later receives a null callback.
     */
    private var bottomSheetCallback: ContainerStateController? = null
    private var topBarView: TopBarView? = null
    /**
     * Registered on the top bar only when the title container stays visible, and removed again in
     * releaseCallbacks.
     */
    private var stateCallback: ToolbarItemClickListener? = null
    private var containerStateListener: MultitaskingContainerStateListener? = null

    /**
     * Cached after the top bar is set up and used as the format argument of the accessibility
     * strings. It is null when there is no top bar.
     */
    private var topBarTitle: String? = null
    /**
     * Ids returned by addAccessibilityAction in init. replaceAccessibilityAction reuses them to
     * swap the labels and commands of the same two actions.
     */
    private var fullscreenActionId: Int = 0
    private var hideActionId: Int = 0

    /**
     * Inflated without a parent. init adds the root as this view's child.
     */
    private val binding = ZmBottomSheetContainerBinding.inflate(LayoutInflater.from(context))

    private val rootLayout = binding.root
    private val pullBarContainer = binding.pullBarContainer
    private val titleContainer = binding.multitaskingTitleContainer
    private val bottomSheetContentContainer = binding.bottomSheetContentContainer
    private val rootContainer = binding.containerRoot

    /**
     * The Got it button is wired once, here. The tip is hidden whenever resetBottomSheetContent
     * runs.
     */
    private val cohostTipContainer = (binding.newCohostTip as FrameLayout).apply {
        findViewById<ZMPrismButton>(R.id.btn_got_it).setOnClickListener { onGotItClicked(it) }
    }

    // Loading hint view
    private val loadingHintView = binding.fragmentLoadingText

    /**
     * Reset to true on every state change, so the first slide of the next drag sets this view back
     * to half screen and resizes the loading hint.
     */
    private var firstSlide = true
    /**
     * True at start, after expandToScreenHeight and after release; cleared by
     * updateLoadingHintHeight. While true, the loading hint is shown on the next slide and
     * changeContentContainerSize2 subtracts the image tip height outside portrait full screen.
     */
    private var needsFullHeight = true
    /**
     * Previous clamped slide offset at or below zero. It starts at -1, so the first comparison
     * never adds the increment.
     */
    private var lastSlideOffset = -1f
    /**
     * Set by handleConfigurationChanged and consumed by the next state change other than NONE,
     * which then pushes a fresh size to the controller.
     */
    private var pendingLayout = false

    /**
     * Adds the inflated root, applies the orientation-based peek height and skip-collapsed
     * setting, hides the loading hint, builds both callbacks and registers the two pull bar
     * actions whose ids setAccessibility later replaces.
     */
    init {
        addView(rootLayout)
        applyInitialLayout()
        initStateCallback()
        initTopBarCallback()
        initAccessibilityActions()
    }

    /**
     * Update loading hint height to half of the screen height
     */
    private fun updateLoadingHintHeight() {
        // The hint height is reset on every first slide, but the hint is shown only once per
        // needsFullHeight cycle. Clearing the flag also stops the image tip subtraction in
        // changeContentContainerSize2.
        val heightLayoutParams = loadingHintView.layoutParams
        heightLayoutParams.height = (getScreenHeight() * expandRatio).toInt()
        loadingHintView.layoutParams = heightLayoutParams
        if (needsFullHeight) {
            setLoadingHintVisibility(true)
            needsFullHeight = false
        }
    }

    private fun initStateCallback() {
        // enter sizes the content area with the HALF_SCREEN path and hides the loading hint; exit
        // closes the sheet. getHeightFor ignores its argument and returns the content area's
        // current height, and getHeight returns the image tip height. isStateSupported also writes
        // the converted state into bottomSheetState, so asking moves the sheet; NONE fails
        // conversion, is logged and returns false.
        bottomSheetCallback = object : ContainerStateController {
            override fun enter() {
                changeContentContainerSize2(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
                setLoadingHintVisibility(false)
            }

            override fun exit() {
                closeBottomSheet()
            }

            override fun getHeightFor(state: ZmMultitaskingContainerStateEnum): Int {
                return bottomSheetContentContainer.layoutParams.height
            }

            override fun getState(): ZmMultitaskingContainerStateEnum {
                return getMultitaskingContainerState()
            }

            override fun getHeight(): Int {
                val controller = MultitaskingManager.getController()
                return controller.getImageTipHeight()
            }

            override fun isStateSupported(screenState: ZmMultitaskingContainerStateEnum): Boolean {
                return screenState
                    .toResult()
                    .onFailure { error -> Logger2.info(logTag, "Failed to convert state: ${error.message}") }
                    .onSuccess { bottomSheetState = it }
                    .isSuccess
            }
        }
    }

    private fun initTopBarCallback() {
        // Only action 0 closes the sheet. Every other action value is ignored.
        stateCallback = ToolbarItemClickListener { action ->
            if (action == 0) {
                closeBottomSheet()
            }
        }
    }

    private fun initAccessibilityActions() {
        // Initial labels use the participants string as their argument. setAccessibility replaces
        // them with labels built from topBarTitle.
        val moreTipText = context.getString(R.string.zm_lbl_participants)
        fullscreenActionId = ViewCompat.addAccessibilityAction(
            pullBarContainer,
            context.getString(R.string.zm_ax_multitasking_container_make_fullscreen_553564, moreTipText),
            createStateCommand(BottomSheetBehavior.STATE_EXPANDED),
        )
        hideActionId = ViewCompat.addAccessibilityAction(
            pullBarContainer,
            context.getString(R.string.zm_ax_multitasking_container_hide_553564, moreTipText),
            createStateCommand(BottomSheetBehavior.STATE_HIDDEN),
        )
    }

    /**
     * Init top bar
     */
    private fun initBottomSheetTopBar2() {
        if (context != null) {
            // Null when no content container is set, which leads to the hidden-title branch below.
            topBarView = contentContainer?.onGetTopbarView(context)
        } else {
            Logger2.error(logTag, "initBottomSheetTopBar() called, context is null")
        }

        // Drops any previous top bar before adding the new one. A TopBarView that is not a View is
        // not shown, but the branches below still treat it as present.
        titleContainer.removeAllViews()
        if (topBarView is View) {
            titleContainer.addView(topBarView as View)
        } else {
            Logger2.info(logTag,"initBottomSheetTopBar() called, mIMultitaskingBottomSheetTopBar is not View")
        }

        topBarView?.let {
            // Hide the title bar for the AI Companion top bar
            if (StringUtils.isSameString(it.getTopBarTitle(), context.resources.getString(R.string.zm_ai_companion_576027))) {
                titleContainer.visibility = View.GONE
                Logger2.info(logTag,"initBottomSheetTopBar() called, mIMultitaskingBottomSheetTopBar is AicPlusMultiTaskFragment")
            } else {
                titleContainer.visibility = View.VISIBLE
                it.addListener(stateCallback)
                // Kept hidden until notifyTopBarReady shows it on the next state change.
                it.hide()
            }
        } ?: run {
            titleContainer.visibility = View.GONE
            Logger2.info(logTag, "initBottomSheetTopBar() called, mIMultitaskingBottomSheetTopBar is null")
        }
    }

    // Apply initial layout
    private fun applyInitialLayout() {
        updatePeekHeight()
        updateSkipCollapsed()
        setLoadingHintVisibility(false)
    }

    /**
     * Set container accessibility
     */
    private fun setAccessibility(state: Int) {
        // Does nothing while accessibility is off. In the expanded and collapsed states, it builds
        // a description from the state and the title, moves focus to the root and rewrites the
        // pull bar actions so the first toggles to the other size. The hidden state clears the
        // description and announces the change, and any other state is ignored.
        if (!AccessibilityUtils.isAccessibilityEnabled(context)) {
            return
        }

        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                val fullScreenStateText =
                    context.getString(R.string.zm_ax_multitasking_container_expanded_fullscreen_state_553564)
                val multitaskingModeText =
                    context.getString(R.string.zm_ax_multitasking_container_multitasking_mode_553564, topBarTitle)
                rootLayout.contentDescription = "$fullScreenStateText, $multitaskingModeText"
                requestRootAccessibilityFocus()
                // In the expanded state, the fullscreen slot becomes a make-half-screen action
                // that sets STATE_COLLAPSED.
                replaceAccessibilityAction(
                    pullBarContainer,
                    fullscreenActionId,
                    context.getString(R.string.zm_ax_multitasking_container_make_halfscreen_553564, topBarTitle),
                    BottomSheetBehavior.STATE_COLLAPSED,
                )
                replaceAccessibilityAction(
                    pullBarContainer,
                    hideActionId,
                    context.getString(R.string.zm_ax_multitasking_container_hide_553564, topBarTitle),
                    BottomSheetBehavior.STATE_HIDDEN,
                )
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                val halfScreenStateText =
                    context.getString(R.string.zm_ax_multitasking_container_expanded_halfscreen_state_553564)
                val multitaskingModeText =
                    context.getString(R.string.zm_ax_multitasking_container_multitasking_mode_553564, topBarTitle)
                rootLayout.contentDescription = "$halfScreenStateText, $multitaskingModeText"
                requestRootAccessibilityFocus()
                // In the collapsed state, the same slot goes back to a make-fullscreen action that
                // sets STATE_EXPANDED.
                replaceAccessibilityAction(
                    pullBarContainer,
                    fullscreenActionId,
                    context.getString(R.string.zm_ax_multitasking_container_make_fullscreen_553564, topBarTitle),
                    BottomSheetBehavior.STATE_EXPANDED,
                )
                replaceAccessibilityAction(
                    pullBarContainer,
                    hideActionId,
                    context.getString(R.string.zm_ax_multitasking_container_hide_553564, topBarTitle),
                    BottomSheetBehavior.STATE_HIDDEN,
                )
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                rootLayout.contentDescription = ""
                AccessibilityUtils.announceForAccessibility(
                    rootLayout,
                    R.string.zm_ax_multitasking_container_hidden_state_504642,
                )
            }
        }
    }

    /**
     * Set container size
     * Sets the height of this container; the content container height is set separately.
     */
    private fun setContainerSize(state: ZmMultitaskingContainerStateEnum) {
        changeContainerSize2(state)
    }

    private fun setLoadingHintVisibility(isVisibility: Boolean) {
        loadingHintView.isVisible = isVisibility
    }

    private fun notifyTopBarReady() {
        topBarView?.show()
    }

    /**
     * Reset bottom sheet content state
     */
    private fun resetBottomSheetContent() {
        // Runs when new content is set, when a pending layout lands on hidden, and on release. It
        // empties the title slot, hides the title and cohost tip, and detaches the old callbacks.
        titleContainer.removeAllViews()
        titleContainer.visibility = View.GONE
        cohostTipContainer.visibility = View.GONE
        releaseCallbacks()
    }

    /**
     * Expand container to full screen height
     */
    private fun expandToScreenHeight() {
        // Sets this view's own height to the full screen height, then re-arms needsFullHeight so
        // the next slide shows the loading hint again.
        val params = layoutParams
        params.height = getScreenHeight()
        layoutParams = params

        needsFullHeight = true
    }

    /**
     * Request accessibility focus
     */
    private fun requestRootAccessibilityFocus() {
        if (!AccessibilityUtils.isAccessibilityEnabled(context)) {
            return
        }

        // Making the root focusable in touch mode lets requestFocus succeed in touch mode before
        // accessibility focus is requested.
        rootLayout.isFocusableInTouchMode = true
        rootLayout.requestFocus()
        AccessibilityUtils.requestAccessibilityFocus(rootLayout, animationDurationMs)
    }

    private fun updatePeekHeight() {
        // In landscape, peekHeight is left at whatever it was before.
        if (UiUtils.isPortrait(context)) {
            peekHeight = (getScreenHeight() * peekRatio).toInt()
        }
    }

    private fun updateSkipCollapsed() {
        // Passes false in portrait and true in landscape to setSkipCollapsed.
        if (UiUtils.isPortrait(context)) {
            setSkipCollapsed(false)
        } else {
            setSkipCollapsed(true)
        }
    }

    override fun getBottomSheetRootViewGroup(): ViewGroup {
        return rootLayout
    }

    /**
     * Maps the live base-class state. Intermediate values such as dragging or settling become
     * NONE, matching convertToState.
     */
    fun getMultitaskingContainerState(): ZmMultitaskingContainerStateEnum {
        val bottomSheetState = this.bottomSheetState
        Logger2.info(logTag,"getMultitaskingContainerState() called, bottomSheetState = $bottomSheetState")
        return when (bottomSheetState) {
            BottomSheetBehavior.STATE_EXPANDED -> ZmMultitaskingContainerStateEnum.FULL_SCREEN
            BottomSheetBehavior.STATE_COLLAPSED -> ZmMultitaskingContainerStateEnum.HALF_SCREEN
            BottomSheetBehavior.STATE_HIDDEN -> ZmMultitaskingContainerStateEnum.HIDDEN
            else -> ZmMultitaskingContainerStateEnum.NONE
        }
    }

    /**
     * Sets this view's height to screen minus image tip before the base class opens the sheet.
     */
    override fun openBottomSheet() {
        setContainerSize(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
        super.openBottomSheet()
    }

    /**
     * Base release runs first, then content and callbacks are detached and needsFullHeight is
     * re-armed.
     */
    public override fun release() {
        super.release()
        resetBottomSheetContent()
        bottomSheetCallback = null
        stateCallback = null
        containerStateListener = null
        needsFullHeight = true
    }

    /**
     * Calculate half screen layout size snapshot
     */
    fun calculateHalfScreenLayoutSize2(): Size {
        // Width is this view's width, and height is the root layout's top offset inside this view.
        Logger2.info(logTag,"calculateHalfScreenLayoutSize() called")
        val width = width
        val layoutSize = Size(width, rootLayout.top)
        return layoutSize
    }

    /**
     * Set container state listener
     */
    fun setIContainerState(iContainerState: MultitaskingContainerStateListener) {
        containerStateListener = iContainerState
    }

    /**
     * Set BottomSheet content
     */
    fun setIMultitaskingBottomSheet(iMultitaskingBottomSheetContentContainer: MultitaskingContainer?) {
        // Resets first so the old container's callback and the old top bar listener are removed
        // before the new ones attach. It then caches the title and applies collapsed accessibility
        // text, whatever the current state.
        resetBottomSheetContent()

        contentContainer = iMultitaskingBottomSheetContentContainer
        if (iMultitaskingBottomSheetContentContainer != null) {
            contentContainer?.setCallback(bottomSheetCallback)
        } else {
            Logger2.error(logTag,"setIMultitaskingBottomSheet() called, mIMultitaskingBottomSheetContentContainer is null")
        }

        initBottomSheetTopBar2()

        topBarTitle = topBarView?.getTopBarTitle()

        setAccessibility(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Check whether the BottomSheet is not hidden
     */
    fun isNotCollapsed(): Boolean = !isBottomSheetHidden()

    /**
     * Handle configuration changes
     */
    fun handleConfigurationChanged(config: Configuration) {
        // Marks the layout as pending so the next settled state pushes a size to the controller.
        // It then re-reads orientation for skip-collapsed and peek height and resets this view to
        // full screen height.
        pendingLayout = true
        // Hidden until the next slide shows it again
        setLoadingHintVisibility(false)
        updateSkipCollapsed()
        updatePeekHeight()
        expandToScreenHeight()
    }

    /**
     * Adjust layout when soft keyboard is shown
     */
    fun onSoftInputChanged(height: Int) {
        adjustContentForSoftInput(height)
    }

    /**
     * Release callbacks
     */
    private fun releaseCallbacks() {
        // apply keeps the old container as its receiver, so its callback is cleared before the
        // field is nulled; the top bar block below works the same way.
        contentContainer?.apply {
            setCallback(null)
            contentContainer = null
        }

        topBarView?.apply {
            removeListener(stateCallback)
            topBarView = null
        }
    }

    /**
     * With a 2000 px screen and a 120 px image tip, this view gets 1880 for half screen, 2000 for
     * full screen, and 0 for hidden or NONE.
     */
    private fun changeContainerSize2(state: ZmMultitaskingContainerStateEnum) {
        Logger2.info(logTag, "changeContainerSize(state: ZmMultitaskingContainerStateEnum) called")
        val height = getHeightForState(state)
        val params = layoutParams
        params.height = height
        layoutParams = params
    }

    private fun changeContentContainerSize2(state: ZmMultitaskingContainerStateEnum) {
        Logger2.info(logTag,"changeContentContainerSize(state: ZmMultitaskingContainerStateEnum) called")
        // The base is the sheet top minus the pull bar and the visible title. Expanded, with a
        // 2000 px view, 40 px pull bar and 100 px title, that gives 1860, or 1980 in portrait full
        // screen with a 120 px tip. Collapsed, with a 1300 px peek and needsFullHeight set, it
        // gives 1160 - 120 = 1040.
        var height = getContentContainerHeight()
        val controller = MultitaskingManager.getController()
        val imageTipHeight = controller.getImageTipHeight()
        if (UiUtils.isPortrait(context) && state == ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            height += imageTipHeight
        } else if (needsFullHeight) {
            height -= imageTipHeight
        }
        val contentContainerParams = bottomSheetContentContainer.layoutParams
        contentContainerParams.height = height
        bottomSheetContentContainer.layoutParams = contentContainerParams
    }

    /**
     * Adjust content container size when soft keyboard is shown
     */
    private fun adjustContentForSoftInput(height: Int) {
        Logger2.info("TAG", "changeContentContainerSizeWhenSoftInput() called, height = $height")
        val imageTipHeight = MultitaskingManager.getController().getImageTipHeight()
        val contentContainerParams = bottomSheetContentContainer.layoutParams
        // Example: a 1160 px content height with an 800 px keyboard and a 120 px tip gives 480
        // when collapsed and 360 otherwise. A keyboard height of 60 restores 1160.
        if (height < softInputThreshold) {
            contentContainerParams.height = getContentContainerHeight()
        } else {
            if (isBottomSheetCollapsed()) {
                contentContainerParams.height = getContentContainerHeight() - height + imageTipHeight
            } else {
                contentContainerParams.height = getContentContainerHeight() - height
            }
        }
        bottomSheetContentContainer.layoutParams = contentContainerParams
    }

    /**
     * Only offsets at or below zero reach here, because adjustDynamicLayoutSize2 returns early for
     * the rest. The height is the sheet's top, plus calculateIncrementalHeight when the offset
     * fell since the last call, meaning the sheet moved further toward hidden.
     */
    private fun calculateDynamicLayoutSize2(bottomSheet: View, ratio: Float): Size {
        Logger2.info(logTag,"calculateDynamicLayoutSize() called, ratio = $ratio")
        val width = width
        var height = height
        if (ratio <= 0f) {
            height = bottomSheet.top
            val incrementalHeight = calculateIncrementalHeight()

            // Add the incremental height only while the offset keeps decreasing
            if (lastSlideOffset > ratio) {
                height = bottomSheet.top + incrementalHeight
            }
            lastSlideOffset = ratio
        }
        val layoutSize = Size(width, height)
        return layoutSize
    }

    /**
     * Get height for specified state
     */
    private fun getHeightForState(state: ZmMultitaskingContainerStateEnum): Int {
        // Both hidden and NONE give zero height, and half screen leaves room for the image tip.
        val screenHeight = getScreenHeight()
        val imageTipHeight = MultitaskingManager.getController().getImageTipHeight()
        return when (state) {
            ZmMultitaskingContainerStateEnum.NONE -> 0
            ZmMultitaskingContainerStateEnum.FULL_SCREEN -> screenHeight
            ZmMultitaskingContainerStateEnum.HALF_SCREEN -> screenHeight - imageTipHeight
            ZmMultitaskingContainerStateEnum.HIDDEN -> 0
        }
    }

    /**
     * Create accessibility command
     */
    private fun createStateCommand(state: Int): AccessibilityViewCommand =
        AccessibilityViewCommand { _, _ ->
            bottomSheetState = state
            true
        }

    /**
     * Replace accessibility action
     */
    private fun replaceAccessibilityAction(view: View, replacedAction: Int, label: String, state: Int) {
        // The compat action built from the stored id and a null label identifies which action to
        // replace. The replacement keeps that id, so the stored ids stay valid for later swaps.
        ViewCompat.replaceAccessibilityAction(
            view,
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(replacedAction, null),
            label,
            createStateCommand(state),
        )
    }

    /**
     * Runs only while pendingLayout is set. Half screen pushes a size, and hidden pushes a size
     * and then resets the content; full screen does nothing here. The ratio is only logged
     * downstream.
     */
    private fun handleMeetingUI2(bottomSheet: View, state: ZmMultitaskingContainerStateEnum) {
        Logger2.info(logTag,"handleMeetingUI() called, state = $state")
        if (state == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
            adjustLayoutSize2(bottomSheet, 0f)
        } else if (state == ZmMultitaskingContainerStateEnum.HIDDEN) {
            adjustLayoutSize2(bottomSheet, -1f)
            resetBottomSheetContent()
        }
    }

    private fun adjustLayoutSize2(bottomSheet: View, ratio: Float) {
        val layoutSize = calculateLayoutSize2(bottomSheet, ratio)
        Logger2.info(logTag,"adjustLayoutSize() called, calculateLayoutSize = $layoutSize")
        MultitaskingManager.getController().updateSize(layoutSize)
    }

    /**
     * Positive offsets, between collapsed and expanded, are ignored. Only offsets in -1..0,
     * between hidden and collapsed, resize the meeting layout during a drag.
     */
    private fun adjustDynamicLayoutSize2(bottomSheet: View, ratio: Float) {
        if (ratio > 0f) {
            return
        }

        val layoutSize = calculateDynamicLayoutSize2(bottomSheet, ratio)
        Logger2.info(logTag,"adjustDynamicLayoutSize() called, calculateLayoutSize = $layoutSize")
        MultitaskingManager.getController().updateSize(layoutSize)
    }

    /**
     * The content container is told first, then the external listener. Both may be null.
     */
    private fun dispatchContainerState(state: ZmMultitaskingContainerStateEnum) {
        contentContainer?.notifyContainerStateChanged(state)
        containerStateListener?.notifyContainerStateChanged(state)
    }

    /**
     * Calculate layout size
     */
    private fun calculateLayoutSize2(bottomSheet: View, ratio: Float): Size {
        // Height is screen height minus a top that gains the image tip when collapsed. With a 2000
        // px screen, 1300 px peek and 120 px tip, collapsed gives top 1420 and height 580; hidden
        // gives top 0 and the full 2000.
        Logger2.info(logTag,"calculateLayoutSize() called, ratio = $ratio")
        val imageTipHeight = MultitaskingManager.getController().getImageTipHeight()
        val bottomSheetTop = getBottomSheetTop()
        val top = if (isBottomSheetCollapsed()) bottomSheetTop + imageTipHeight else bottomSheetTop
        val layoutSize = Size(
            width,
            getScreenHeight() - top,
        )
        return layoutSize
    }

    /**
     * The title height counts only while the title is visible, so the AI Companion case and the
     * no-top-bar case use the whole area under the pull bar.
     */
    private fun getContentContainerHeight(): Int {
        val pullBarHeight = pullBarContainer.height
        val titleHeight = if (titleContainer.isVisible) {
            titleContainer.height
        } else {
            0
        }
        return getBottomSheetTop() - pullBarHeight - titleHeight
    }

    /**
     * Gives this view's height when expanded and the peek height when collapsed. Hidden, dragging
     * and settling all give 0.
     */
    private fun getBottomSheetTop(): Int {
        return when {
            isBottomSheetExpanded() -> height
            isBottomSheetCollapsed() -> peekHeight
            else -> 0
        }
    }

    /**
     * Portrait height comes from the multitasking controller, landscape height from the display
     * metrics.
     */
    private fun getScreenHeight(): Int {
        return if (UiUtils.isPortrait(context)) {
            MultitaskingManager.getController().getScreenHeight()
        } else {
            UiUtils.getDisplayHeightPixels(context)
        }
    }

    /**
     * With a 2000 px screen, 120 px tip and 1300 px peek: available is 1880 and base is 580, so
     * the result is 120 * (1300 - top) / 1420 in integer math. It is 0 when collapsed at top 1300,
     * and 109 while dragging, when top reads 0.
     */
    private fun calculateIncrementalHeight(): Int {
        Logger2.info(logTag,"calculateLayoutIncrementalHeight() called")
        val screenHeight = getScreenHeight()
        val imageTipHeight = MultitaskingManager.getController().getImageTipHeight()
        val availableHeight = screenHeight - imageTipHeight
        val baseHeight = availableHeight - peekHeight
        return imageTipHeight * (availableHeight - getBottomSheetTop() - baseHeight) / (screenHeight - baseHeight)
    }

    /**
     * Same mapping as getMultitaskingContainerState, but applied to the raw state passed in by the
     * callback.
     */
    private fun convertToState(newState: Int): ZmMultitaskingContainerStateEnum {
        return when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> ZmMultitaskingContainerStateEnum.FULL_SCREEN
            BottomSheetBehavior.STATE_COLLAPSED -> ZmMultitaskingContainerStateEnum.HALF_SCREEN
            BottomSheetBehavior.STATE_HIDDEN -> ZmMultitaskingContainerStateEnum.HIDDEN
            else -> ZmMultitaskingContainerStateEnum.NONE
        }
    }

    /**
     * Inverse of convertToState. NONE has no raw state, so it fails, which makes isStateSupported
     * return false.
     */
    private fun ZmMultitaskingContainerStateEnum.toResult(): Result<Int> {
        return when (this) {
            ZmMultitaskingContainerStateEnum.FULL_SCREEN -> Result.success(BottomSheetBehavior.STATE_EXPANDED)
            ZmMultitaskingContainerStateEnum.HALF_SCREEN -> Result.success(BottomSheetBehavior.STATE_COLLAPSED)
            ZmMultitaskingContainerStateEnum.HIDDEN -> Result.success(BottomSheetBehavior.STATE_HIDDEN)
            ZmMultitaskingContainerStateEnum.NONE -> Result.failure(IllegalArgumentException("state: $this"))
        }
    }

    /**
     * Keeps offsets within -1..1, so a reported -1.2 is treated as -1.
     */
    private fun clampSlideOffset(slideOffset: Float): Float {
        return when {
            slideOffset < -1f -> -1f
            slideOffset > 1f -> 1f
            else -> slideOffset
        }
    }

    /**
     * Sets this view to the full screen height before the base class expands the sheet.
     */
    override fun expandBottomSheetToFullScreen() {
        setContainerSize(ZmMultitaskingContainerStateEnum.FULL_SCREEN)
        super.expandBottomSheetToFullScreen()
    }

    /**
     * firstSlide is re-armed for the next drag. Settled visible states resize both this view and
     * the content area, and hidden restores full screen height. Accessibility and the pending
     * layout push happen only for states other than NONE, but the top bar is shown and the state
     * is dispatched on every callback, NONE included.
     */
    override fun onBottomSheetStateChanged(bottomSheet: View, newState: Int) {
        firstSlide = true
        val state = convertToState(newState)

        if (state == ZmMultitaskingContainerStateEnum.FULL_SCREEN
            || state == ZmMultitaskingContainerStateEnum.HALF_SCREEN
        ) {
            changeContainerSize2(state)
            changeContentContainerSize2(state)
        } else if (state == ZmMultitaskingContainerStateEnum.HIDDEN) {
            expandToScreenHeight()
        }

        if (state != ZmMultitaskingContainerStateEnum.NONE) {
            setAccessibility(newState)
            if (pendingLayout) {
                handleMeetingUI2(bottomSheet, state)
                pendingLayout = false
            }
        }

        notifyTopBarReady()
        dispatchContainerState(state)
    }

    override fun onBottomSheetSlide(bottomSheet: View, slideOffset: Float) {
        // The first slide after a state change shrinks this view back to half screen and sizes the
        // loading hint, showing it if needsFullHeight is set.
        if (firstSlide) {
            setContainerSize(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
            updateLoadingHintHeight()
            firstSlide = false
        }

        // Landscape slides never resize the meeting layout.
        if (UiUtils.isPortrait(context)) {
            adjustDynamicLayoutSize2(bottomSheet, clampSlideOffset(slideOffset))
        }
    }

    /**
     * Forwards the tap to the participant list UI through the SDK container.
     */
    private fun onGotItClicked(view: View) {
        MeetingSDKMgr.getSdkContainer().universalUi.getParticipantListUi().onPlistCoachMarkGotIt(1)
    }
}
