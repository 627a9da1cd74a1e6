/*
 * Builds and shows a popup that places a content card and a triangular pointer beside an anchor
 * view. The companion's create assembles the view tree, a root linear layout holding a padded
 * frame with the card and pointer, and starts with every text part, both buttons and the badge
 * hidden. The chained setters then reveal only the parts given non-empty text or enabled, and wire
 * button clicks that also dismiss the popup. show must run last: it sizes the card for the chosen
 * side, measures it, computes and clamps screen coordinates, shows the popup, dims behind it when
 * focusable, and posts a pass that shifts the pointer once layout exists.
 */
package us.zoom.prism.coachmark

import android.content.Context
import android.content.res.Resources
import android.graphics.Outline
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.utils.PrismViewUtils
import us.zoom.videomeetings.R

/**
 * A custom coach mark view
 * This component allows you to configure content and anchor it relative to a target view
 *
 * @see [ZMPrismCoachMark.Companion.create]
 */
class ZMPrismCoachMark private constructor(
    private val context: Context,
    val container: ZMPrismLinearLayout,
    private val contentView: CoachMarkLayout,
    private val pointerView: ZMPrismImageView,
    private val position: Int
) : PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    companion object {

        const val TAG = "ZMPrismCoachMark"
        /**
         * Style values decide only whether the pointer view is visible or gone.
         */
        const val STYLE_VISIBLE = 0
        const val STYLE_HIDDEN = 1
        /**
         * In show, TOP places the card below the anchor with the pointer on its top edge, BOTTOM
         * places it above with the pointer on its bottom edge, LEFT places it left of the anchor
         * with the pointer at its end, and RIGHT places it right with the pointer at its start.
         */
        const val POSITION_BOTTOM = 0
        const val POSITION_TOP = 1
        const val POSITION_LEFT = 2
        const val POSITION_RIGHT = 3

        /**
         * Creates a new instance of [ZMPrismCoachMark]
         */
        @JvmStatic
        fun create(context: Context, @PointerPosition position: Int = POSITION_TOP, @CoachMarkType type: Int = STYLE_VISIBLE): ZMPrismCoachMark {
            // The defaults give a card below the anchor with a visible pointer; the position is
            // stored and later drives sizing, placement, clamping and pointer alignment in show.
            return buildCoachMark(context, position, type)
        }

        private fun buildCoachMark(context: Context, @PointerPosition position: Int, @CoachMarkType type: Int): ZMPrismCoachMark {
            val contentView = CoachMarkLayout(context)
            val padding = context.resources.getDimensionPixelSize(R.dimen.zm_prism_coach_mark_padding)

            contentView.background = ContextCompat.getDrawable(context, R.drawable.zm_prism_coach_mark_background)
            contentView.setPadding(padding, padding, padding, padding)
            // Turning clipping off lets children draw beyond the card's padding and bounds instead
            // of being cut at its edges.
            contentView.clipChildren = false
            contentView.clipToPadding = false

            val pointer = ZMPrismImageView(context)
            // The drawable faces the anchor, so a card on the anchor's left (POSITION_LEFT) gets
            // the right-pointing shape; any unknown position falls back to the left-pointing
            // shape, which matches the else branches in show that treat unknown values like RIGHT.
            pointer.background = when (position) {
                POSITION_BOTTOM -> ContextCompat.getDrawable(context, R.drawable.zm_prism_coach_mark_pointer_bottom)
                POSITION_LEFT -> ContextCompat.getDrawable(context, R.drawable.zm_prism_coach_mark_pointer_right)
                POSITION_RIGHT -> ContextCompat.getDrawable(context, R.drawable.zm_prism_coach_mark_pointer_left)
                POSITION_TOP -> ContextCompat.getDrawable(context, R.drawable.zm_prism_coach_mark_pointer_top)
                else -> ContextCompat.getDrawable(context, R.drawable.zm_prism_coach_mark_pointer_left)
            }

            // Together with the outline provider set below, this clips the pointer drawable to the
            // triangle traced for its position.
            pointer.clipToOutline = true

            // Every optional part starts gone, so a coach mark with no setters called shows an
            // empty card; each setter makes its part visible only for non-empty text or, for the
            // badge, true.
            contentView.primaryButton.visibility = View.GONE
            contentView.secondaryButton.visibility = View.GONE
            contentView.badge.visibility = View.GONE
            contentView.coachMarkTitle.visibility = View.GONE
            contentView.coachMarkMessage.visibility = View.GONE

            // A type other than the two style values leaves the pointer at its default visibility.
            when (type) {
                STYLE_VISIBLE -> pointer.visibility = View.VISIBLE
                STYLE_HIDDEN -> pointer.visibility = View.GONE
            }

            // The card and pointer are both children of this frame and would overlap; the margins
            // and gravity assigned in show separate them on the pointer's side.
            val container = ZMPrismFrameLayout(context)
            container.layoutParams = ZMPrismFrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            container.clipToPadding = false
            container.clipChildren = false
            // A 10 dp inset around the card and pointer gives room for the elevation and pointer
            // to draw, since clipping is disabled on this frame as well.
            val outerPadding = PrismViewUtils.dpToPx(context, 10f)
            container.setPadding(outerPadding, outerPadding, outerPadding, outerPadding)

            container.addView(contentView)
            container.addView(pointer)

            pointer.elevation = context.resources.getDimension(R.dimen.zm_prism_coach_mark_elevation)
            pointer.outlineProvider = PointerOutlineProvider(position)
            // This linear layout becomes the popup's content view and is exposed as container,
            // which clampPosition and postPointerAlignment read for padding and screen location.
            val rootContainer = ZMPrismLinearLayout(context).apply {
                layoutParams = ZMPrismLinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            rootContainer.addView(container)

            val window = ZMPrismCoachMark(context, rootContainer, contentView, pointer, position)
            // The superclass was given MATCH_PARENT width, so both sizes are overridden here to
            // let the popup wrap its measured content.
            window.width = ViewGroup.LayoutParams.WRAP_CONTENT
            window.height = ViewGroup.LayoutParams.WRAP_CONTENT
            return window
        }

        /**
         * Traces a triangle across the view's full bounds with its apex at the middle of the edge
         * facing the anchor; for example, a 20 by 10 pointer at POSITION_TOP gives the points
         * (0,10), (10,0) and (20,10).
         */
        private class PointerOutlineProvider(
            @PointerPosition private val pointerPosition: Int
        ) : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val w = view.width.toFloat()
                val h = view.height.toFloat()
                val path = android.graphics.Path()

                when (pointerPosition) {
                    POSITION_BOTTOM -> {
                        // Triangle pointing down
                        path.moveTo(0f, 0f)
                        path.lineTo(w / 2, h)
                        path.lineTo(w, 0f)
                    }
                    POSITION_LEFT -> {
                        // Triangle pointing right
                        path.moveTo(0f, 0f)
                        path.lineTo(w, h / 2)
                        path.lineTo(0f, h)
                    }
                    POSITION_RIGHT -> {
                        // Triangle pointing left
                        path.moveTo(w, 0f)
                        path.lineTo(0f, h / 2)
                        path.lineTo(w, h)
                    }
                    POSITION_TOP -> {
                        // Triangle pointing up
                        path.moveTo(0f, h)
                        path.lineTo(w / 2, 0f)
                        path.lineTo(w, h)
                    }
                }

                path.close()
                // A triangle is always convex, which setConvexPath requires.
                outline.setConvexPath(path)
            }
        }
    }

    /**
     * Source-only markers with no value list, so they document which Int parameters take style or
     * position values without restricting the Ints the compiler accepts.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CoachMarkType

    @Retention(AnnotationRetention.SOURCE)
    annotation class PointerPosition

    /// Sets up the coach mark with default properties
    init {
        // Focus is on by default, which also makes show dim the screen behind the popup.
        isFocusable = true
        isOutsideTouchable = false
    }

    /**
     * Sets the primary button text
     * @param text The text content of the button
     * @return A current instance of [ZMPrismCoachMark]
     */
    fun setPrimaryText(text: String): ZMPrismCoachMark {
        // An empty string hides the button again, so this one setter both labels and toggles it;
        // setPrimaryAction never changes visibility, so a button with a listener but no text stays
        // hidden.
        contentView.primaryButton.text = text
        contentView.primaryButton.visibility = if(text.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    /**
     * Sets the secondary button text
     * @param text The text content of the button
     * @return A current instance of [ZMPrismCoachMark]
     */
    fun setSecondaryText(text: String): ZMPrismCoachMark {
        // Same rule as the primary button: empty text hides it, any other text shows it.
        contentView.secondaryButton.text = text
        contentView.secondaryButton.visibility = if(text.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    /**
     * Sets a custom title for the coach mark
     * @param title The text content of the title
     * @return A current instance of [ZMPrismCoachMark]
     */
    fun setTitle(title: String): ZMPrismCoachMark {
        // Empty text keeps the title gone, which removes its space from the card's layout.
        contentView.coachMarkTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        contentView.coachMarkTitle.text = title
        return this
    }

    /**
     * Sets a custom message for the coach mark
     * @param message The content message of the coach mark
     * @return A current instance of [ZMPrismCoachMark]
     */
    fun setMessage(message: String): ZMPrismCoachMark {
        // Empty text keeps the message gone, like the title.
        contentView.coachMarkMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        contentView.coachMarkMessage.text = message
        return this
    }

    /**
     * Sets the listener for the secondary action of the coach mark
     * @param listener The listener of the secondary button
     * @return A current instance of [ZMPrismCoachMark]
     */
    fun setSecondaryAction(listener: () -> Unit): ZMPrismCoachMark {
        // Each call replaces the previous click listener; the caller's listener runs first and the
        // popup is dismissed after it returns.
        contentView.secondaryButton.setOnClickListener {
            listener()
            dismiss()
        }
        return this
    }

    /**
     * Sets the listener for the primary action of the coach mark
     * @param listener The listener of the primary button
     * @return A current instance of [ZMPrismCoachMark]
     */
    fun setPrimaryAction(listener: () -> Unit): ZMPrismCoachMark {
        // Same wiring as the secondary action, for the primary button.
        contentView.primaryButton.setOnClickListener {
            listener()
            dismiss()
        }
        return this
    }

    /**
     * Sets the coach mark to be focusable or not
     * @param enable Whether the coach mark is focusable
     * @return A current instance of [ZMPrismCoachMark]
     */
    fun setFocusableEnabled(enable: Boolean): ZMPrismCoachMark {
        // show reads this flag to decide whether to dim, so the choice takes effect at the next
        // show call.
        this.isFocusable = enable
        return this
    }

    /**
     * Adds FLAG_DIM_BEHIND with a half-strength dim to the popup window's parameters and pushes
     * them to the window manager. It needs a window that is already showing, because the root's
     * layout params are window params only then, and it returns silently when the root, the
     * service or those params are absent.
     */
    private fun applyDimBehind() {
        // The popup's own content view, not the inner coach mark layout
        val rootView = getContentView()?.rootView ?: return
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return
        val params = rootView.layoutParams as? WindowManager.LayoutParams ?: return
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f
        windowManager.updateViewLayout(rootView, params)
    }

    /**
     * Sets the visibility of the badge
     * @param enable Whether the badge is visible or gone
     * @return A current instance of [ZMPrismCoachMark]
     */
    fun setBadgeVisible(enable: Boolean): ZMPrismCoachMark {
        contentView.badge.visibility = if (enable) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Shows the coach mark relative to the given [anchor] view
     *
     * @param anchor The view used to determine placement
     */
    fun show(anchor: View) {
        val location = IntArray(2)
        // The anchor must already be laid out; with zero width and height the card is placed as if
        // the anchor were a single point.
        anchor.getLocationOnScreen(location)

        val anchorX = location[0]
        val anchorY = location[1]
        val anchorWidth = anchor.width
        val anchorHeight = anchor.height
        // The size is that of the whole display from the system resources, not of this context's
        // window.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels


        val padding = context.resources.getDimension(R.dimen.zm_prism_coach_mark_padding).toInt()

        // The margin on the axis facing the anchor is 8 dp and the other is 16 dp; marginTop
        // serves as the gap for top and bottom and marginStart for left and right, each applied on
        // the pointer's side of the card.
        val (marginStart, marginTop) = when (position) {
            POSITION_BOTTOM, POSITION_TOP -> PrismViewUtils.dpToPx(context, 16f) to PrismViewUtils.dpToPx(context, 8f)
            POSITION_LEFT, POSITION_RIGHT -> PrismViewUtils.dpToPx(context, 8f) to PrismViewUtils.dpToPx(context, 16f)
            else -> PrismViewUtils.dpToPx(context, 16f) to PrismViewUtils.dpToPx(context, 8f)
        }

        val tipWidth = context.resources.getDimensionPixelSize(R.dimen.zm_prism_coach_mark_width)
        // Top and bottom use the fixed width dimension, while side positions use the room between
        // anchor and screen edge minus twice the padding; for example, a 1080 px screen, anchor at
        // x 700 and 100 wide, padding 32 and RIGHT gives 1080 - 700 - 100 - 64 = 216.
        val maxPossibleWidth = when (position) {
            POSITION_TOP, POSITION_BOTTOM -> tipWidth
            POSITION_RIGHT -> screenWidth - anchorX - anchorWidth - padding * 2
            POSITION_LEFT -> anchorX - marginStart - padding * 2
            else -> anchorX - marginStart - padding * 2
        }

        // The smaller of the available room and the fixed width wins; with a fixed width of 300,
        // the 216 above is used.
        val finalWidth = if (maxPossibleWidth <= tipWidth) maxPossibleWidth else tipWidth

        // The card's margin sits on the pointer's side and the pointer is pinned by gravity to
        // that same edge, so the pointer occupies the gap the margin leaves.
        when (position) {
            POSITION_BOTTOM -> {
                contentView.layoutParams = ZMPrismFrameLayout.LayoutParams(
                    finalWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    width = finalWidth
                    bottomMargin = marginTop
                }
                pointerView.layoutParams = ZMPrismFrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
            }
            POSITION_TOP -> {
                contentView.layoutParams = ZMPrismFrameLayout.LayoutParams(
                    finalWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    width = finalWidth
                    topMargin = marginTop
                }
                pointerView.layoutParams = ZMPrismFrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP
                )
            }
            POSITION_LEFT -> {
                contentView.layoutParams = ZMPrismFrameLayout.LayoutParams(
                    finalWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    rightMargin = marginStart
                    width = finalWidth
                }
                pointerView.layoutParams = ZMPrismFrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END
                )
            }
            else -> {
                contentView.layoutParams = ZMPrismFrameLayout.LayoutParams(
                    finalWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    leftMargin = marginStart
                    width = finalWidth
                }
                pointerView.layoutParams = ZMPrismFrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.START
                )
            }
        }

        // Measuring at most finalWidth wide with unbounded height gives the card's wrapped height
        // before the popup exists, which the placement below needs.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The margin on each axis is added so placement accounts for the pointer gap as well as
        // the card.
        val contentWidth = contentView.measuredWidth + marginStart
        val contentHeight = contentView.measuredHeight + marginTop

        val x: Int
        val y: Int

        // TOP and BOTTOM centre the card horizontally on the anchor; for example, anchor x 400,
        // width 100 and contentWidth 300 give x = 400 + 50 - 150 = 300. BOTTOM lifts the card
        // above the anchor, TOP starts it at the anchor's bottom edge, LEFT ends it left of the
        // anchor, and any other value starts it at the anchor's right edge, with side cases
        // centred vertically.
        when (position) {
            POSITION_BOTTOM -> {
                x = anchorX + anchorWidth / 2 - contentWidth / 2
                y = anchorY - contentHeight - marginTop - padding
            }
            POSITION_TOP -> {
                x = anchorX + anchorWidth / 2 - contentWidth / 2
                y = anchorY + anchorHeight
            }
            POSITION_LEFT -> {
                x = anchorX - contentWidth - marginStart - padding
                y = anchorY + anchorHeight / 2 - contentHeight / 2
            }
            else -> {
                x = anchorX + anchorWidth
                y = anchorY + anchorHeight / 2 - contentHeight / 2
            }
        }


        val coordinates = intArrayOf(x, y)

        // Clamping edits the array in place, so its adjusted values are what gets shown.
        clampPosition(coordinates, screenWidth, screenHeight)

        // With NO_GRAVITY the coordinates are offsets from the screen's top-left; the anchor
        // supplies the window token.
        showAtLocation(anchor, Gravity.NO_GRAVITY, coordinates[0], coordinates[1])

        // Dimming runs after showing because the window parameters it edits exist only once the
        // popup is attached.
        if (isFocusable) {
            applyDimBehind()
        }

        // Pointer sizes and the container's screen position are only known after layout, hence the
        // posted pass.
        postPointerAlignment(anchor, position)
    }

    /**
     * After the popup lays out, converts the anchor's centre into an offset from the root
     * container's screen position and translates the pointer along the card's edge by that offset
     * minus the pointer's own size. For example, anchor centre x 500, container left 300 and a 24
     * px pointer give translationX = 500 - 300 - 24 = 176. Unknown positions leave the pointer
     * untranslated.
     */
    private fun postPointerAlignment(anchor: View, @PointerPosition position: Int) {
        pointerView.post {
            val anchorLocation = IntArray(2)
            val containerLocation = IntArray(2)

            anchor.getLocationOnScreen(anchorLocation)
            container.getLocationOnScreen(containerLocation)

            val anchorCenterX = anchorLocation[0] + anchor.width / 2
            val anchorCenterY = anchorLocation[1] + anchor.height / 2

            val containerLeft = containerLocation[0]
            val containerTop = containerLocation[1]

            when (position) {
                POSITION_BOTTOM, POSITION_TOP -> {
                    val relativeX = anchorCenterX - containerLeft
                    val pointerWidth = pointerView.width
                    val pointerTranslation = relativeX - pointerWidth
                    pointerView.translationX = pointerTranslation.toFloat()
                }
                POSITION_LEFT, POSITION_RIGHT -> {
                    val relativeY = anchorCenterY - containerTop
                    val pointerHeight = pointerView.height
                    val pointerTranslation = relativeY - pointerHeight
                    pointerView.translationY = pointerTranslation.toFloat()
                }
            }
        }
    }

    /**
     * Adjusts only the axis on which the card is centred on the anchor, so the other axis can
     * still extend past the screen. A negative value snaps to the container's start padding, and a
     * value beyond the screen size minus the measured card size snaps to that limit less the end
     * padding; for example, with a 1080 screen and a 300 card, x 900 becomes 780 minus
     * paddingRight.
     */
    private fun clampPosition(coordinates: IntArray, screenWidth: Int, screenHeight: Int) {
        when (position) {
            POSITION_BOTTOM, POSITION_TOP -> {
                val x = coordinates[0]
                coordinates[0] = when {
                    x < 0 -> container.paddingLeft
                    x > screenWidth - contentView.measuredWidth -> screenWidth - contentView.measuredWidth - container.paddingRight
                    else -> x
                }
            }
            POSITION_LEFT, POSITION_RIGHT -> {
                val y = coordinates[1]
                coordinates[1] = when {
                    y < 0 -> container.paddingTop
                    y > screenHeight - contentView.measuredHeight -> screenHeight - contentView.measuredHeight - container.paddingBottom
                    else -> y
                }
            }
        }
    }

}
