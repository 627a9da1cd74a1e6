package us.zoom.prism.bottomsheet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.UiThread
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import us.zoom.prism.extension.setInsetsListener
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.prism.utils.StatusBarHelper
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismBottomSheetLayoutBinding

/**
 * A base class for bottom sheet dialogs that provides consistent styling and behavior with optional extras.
 */
open class ZMPrismBottomSheetDialog @JvmOverloads constructor(context: Context, theme: Int = 0) : BottomSheetDialog(context, resolveTheme(context, theme)) {

    /**
     * A non-zero theme passed to the constructor is used as is; 0 falls back to the theme
     * attribute, then to the default style.
     */
    companion object {

        private val DEFAULT_THEME_ATTR = R.attr.ZMPrismBottomSheetDialogTheme
        private val DEFAULT_THEME_RES = R.style.ZMPrismBottomSheetDialog_Modal_EdgeToEdge

        /**
         * Use [MATCH_MAX_HEIGHT] instead.
         */
        @Deprecated("Deprecated", ReplaceWith("MATCH_MAX_HEIGHT"))
        const val MATCH_PARENT = FrameLayout.LayoutParams.MATCH_PARENT

        /**
         * Value that instructs to match the max height or the content.
         */
        const val MATCH_MAX_HEIGHT = FrameLayout.LayoutParams.MATCH_PARENT

        /**
         * Value that instructs to wrap the height of the content.
         */
        const val WRAP_CONTENT = FrameLayout.LayoutParams.WRAP_CONTENT

        /**
         * Apply the theme required by the dialog if the [themeId] is not preemptively overridden.
         *
         * If the [themeId] is 0, the theme is resolved from [DEFAULT_THEME_ATTR], with
         * [DEFAULT_THEME_RES] as a fallback.
         */
        private fun resolveTheme(context: Context, themeId: Int) = when (themeId) {
            0 -> {
                val theme = TypedValue()
                // With resolveRefs set to true, resourceId holds the style the attribute points
                // to.
                if (context.theme.resolveAttribute(DEFAULT_THEME_ATTR, theme, true)) {
                    theme.resourceId
                } else {
                    DEFAULT_THEME_RES
                }
            }

            else -> {
                themeId
            }
        }
    }

    fun interface InsetsListener {
        fun onInsetsChanged(insets: WindowInsetsCompat)
    }

    /**
     * Background drawable of the bottom sheet that will be initialized to the traditional background drawable of
     * the bottom sheet.
     */
    private var backgroundDrawable: Drawable? = null

    /**
     * The cast is nullable because getSystemService may return null.
     */
    private val accessibilityManager: AccessibilityManager? = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    private val decorLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // The sheet view inside the material dialog may not exist until a layout pass. Its
        // background is captured here so a tint set earlier through setBackgroundTint is applied
        // once it appears.
        override fun onGlobalLayout() {
            // no need to update if the background drawable is already found.
            if (backgroundDrawable != null) {
                window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                return
            }

            // The sheet is not laid out yet, so the listener stays registered and tries again on
            // the next layout.
            val bottomSheet = findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet) ?: return
            backgroundDrawable = bottomSheet.background
            backgroundTint?.let { backgroundDrawable?.setTintList(it) }

            // no need to sustain the observer once the drawable is found.
            window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }

    private val root: ZMPrismLinearLayout
    private val contentContainer: ZMPrismFrameLayout
    private val dragHandleView: ZMPrismBottomSheetDragHandleView
    private val topBar: ZMPrismDefaultTopBar

    private var insetsListener: InsetsListener? = null
    private var dragHandleVisibility = View.VISIBLE
    private var dragHandleVisible = true
    private var contentHeight = WRAP_CONTENT
    private var backgroundTint: ColorStateList? = null
    private var peekHeightPending = false
    private var insets: WindowInsetsCompat? = null

    /**
     * The margin applied between the bottom sheet and the top of the screen.
     */
    private var topMargin: Int =
        context.resources.getDimensionPixelSize(R.dimen.zm_prism_bottom_sheet_default_top_margin)

    /**
     * Strings and descriptions of the different states for accessibility.
     */
    private var accessibilityStrings: BottomSheetStateAnnouncer = ResourceBottomSheetStateAnnouncer(context)

    /**
     * The binding fields must be assigned before setupWindowInsets and setPeekHeightPending, which
     * read root and the drag handle.
     */
    init {
        val binding = ZmPrismBottomSheetLayoutBinding.inflate(layoutInflater)

        root = binding.root
        dragHandleView = binding.dragHandleView
        contentContainer = binding.contentContainer
        topBar = binding.topBar
        dragHandleView.visibility = dragHandleVisibility

        setupWindowInsets()
        behavior.addBottomSheetCallback(createBottomSheetCallback())
        if (edgeToEdgeEnabled) {
            window?.apply {
                navigationBarColor = Color.TRANSPARENT
                StatusBarHelper.applyEdgeToEdge(context, this)
            }
        }
        // peekHeightPending starts false, so this call takes effect: it posts a peek height update
        // and disables the drag handle.
        setPeekHeightPending(true)
        setTitle(" ")
    }

    /**
     * While the peek height is pending, every layout of root copies its current height into the
     * behavior's peek height.
     */
    private val contentLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (peekHeightPending) {
            updatePeekHeight()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both listeners are registered on attach and removed on detach, so none outlives the
        // window.
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(decorLayoutListener)
        root.viewTreeObserver.addOnGlobalLayoutListener(contentLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(decorLayoutListener)
        root.viewTreeObserver.removeOnGlobalLayoutListener(contentLayoutListener)
    }

    override fun setContentView(layoutResID: Int) {
        // The content goes inside root, and root is what the dialog receives, which keeps the drag
        // handle and top bar around any content.
        super.setContentView(attachContent(layoutResId = layoutResID))
        updateContentHeight()
    }

    override fun setTitle(title: CharSequence?) {
        // an empty title is replaced by a blank one.
        val correctTitle = if (title.isNullOrEmpty()) " " else title
        super.setTitle(correctTitle)
    }

    override fun dismiss() {
        // the bottom sheet callback skips the hidden state, so announce it here.
        announceState(BottomSheetBehavior.STATE_HIDDEN)
        super.dismiss()
    }

    override fun setContentView(view: View) {
        super.setContentView(attachContent(contentView = view))
        updateContentHeight()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(attachContent(contentView = view, params = params))
        updateContentHeight()
    }

    /**
     * Define the visibility of the drag handle.
     * @param visible flag used to determine the visibility of the drag handle.
     */
    @Deprecated(
        message = "This API is ambiguous.",
        replaceWith = ReplaceWith(expression = "dragHandleViewVisibility"),
    )
    fun setDragHandleVisible(visible: Boolean) {
        dragHandleVisible = visible
        // INVISIBLE keeps the handle's space in the layout, unlike GONE.
        setDragHandleVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Set the content's height.
     *
     * @param contentHeight The value (in PX) of the content's height. Accepted values:
     * - [WRAP_CONTENT]
     * - [MATCH_PARENT]
     * - [MATCH_MAX_HEIGHT]
     */
    fun setContentHeight(contentHeight: Int) {
        // This only has an effect once root has layout params; otherwise the value is applied by
        // the next setContentView or insets change.
        this.contentHeight = contentHeight
        updateContentHeight()
    }

    /**
     * Set the top margin (in PX) applied between the bottom sheet and the top of the screen.
     */
    fun setTopMargin(margin: Int) {
        // Recomputes only on a real change, since updateMaxHeight rewrites the behavior's max
        // height.
        if (topMargin != margin) {
            topMargin = margin

            // The max height of the bottom sheet might have changed. Need to update it.
            updateMaxHeight()
        }
    }

    /**
     * Return whether the peek height update is pending.
     */
    fun isPeekHeightPending(): Boolean = peekHeightPending

    /**
     * Set the color to use as a background for the bottom sheet wrapper.
     * @param color the color int to use as the background.
     */
    fun setBackgroundColor(@ColorInt color: Int) = setBackgroundTint(ColorStateList.valueOf(color))

    /**
     * Enable or disable the dragging of the bottom sheet using the drag handle view.
     * @param enable flag used to determine if the drag handle can be used for dragging.
     */
    fun setDragHandleEnabled(enable: Boolean) {
        dragHandleView.isEnabled = enable
    }

    /**
     * Update the visibility of the drag handle view.
     * @param visibility the new visibility of the drag handle view.
     */
    fun setDragHandleVisibility(visibility: Int) {
        this.dragHandleVisibility = visibility
        dragHandleView.visibility = visibility
    }

    /**
     * Defines whether the peek height is pending.
     * @param pending flag used to determine whether the peek height is pending.
     */
    fun setPeekHeightPending(pending: Boolean) {
        // Repeating the current value is ignored. The update is posted so it reads root.height
        // after layout. The drag handle is disabled while pending and enabled again when it is off.
        if (peekHeightPending != pending) {
            peekHeightPending = pending
            root.post {
                updatePeekHeight()
            }
            setDragHandleEnabled(!pending)
        }
    }

    /**
     * Set the descriptions of the different states for accessibility.
     * - [BottomSheetStateAnnouncer] is the default implementation
     *
     * @param accessibilityStrings The new descriptions of the different states for accessibility.
     */
    fun setAccessibilityStrings(accessibilityStrings: BottomSheetStateAnnouncer) {
        this.accessibilityStrings = accessibilityStrings
    }

    /**
     * Set and [InsetsListener] which gets notified on window insets changes.
     *
     * @param insetsListener The new [InsetsListener].
     */
    fun setInsetsListener(insetsListener: InsetsListener?) {
        this.insetsListener = insetsListener
    }

    /**
     * Applies a tint to the background drawable of the bottom sheet.
     */
    fun setBackgroundTint(color: ColorStateList?) {
        // The tint is stored so decorLayoutListener can apply it if the sheet background has not
        // been captured yet.
        backgroundTint = color
        backgroundDrawable?.setTintList(color)
    }

    /**
     * Listen to the window insets of the decor view and propagate the result to the [insetsListener].
     */
    private fun setupWindowInsets() {
        window?.decorView?.setInsetsListener { _, receivedInsets, _ ->
            insets = receivedInsets

            // As we cannot detect when the window inset changes are coming from, the simplest way would be to always
            // reset the height of the bottom sheet if the current height is [MATCH_MAX_HEIGHT].
            updateMaxHeight()
            // This runs after updateMaxHeight because fitContentToMaxHeight sizes root from
            // behavior.maxHeight.
            updateContentHeight()

            insetsListener?.onInsetsChanged(receivedInsets)
        }
    }

    /**
     * Create the [BottomSheetBehavior.BottomSheetCallback] to be attached to the [behavior].
     */
    private fun createBottomSheetCallback() = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // The hidden state is announced from dismiss instead, so it is skipped here to avoid a
            // second announcement.
            if (newState != BottomSheetBehavior.STATE_HIDDEN) {
                announceState(newState)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // no op
        }
    }

    /**
     * Update the max height of the behavior depending on the layout height and window parameters.
     */
    @UiThread
    private fun updateMaxHeight() {
        val windowHeight = window?.decorView?.height ?: return
        // Before the decor view is laid out its height is 0, so the previous max height is kept.
        if (windowHeight <= 0) return
        val maxHeight = windowHeight - topMargin
        val maxInsets = insets?.getInsets(WindowInsetsCompat.Type.systemBars())

        // If edge to edge is disabled, subtract the systems bars to the max height to prevent the bottom sheet to
        // overlay them. In the case the edge to edge is enabled, this substraction is being handled in
        // [fitContentToMaxHeight].
        val newMaxHeight = if (edgeToEdgeEnabled || maxInsets == null) {
            maxHeight
        } else {
            // For example, a window of 2400 with topMargin 100 gives 2300; with a top inset of 80
            // and a bottom inset of 120 the result is 2100.
            maxHeight - (maxInsets.top + maxInsets.bottom)
        }

        behavior.maxHeight = newMaxHeight
    }

    /**
     * Update the visible height of the content.
     */
    @UiThread
    private fun updateContentHeight() {
        // Root has no layout params until setContentView has attached it, so nothing happens
        // before then.
        val layoutParams = root.layoutParams ?: return
        if (contentHeight == MATCH_MAX_HEIGHT) {
            fitContentToMaxHeight()
        } else {
            layoutParams.height = contentHeight
            root.layoutParams = layoutParams
            root.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Match the peek height of the bottom sheet to the new layout height.
     */
    @UiThread
    private fun updatePeekHeight() {
        // If root has not been laid out yet, this sets a peek height of 0.
        behavior.peekHeight = root.height
    }

    /**
     * Match the [contentHeight] to the max height behavior parameter.
     * The scroll view will be adjusted to fill the whole area thanks to extra padding and height updates taking the
     * current insets into account.
     */
    @UiThread
    private fun fitContentToMaxHeight() {
        val windowHeight = window?.decorView?.height ?: return

        val layoutParams = root.layoutParams ?: return

        val maxInsets = insets?.getInsets(WindowInsetsCompat.Type.systemBars())

        if (edgeToEdgeEnabled) {
            // If the bottom sheet has been truncated due to the absence of the top bottom, define additional padding
            // to the sheet is not truncated.
            if (maxInsets != null) {
                // The gap above the sheet already covers part of the top inset. For example, a
                // window of 2400 with max height 2300 gives a gap of 100; a top inset of 80
                // becomes 0 and a bottom inset of 120 gives padding 120. With a gap of 40, the
                // padding becomes 40 + 120 = 160.
                val insetsTopDiff = windowHeight - behavior.maxHeight
                val topInset = (maxInsets.top - insetsTopDiff).coerceAtLeast(0)
                val bottomInset = maxInsets.bottom

                root.setPadding(0, 0, 0, topInset + bottomInset)
            }
        } else {
            // No extra padding is needed without edge to edge.
            root.setPadding(0, 0, 0, 0)
        }
        // Root always takes the full max height here; the padding above keeps the content clear of
        // the system bars.
        layoutParams.height = behavior.maxHeight
        root.layoutParams = layoutParams
    }

    /**
     * Announce the new state of the bottom sheet for accessibility.
     * @param newState the new state of the bottom sheet to announce.
     */
    private fun announceState(newState: Int) {
        // Nothing is sent while the dialog is not showing or accessibility is off.
        if (!isShowing) return
        val accessibilityManager = accessibilityManager ?: return
        if (!accessibilityManager.isEnabled) return

        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        // States other than these four return without sending an event.
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> event.text.add(accessibilityStrings.hiddenDescription())
            BottomSheetBehavior.STATE_COLLAPSED -> event.text.add(accessibilityStrings.collapsedDescription())
            BottomSheetBehavior.STATE_EXPANDED -> event.text.add(accessibilityStrings.expandedDescription())
            BottomSheetBehavior.STATE_HALF_EXPANDED -> event.text.add(accessibilityStrings.halfExpandedDescription())
            else -> return
        }
        accessibilityManager.sendAccessibilityEvent(event)
    }

    /**
     * Replaces any previous content. A layout id is inflated only when no view is given; with
     * neither, the container stays empty. Root is returned so callers pass the wrapper to
     * super.setContentView.
     */
    private fun attachContent(
        @LayoutRes layoutResId: Int = 0,
        contentView: View? = null,
        params: ViewGroup.LayoutParams? = null,
    ): View {
        contentContainer.removeAllViews()

        val view = if (layoutResId != 0 && contentView == null) {
            layoutInflater.inflate(layoutResId, contentContainer, false)
        } else {
            contentView
        }

        view?.let {
            if (params == null) {
                contentContainer.addView(it)
            } else {
                contentContainer.addView(it, params)
            }
        }

        return root
    }

    fun getDragHandleVisibility(): Int = dragHandleVisibility

    fun getContentHeight(): Int = contentHeight

    fun getTopMargin(): Int = topMargin

    @Deprecated(
        message = "This API is ambiguous.",
        replaceWith = ReplaceWith(expression = "dragHandleViewVisibility"),
    )
    fun isDragHandleVisible(): Boolean = dragHandleVisible

    fun getAccessibilityStrings(): BottomSheetStateAnnouncer = accessibilityStrings

    fun getTopBar(): ZMPrismDefaultTopBar = topBar

    fun getInsetsListener(): InsetsListener? = insetsListener
}
