package us.zoom.prism.layout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.core.view.children
import androidx.customview.widget.ViewDragHelper
import kotlin.annotation.AnnotationRetention
import kotlin.math.abs
import kotlin.math.atan2
import us.zoom.prism.baseview.ZMPrismViewGroup
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.extension.wrapWithTheme
import us.zoom.prism.log.PrismLog
import us.zoom.videomeetings.R

/**
 * The [ZMPrismSwipeLayout] holds one content view and two drawers of action buttons.
 * Swiping the content view to the right reveals the start drawer, swiping it to the left
 * reveals the end drawer.
 * - content view: the single child added to the layout.
 * - start drawer: a [ZMPrismLinearLayout] containing the buttons displayed when the
 *                 content view is swiped to the right.
 * - end drawer: a [ZMPrismLinearLayout] containing the buttons displayed when the
 *               content view is swiped to the left.
 *
 * To add buttons, use the [addStartButton] and [addEndButton] functions.
 */
class ZMPrismSwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ZMPrismViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val TAG = "ZMPrismSwipeLayout"

        /**
         * The fraction of a drawer's width the content view has to be swiped before it settles
         * at the open position.
         */
        private const val SETTLE_FRACTION = 0.25f

        /**
         * Tracks which drawer the content view is settled toward. It is set when a settle starts,
         * not when it ends.
         */
        private const val STATE_CLOSED = 0
        private const val STATE_START_OPEN = 1
        private const val STATE_END_OPEN = 2
    }

    @IntDef(STATE_CLOSED, STATE_START_OPEN, STATE_END_OPEN)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DrawerState

    /**
     * The drawers are laid out off-screen on either side and moved in with translationX as the
     * content is dragged.
     */
    private val startDrawer: ZMPrismLinearLayout = ZMPrismLinearLayout(context)
    private val endDrawer: ZMPrismLinearLayout = ZMPrismLinearLayout(context)

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, createDragCallback())
    private val gestureDetector: GestureDetector = GestureDetector(context, createGestureListener())

    private var isDragging = false
    /**
     * -1 means no gesture is being tracked.
     */
    private var activePointerId: Int = -1
    private var downX = 0f
    private var downY = 0f
    private var touchOnContent = false

    /**
     * Reused for every hit test to avoid allocating on each touch event.
     */
    private val hitRect = Rect()

    @DrawerState
    private var drawerState = STATE_CLOSED

    /**
     * The drawers are added first, so they are always children 0 and 1 and childCount starts at 2.
     */
    init {
        // add the two drawer layouts
        addView(startDrawer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(endDrawer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // avoid the use of padding
        super.setPadding(0, 0, 0, 0)
    }


    /**
     * Advances the settle animations started by smoothSlideViewTo and settleCapturedViewAt,
     * requesting another frame until they finish.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }

    /**
     * Start and End children go into their drawers with WRAP_CONTENT width and MATCH_PARENT
     * height, whatever they asked for. Any other child becomes the content view. Plain
     * ViewGroup.LayoutParams convert to the Content option.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        val paramsWithOption = (params as? LayoutParams) ?: LayoutParams(params)

        when (paramsWithOption.option) {
            LayoutParams.Start -> {
                startDrawer.addView(
                    child,
                    ZMPrismLinearLayout.LayoutParams(params).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    },
                )
            }

            LayoutParams.End -> {
                endDrawer.addView(
                    child,
                    ZMPrismLinearLayout.LayoutParams(params).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    },
                )
            }

            else -> {
                // The two drawers are children from init, so a third child is the content view. A
                // second content view is logged and dropped, not added.
                if (childCount >= 3) {
                    PrismLog.error(TAG, "[addView] Only one content view is supported.")
                } else {
                    super.addView(child, index, params)
                }
            }
        }
    }

    /**
     * With no buttons in either drawer, the layout never intercepts, so the content view handles
     * every touch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (startDrawer.childCount == 0 && endDrawer.childCount == 0) {
            return false
        }

        // A tap on the content while a drawer is open is consumed here, so the content never gets
        // it as a click.
        if (gestureDetector.onTouchEvent(ev)) {
            return true
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // ViewDragHelper must see ACTION_DOWN to record the initial pointer position
                // before later moves are forwarded.
                dragHelper.processTouchEvent(ev)

                // start watching the drag gesture
                activePointerId = ev.getPointerId(0)
                downX = ev.x
                downY = ev.y
                isDragging = false
                touchOnContent = isEventOnContent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // When the gesture started on the content view, check whether it is a horizontal
                // swipe.
                if (touchOnContent && !isDragging) {
                    val pointerIndex = ev.findPointerIndex(activePointerId)
                    if (pointerIndex < 0) {
                        return isDragging
                    }
                    val newX = ev.getX(pointerIndex)
                    val newY = ev.getY(pointerIndex)

                    // only handle swipes in the correct direction
                    val deltaX = newX - downX
                    val deltaY = newY - downY
                    if (isSwipeGesture(deltaX, deltaY)) {
                        isDragging = true
                        // don't let the parent intercept the gesture
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else if (isDragging) {
                    // Moves reach the drag helper only after the gesture is recognised as a
                    // horizontal swipe, so vertical scrolls stay with the parent.
                    dragHelper.processTouchEvent(ev)
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                dragHelper.processTouchEvent(ev)

                // stop watching the drag gesture
                activePointerId = -1
                isDragging = false
                touchOnContent = false
            }

            else -> dragHelper.processTouchEvent(ev)
        }

        // Returning true once dragging takes the rest of the gesture away from the content view's
        // children.
        return isDragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (startDrawer.childCount == 0 && endDrawer.childCount == 0) {
            return super.onTouchEvent(ev)
        }

        if (gestureDetector.onTouchEvent(ev)) {
            return true
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragHelper.processTouchEvent(ev)

                // start watching the drag gesture
                activePointerId = ev.getPointerId(0)
                downX = ev.x
                downY = ev.y
                isDragging = false
                touchOnContent = isEventOnContent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // When the gesture started on the content view, check whether it is a horizontal
                // swipe.
                if (touchOnContent && !isDragging) {
                    val pointerIndex = ev.findPointerIndex(activePointerId)
                    if (pointerIndex < 0) {
                        return touchOnContent
                    }
                    val newX = ev.getX(pointerIndex)
                    val newY = ev.getY(pointerIndex)

                    val deltaX = newX - downX
                    val deltaY = newY - downY

                    // only handle swipes in the correct direction
                    if (isSwipeGesture(deltaX, deltaY)) {
                        isDragging = true
                        // don't let the parent intercept the gesture
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else if (isDragging) {
                    dragHelper.processTouchEvent(ev)
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                dragHelper.processTouchEvent(ev)

                // stop watching the drag gesture
                activePointerId = -1
                isDragging = false
                touchOnContent = false
            }

            else -> dragHelper.processTouchEvent(ev)
        }

        // Only gestures that start on the content view keep receiving events. Touches on the
        // revealed drawer area are declined.
        return touchOnContent
    }

    /**
     * Drawer translations follow the content offset and are cleared so the layout reattaches
     * closed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dragHelper.abort()

        // reset the translations
        startDrawer.translationX = 0f
        endDrawer.translationX = 0f
        findContentView()?.let {
            it.translationX = 0f
            it.offsetLeftAndRight(-it.left)
        }
        drawerState = STATE_CLOSED
    }

    /**
     * Paddings are forbidden on ZMPrismSwipeLayout.
     * Use margins on its content view if needed.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Layout places children at 0,0 and ignores padding, so any padding is forced back to
        // zero.
        super.setPadding(0, 0, 0, 0)
    }

    /**
     * Paddings are forbidden on ZMPrismSwipeLayout.
     * Use margins on its content view if needed.
     */
    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        super.setPaddingRelative(0, 0, 0, 0)
    }

    /**
     * Adds a button that will appear on the start (left) hand swipe.
     *
     * @param icon the icon for the button
     * @param text the optional text
     * @param fillColor the optional tint for background
     * @param clickListener the optional click listener
     *
     * @return the new button that was created
     */
    fun addStartButton(
        icon: Drawable,
        text: CharSequence?,
        fillColor: ColorStateList?,
        clickListener: OnClickListener?,
    ): ZMPrismButton =
        createButton(icon, text, fillColor, clickListener).also { button ->
            addView(
                button,
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.Start),
            )
        }

    /**
     * Adds a button that will appear on the end (right) hand swipe.
     *
     * @param icon the icon for the button
     * @param text the optional text
     * @param fillColor the optional tint for background
     * @param clickListener the optional click listener
     *
     * @return the new button that was created
     */
    fun addEndButton(
        icon: Drawable,
        text: CharSequence?,
        fillColor: ColorStateList?,
        clickListener: OnClickListener?,
    ): ZMPrismButton =
        createButton(icon, text, fillColor, clickListener).also { button ->
            addView(
                button,
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.End),
            )
        }

    /**
     * Layout is skipped until exactly one content view is present next to the two drawers.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // make sure all three views are present
        if (childCount != 3) {
            return
        }

        val contentView = findContentView() ?: return

        // layout the content view at the top left
        contentView.layout(
            0, 0,
            contentView.measuredWidth, contentView.measuredHeight,
        )

        // layout at top left
        startDrawer.layout(
            -startDrawer.measuredWidth, 0,
            0, startDrawer.measuredHeight,
        )

        // layout at top right, in local coordinates
        val width = right - left
        endDrawer.layout(
            width, 0,
            width + endDrawer.measuredWidth, endDrawer.measuredHeight,
        )

        // Layout puts the content view back at offset 0, so the state is reset to match.
        drawerState = STATE_CLOSED
    }

    /**
     * The layout takes the content view's measured size. The drawers are given exactly its height
     * and at most its width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount != 3) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val contentView = findContentView()
        if (contentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        measureChild(contentView, widthMeasureSpec, heightMeasureSpec)

        // the drawers take the content view's height and at most its width
        val w = contentView.measuredWidth
        val h = contentView.measuredHeight
        val buttonWidthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST)
        val buttonHeightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)

        startDrawer.measure(buttonWidthSpec, buttonHeightSpec)
        endDrawer.measure(buttonWidthSpec, buttonHeightSpec)

        setMeasuredDimension(w, h)
    }

    /**
     * Children added without explicit params fill the width and wrap their height.
     */
    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    /**
     * The state changes immediately, while the content is still animating back.
     */
    fun close() {
        val contentView = findContentView() ?: return

        dragHelper.smoothSlideViewTo(contentView, 0, contentView.top)
        drawerState = STATE_CLOSED
        postInvalidateOnAnimation()
    }

    fun openStart() {
        val contentView = findContentView() ?: return

        // Content at left = startDrawer.width shows the whole start drawer.
        dragHelper.smoothSlideViewTo(contentView, startDrawer.width, contentView.top)
        drawerState = STATE_START_OPEN
        postInvalidateOnAnimation()
    }

    fun openEnd() {
        val contentView = findContentView() ?: return

        // A negative offset of the end drawer's width shows the whole end drawer.
        dragHelper.smoothSlideViewTo(contentView, -endDrawer.width, contentView.top)
        drawerState = STATE_END_OPEN
        postInvalidateOnAnimation()
    }

    private fun createDragCallback(): ViewDragHelper.Callback = object : ViewDragHelper.Callback() {
        // Dragging is possible only with a content view and at least one button in either drawer.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            findContentView() != null && (startDrawer.childCount != 0 || endDrawer.childCount != 0)

        // Keeps the content offset between -endDrawer.width and startDrawer.width. With a start
        // drawer 120 px wide and an end drawer 200 px wide, left stays in -200..120.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceAtLeast(-endDrawer.width).coerceAtMost(startDrawer.width)

        // Each drawer is laid out just outside the content bounds, so moving it by the content
        // offset keeps its edge against the content edge. With a start drawer 120 px wide and left
        // = 80, it spans -120..0 and is shifted to -40..80.
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (left == 0) {
                // hide start and end panels
                startDrawer.translationX = 0f
                endDrawer.translationX = 0f
            } else if (left < 0) {
                // show end panel
                startDrawer.translationX = 0f
                endDrawer.translationX = left.toFloat()
            } else {
                // show start panel
                startDrawer.translationX = left.toFloat()
                endDrawer.translationX = 0f
            }
        }

        // A fling past minVelocity decides by direction. A slow release uses SETTLE_FRACTION
        // relative to the state before the drag. With a 200 px start drawer, a closed layout opens
        // past left = 50, and an open one closes below left = 150.
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val left = releasedChild.left

            if (left == 0) {
                // the view is "closed" nothing to do
                drawerState = STATE_CLOSED
                return
            }

            // A right fling closes a showing end drawer instead of jumping across to the start
            // drawer.
            if (xvel > dragHelper.minVelocity) {
                // fast swipe to the right
                if (left < 0) {
                    // currently end drawer is showing, close it
                    dragHelper.settleCapturedViewAt(0, releasedChild.top)
                    drawerState = STATE_CLOSED
                } else {
                    dragHelper.settleCapturedViewAt(startDrawer.width, releasedChild.top)
                    drawerState = STATE_START_OPEN
                }
            } else if (xvel < -dragHelper.minVelocity) {
                // fast swipe to the left
                if (left < 0) {
                    // currently end drawer is showing, open it
                    dragHelper.settleCapturedViewAt(-endDrawer.width, releasedChild.top)
                    drawerState = STATE_END_OPEN
                } else {
                    // currently start drawer is showing, close it
                    dragHelper.settleCapturedViewAt(0, releasedChild.top)
                    drawerState = STATE_CLOSED
                }
            } else {
                // slow release: settle according to the current state and position
                when (drawerState) {
                    // drawers were closed
                    STATE_CLOSED -> {
                        when {
                            // if the start drawer was opened more than 1/4, then we open it
                            left > SETTLE_FRACTION * startDrawer.width -> {
                                dragHelper.settleCapturedViewAt(startDrawer.width, releasedChild.top)
                                drawerState = STATE_START_OPEN
                            }
                            // if the end drawer was opened more than 1/4, then we open it
                            left < -SETTLE_FRACTION * endDrawer.width -> {
                                dragHelper.settleCapturedViewAt(
                                    -endDrawer.width,
                                    releasedChild.top,
                                )
                                drawerState = STATE_END_OPEN
                            }
                            // otherwise, we don't open it
                            else -> {
                                dragHelper.settleCapturedViewAt(0, releasedChild.top)
                                drawerState = STATE_CLOSED
                            }
                        }
                    }

                    // start drawer was open
                    STATE_START_OPEN -> {
                        // A drag that crosses to the other side past a quarter of that drawer
                        // opens it directly.
                        when {
                            // if the end drawer was opened more than 1/4, then we open it
                            left < -SETTLE_FRACTION * endDrawer.width -> {
                                dragHelper.settleCapturedViewAt(
                                    -endDrawer.width,
                                    releasedChild.top,
                                )
                                drawerState = STATE_END_OPEN
                            }
                            // if the start drawer is open less than 3/4, then we close it
                            left < (1.0f - SETTLE_FRACTION) * startDrawer.width -> {
                                dragHelper.settleCapturedViewAt(0, releasedChild.top)
                                drawerState = STATE_CLOSED
                            }
                            // otherwise, we open it
                            else -> {
                                dragHelper.settleCapturedViewAt(startDrawer.width, releasedChild.top)
                                drawerState = STATE_START_OPEN
                            }
                        }
                    }

                    // end drawer was open
                    STATE_END_OPEN -> {
                        when {
                            // if the start drawer was opened more than 1/4, then we open it
                            left > SETTLE_FRACTION * startDrawer.width -> {
                                dragHelper.settleCapturedViewAt(startDrawer.width, releasedChild.top)
                                drawerState = STATE_START_OPEN
                            }
                            // if the end drawer is open less than 3/4, then we close it
                            left > -(1.0f - SETTLE_FRACTION) * endDrawer.width -> {
                                dragHelper.settleCapturedViewAt(0, releasedChild.top)
                                drawerState = STATE_CLOSED
                            }
                            // otherwise, we open it
                            else -> {
                                dragHelper.settleCapturedViewAt(-endDrawer.width, releasedChild.top)
                                drawerState = STATE_END_OPEN
                            }
                        }
                    }
                }
            }

            // Starts the computeScroll loop that drives the settle animation.
            postInvalidateOnAnimation()
        }
    }

    private fun createGestureListener(): GestureDetector.OnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            // Returning true consumes the tap. Taps on drawer buttons or with both drawers closed
            // pass through.
            override fun onSingleTapUp(ev: MotionEvent): Boolean {

                // if no drawer is open or the tap is not on the content view, nothing to do.
                if (drawerState == STATE_CLOSED) {
                    return false
                } else if (isEventOnContent(ev)) {
                    close()
                } else {
                    return false
                }

                return true
            }
        }

    /**
     * The first child that is not a drawer is the content view, which is null until one is added.
     */
    private fun findContentView(): View? = children.firstOrNull { it != startDrawer && it != endDrawer }

    /**
     * Uses the content view's current frame in layout coordinates, so the hit area moves with the
     * drag.
     */
    private fun isEventOnContent(ev: MotionEvent): Boolean =
        findContentView()?.let {
            it.getHitRect(hitRect)
            hitRect.contains(ev.x.toInt(), ev.y.toInt())
        } ?: false

    /**
     * Recognizes a swipe as horizontal when its angle is within 45 degrees of the horizontal axis
     * in either direction.
     *
     * Also imposes that the swipe must have an amplitude of at least the touch slop value in px.
     */
    private fun isSwipeGesture(deltaX: Float, deltaY: Float): Boolean {
        // No movement is rejected here, because atan2(0, 0) gives 0 degrees and would count as
        // horizontal.
        if (deltaX == 0f && deltaY == 0f) {
            return false
        } else if (abs(deltaX) + abs(deltaY) < dragHelper.touchSlop) {
            return false
        } else {
            // atan2 returns -180..180 degrees, truncated to an int. For deltaX = 10 and deltaY =
            // 10 that is 45, which counts as a swipe. For deltaX = 5 and deltaY = 10 it is 63,
            // which does not.
            val angle = atan2(deltaY.toDouble(), deltaX.toDouble())
            val degrees = Math.toDegrees(angle).toInt()

            return when (degrees) {
                in -45..45,
                in 135..225,
                in -180..-135,
                    -> true

                else -> false
            }
        }
    }

    /**
     * A button without text uses the icon-only style; one with text uses the labelled variant.
     */
    private fun createButton(
        icon: Drawable?,
        text: CharSequence?,
        fillColor: ColorStateList?,
        clickListener: OnClickListener?,
    ): ZMPrismButton = ZMPrismButton(
        context.wrapWithTheme(
            if (text.isNullOrEmpty()) R.style.ZMPrismSwipeLayoutSwipeButton else R.style.ZMPrismSwipeLayoutSwipeButton_WithLabel,
        ),
        null,
        0,
    ).apply {
        setIcon(icon)
        setBackgroundColor(fillColor)
        this.text = text
        setOnClickListener(clickListener)
    }

    /**
     * option selects where addView places the child: Content in this layout, Start or End in the
     * matching drawer.
     */
    class LayoutParams : ViewGroup.LayoutParams {

        companion object {
            const val Content = 0
            const val Start = 1
            const val End = 2
        }

        @IntDef(Content, Start, End)
        @Retention(AnnotationRetention.SOURCE)
        annotation class OptionType

        @OptionType
        internal var option: Int = Content

        constructor(width: Int, height: Int, @OptionType optionType: Int) : super(width, height) {
            this.option = optionType
        }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: LayoutParams) : super(source) {
            option = source.option
        }

        /**
         * In XML, prismSwipeLayoutOption defaults to Content when not set.
         */
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            c.obtainStyledAttributes(attrs, R.styleable.ZMPrismSwipeLayout_Layout).apply {
                option = getInt(
                    R.styleable.ZMPrismSwipeLayout_Layout_prismSwipeLayoutOption,
                    Content,
                )
            }.recycle()
        }
    }
}
