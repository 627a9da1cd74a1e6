/*
 * Shows a row of equally wide toggle buttons, one per Segment, and keeps the segment list, the
 * buttons in an inner horizontal LinearLayout and the selection state in step. XML children of
 * type ZMPrismSegmentNode and the add and remove calls all pass through insertSegment or
 * removeSegmentAt. Those two methods also reset the end buttons' corner radii and shift the stored
 * selected index. Style fields read from attributes in init reach live buttons through their
 * setters and reach new buttons through bindSegmentStyle. Taps go through selectAt, and an overlay
 * drawable strokes the outline and the dividers.
 */
package us.zoom.prism.segmentedcontrol

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import java.lang.ref.WeakReference
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.utils.PrismViewUtils
import us.zoom.videomeetings.R

/**
 * The only direct child is the inner segment container. Every other addView call must pass a
 * ZMPrismSegmentNode, which is turned into a Segment rather than kept as a view.
 */
class ZMPrismSegmentedControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismSegmentedControlStyle,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Backing list in display order. Its indices match the child indices of segmentContainer, and
     * insertSegment and removeSegmentAt keep them matched by changing both together. segments
     * gives callers a read-only view that still reflects later changes.
     */
    private val _segments = mutableListOf<Segment>()
    val segments: List<Segment> = _segments
    /**
     * Position of the checked segment in single-selection mode, or -1 for none. Only
     * updateSelection sets a real index. Inserts, removals and mode changes shift or reset it so
     * it keeps naming the same segment, and multi-selection never updates it.
     */
    private var selectedIndex: Int = -1

    private val segmentContainer = SegmentContainer(context)

    /**
     * Switching mode in either direction unchecks every segment, forgets the selected index and
     * tells each live button its new mode, without calling the listener. Assigning the same value
     * does nothing.
     */
    var multiSelection: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                for (segment in segments) {
                    segment.checked = false
                    segment.buttonRef?.get()?.setIsMultiSelection(value)
                }
                selectedIndex = -1
            }
        }
    var onSegmentSelectListener: OnSegmentSelectListener? = null

    /**
     * Unlike the other style setters this one has no equality check, so assigning the same style
     * reapplies it to every live button.
     */
    @StyleRes
    var textAppearance: Int = 0
        set(value) {
            field = value

            for (segment in segments) {
                segment.buttonRef?.get()?.setTextAppearance(value)
            }
        }

    /**
     * bindSegmentStyle also applies this to new buttons, but it skips a null value, so new buttons
     * then keep their own text color.
     */
    var textColor: ColorStateList? = null
        set(value) {
            if (field == value) return
            field = value

            for (segment in segments) {
                segment.buttonRef?.get()?.setTextColor(value)
            }
        }

    /**
     * Padding for every button, read from attributes and changed only through setItemPadding.
     */
    private var textPaddingStart: Int = 0
    private var textPaddingTop: Int = 0
    private var textPaddingEnd: Int = 0
    private var textPaddingBottom: Int = 0
    /**
     * Outline and divider color for SegmentBorderDrawable, set only from attributes in init.
     */
    private var strokeColor: ColorStateList? = null

    /**
     * Resource id 0 means no icon. The setter then clears the icon on live buttons, while
     * bindSegmentStyle leaves a new button's icon untouched. The setter loads through
     * ThemeResolverProvider, and bindSegmentStyle loads through AppCompatResources.
     */
    @DrawableRes
    var checkedIconRes: Int = 0
        set(value) {
            if (field == value) return
            field = value

            for (segment in segments) {
                segment.buttonRef?.get()?.checkedIcon =
                    if (value == 0) null else ThemeResolverProvider.getResolver().getDrawable(context, value)
            }
        }

    /**
     * Java callers see the getter as getCheckIconSize because of the JvmName override; the setter
     * keeps its default name.
     */
    @get:JvmName("getCheckIconSize")
    var checkedIconSize: Int = 0
        set(value) {
            if (field == value) return
            field = value

            for (segment in segments) {
                segment.buttonRef?.get()?.setIconSize(value)
            }
        }
    /**
     * Like the other style properties, this one skips equal values and otherwise pushes the value
     * to each button still referenced by a segment.
     */
    var checkedIconPadding: Int = 0
        set(value) {
            if (field == value) return
            field = value

            for (segment in segments) {
                segment.buttonRef?.get()?.setIconPadding(value)
            }
        }

    var checkedIconTintList: ColorStateList? = null
        set(value) {
            if (field == value) return
            field = value

            for (segment in segments) {
                segment.buttonRef?.get()?.setIconTint(value)
            }
        }
    var checkedIconTintMode: PorterDuff.Mode? = null
        set(value) {
            if (field == value) return
            field = value

            for (segment in segments) {
                segment.buttonRef?.get()?.setIconTintMode(value)
            }
        }

    var itemBackgroundColor: ColorStateList? = null
        set(value) {
            if (field == value) return
            field = value

            for (segment in segments) {
                segment.buttonRef?.get()?.setBackgroundColor(value)
            }
        }

    init {
        // Missing attributes fall back to defaults. Text appearance falls back to Body2, the text
        // and stroke colors to theme color resources, and the dimensions and icon resource to 0.
        // The property setters loop over segments, which is still empty here, so the values take
        // effect only as buttons are bound.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismSegmentedControl,
            defStyleAttr,
            defStyleRes
        )

        textAppearance = a.getResourceId(
            R.styleable.ZMPrismSegmentedControl_android_textAppearance,
            R.style.Body2
        )
        textColor = ThemeResolverProvider.getResolver().resolveColorStateList(
            context,
            a,
            R.styleable.ZMPrismSegmentedControl_android_textColor
        ) ?: ThemeResolverProvider.getResolver().getColorStateList(
            context,
            R.color.text_text_stronger_neutral
        )
        textPaddingStart = a.getDimensionPixelSize(
            R.styleable.ZMPrismSegmentedControl_prismTextPaddingStart, 0
        )
        textPaddingTop = a.getDimensionPixelSize(
            R.styleable.ZMPrismSegmentedControl_prismTextPaddingTop, 0
        )
        textPaddingEnd = a.getDimensionPixelSize(
            R.styleable.ZMPrismSegmentedControl_prismTextPaddingEnd, 0
        )
        textPaddingBottom = a.getDimensionPixelSize(
            R.styleable.ZMPrismSegmentedControl_prismTextPaddingBottom, 0
        )
        strokeColor = ThemeResolverProvider.getResolver().resolveColorStateList(
            context,
            a,
            R.styleable.ZMPrismSegmentedControl_prismStrokeColor
        ) ?: ThemeResolverProvider.getResolver().getColorStateList(
            context,
            R.color.border_border_subtle_neutral
        )
        checkedIconRes = a.getResourceId(
            R.styleable.ZMPrismSegmentedControl_prismCheckedIconRes, 0
        )
        checkedIconSize = a.getDimensionPixelSize(
            R.styleable.ZMPrismSegmentedControl_prismCheckedIconSize, 0
        )
        checkedIconPadding = a.getDimensionPixelSize(
            R.styleable.ZMPrismSegmentedControl_prismCheckedIconPadding, 0
        )
        checkedIconTintList = a.getColorStateList(
            R.styleable.ZMPrismSegmentedControl_prismCheckedIconTint
        )
        // Tint mode stays null unless the attribute is present. The integer is converted by
        // PrismViewUtils.toPorterDuffMode, with SRC_IN passed as the fallback.
        if (a.hasValue(R.styleable.ZMPrismSegmentedControl_prismCheckedIconTintMode)) {
            checkedIconTintMode = PrismViewUtils.toPorterDuffMode(
                a.getInt(
                    R.styleable.ZMPrismSegmentedControl_prismCheckedIconTintMode,
                    -1
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
        itemBackgroundColor = a.getColorStateList(
            R.styleable.ZMPrismSegmentedControl_prismItemBackgroundColor
        )
        multiSelection = a.getBoolean(
            R.styleable.ZMPrismSegmentedControl_prismMultiSelection, false
        )
        // Must come after the last read, since the TypedArray cannot be used once it is recycled.
        a.recycle()

        // Calls FrameLayout's addView directly because this class's overrides would throw for the
        // container, which is not a ZMPrismSegmentNode.
        super.addView(
            segmentContainer,
            0,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        rebindSegments()
    }

    /**
     * All five overloads lead to addChildView, including each child added by XML inflation. Width,
     * height and layout params are ignored because insertSegment gives each button its own
     * weighted params.
     */
    override fun addView(child: View) {
        addChildView(child, -1)
    }

    override fun addView(child: View, index: Int) {
        addChildView(child, index)
    }

    override fun addView(child: View, width: Int, height: Int) {
        addChildView(child, -1)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        addChildView(child, -1)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        addChildView(child, index)
    }

    /**
     * The node view itself is never attached; only its id, tag, text and checked state are copied
     * into a new Segment. Any other view type throws IllegalArgumentException.
     */
    private fun addChildView(child: View, index: Int) {
        when (child) {
            is ZMPrismSegmentNode -> addNodeAt(child, index)
            else -> {
                throw IllegalArgumentException("Only ZMPrismSegmentNode can be added to ZMPrismSegmentedControl.")
            }
        }
    }

    /**
     * A segment that is not in the list gives index -1, which removeSegmentAt ignores.
     */
    fun removeSegment(segment: Segment) {
        val index = _segments.indexOf(segment)
        removeSegmentAt(index)
    }

    /**
     * Walks from the end so each removal does not shift indices still to be visited. Several
     * segments can share an id, and segments never given one all hold -1, so every match is
     * removed.
     */
    fun removeSegmentsById(id: Int) {
        for (i in _segments.indices.reversed()) {
            val segment = _segments[i]
            if (id == segment.id) {
                removeSegmentAt(i)
            }
        }
    }

    /**
     * An unknown segment yields -1, which selectAt ignores.
     */
    fun selectSegment(item: Segment) {
        val index = _segments.indexOf(item)
        selectAt(index)
    }

    /**
     * The segment gets its button here, so insertSegment reuses that button instead of creating
     * one.
     */
    private fun createSegment(node: ZMPrismSegmentNode): Segment {
        return Segment().apply {
            this.id = node.segmentId
            this.tag = node.tag
            this.text = node.text
            checked = node.checked
            bindButton(
                createButton()
            )
        }
    }

    private fun addNodeAt(node: ZMPrismSegmentNode, index: Int) {
        addSegmentAt(createSegment(node), index)
    }

    fun addSegment(segment: Segment) {
        addSegmentAt(segment, -1)
    }

    /**
     * Both branches ignore out-of-range indices, including -1.
     */
    fun selectAt(index: Int) {
        if (multiSelection) {
            toggleSegment(index)
        } else {
            updateSelection(index)
        }
    }

    fun addSegmentAt(segment: Segment, index: Int) {
        insertSegment(segment = segment, index = index, resetRadius = true)
    }

    private fun insertSegment(segment: Segment, index: Int, resetRadius: Boolean) {
        // -1 means append. Any other index must lie between 0 and the current size, or
        // MutableList.add throws before the container is touched.
        val actualIndex = if (index == -1) _segments.size else index
        val button = segment.buttonRef?.get() ?: createButton().also {
            segment.bindButton(it)
        }

        _segments.add(actualIndex, segment)
        // Width 0 with weight 1 gives every button an equal share of the row.
        // SegmentBorderDrawable relies on this when it places dividers at multiples of the first
        // button's width.
        segmentContainer.addView(
            button,
            actualIndex,
            LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1f
            }
        )
        // The click listener captures the Segment, not its index, so it still points at the right
        // segment after other inserts or removals.
        button.setOnClickListener {
            onSegmentClick(segment, it)
        }

        bindSegmentStyle(segment)

        // Keeps selectedIndex on the same segment when an insert lands at or before it. For
        // example, with segment 2 selected, inserting at 1 moves it to 3. Appends (-1) never shift
        // it.
        if (!multiSelection && index != -1) {
            if (index <= selectedIndex) {
                selectedIndex++
            }
        }

        // addSegments passes false and recomputes the radii once after the whole batch.
        if (resetRadius) {
            updateCornerRadii()
        }
    }

    fun addSegments(segmentList: List<Segment>) {
        segmentList.forEach {
            insertSegment(it, index = -1, resetRadius = false)
        }
        updateCornerRadii()
    }

    /**
     * Outer corners of the row get -1f and inner edges get 0f. A lone button gets -1f on all
     * corners, the first gets it on its left side, the last on its right, and middle buttons get
     * none. With two segments, index 0 takes the first branch and index 1 the lastIndex branch. An
     * empty list reaches the loop and changes nothing.
     */
    private fun updateCornerRadii() {
        if (segments.size == 1) {
            segments[0].buttonRef?.get()?.setCornerRadius(-1f)
        } else {
            val lastIndex = segments.lastIndex

            segments.forEachIndexed { index, segment ->
                segment.buttonRef?.get()?.apply {
                    when (index) {
                        0 -> {
                            setCornerRadii(
                                topLeft = -1f,
                                topRight = 0f,
                                bottomLeft = -1f,
                                bottomRight = 0f
                            )
                        }

                        lastIndex -> {
                            setCornerRadii(
                                topLeft = 0f,
                                topRight = -1f,
                                bottomLeft = 0f,
                                bottomRight = -1f
                            )
                        }

                        else -> {
                            setCornerRadii(0f, 0f, 0f, 0f)
                        }
                    }
                }
            }
        }

    }

    /**
     * Selects the first segment with that id. If none matches, indexOfFirst gives -1 and nothing
     * happens.
     */
    fun selectSegmentById(id: Int) {
        val index = _segments.indexOfFirst { it.id == id }
        selectAt(index)
    }

    /**
     * New buttons take the current mode; later mode changes reach them through the multiSelection
     * setter.
     */
    private fun createButton(): SegmentedItemButton {
        return SegmentedItemButton(context).apply {
            setIsMultiSelection(multiSelection)
        }
    }

    /**
     * Copies the segment's text and checked state and every stored style value onto its button, so
     * a button created after a style change matches the rest. A segment whose button has been
     * collected is skipped.
     */
    private fun bindSegmentStyle(segment: Segment) {
        val button = segment.buttonRef?.get() ?: return
        button.setText(segment.text)
        button.setChecked(segment.checked)
        button.setTextAppearance(textAppearance)
        textColor?.let {
            button.setTextColor(it)
        }
        button.setPaddingRelative(textPaddingStart, textPaddingTop, textPaddingEnd, textPaddingBottom)
        if (checkedIconRes != 0) {
            button.checkedIcon =
                AppCompatResources.getDrawable(button.context, checkedIconRes)
        }
        button.setIconSize(checkedIconSize)
        button.setIconPadding(checkedIconPadding)
        button.setIconTint(checkedIconTintList)
        button.setIconTintMode(checkedIconTintMode)
        button.setBackgroundColor(itemBackgroundColor)
    }

    /**
     * Flips only this segment and reports its new state; other segments and selectedIndex stay
     * untouched.
     */
    private fun toggleSegment(index: Int) {
        if (index >= 0 && index < segments.size) {
            val item = segments[index]
            item.checked = !item.checked
            if (item.checked) {
                onSegmentSelectListener?.onSegmentSelected(item, this)
            } else {
                onSegmentSelectListener?.onSegmentDeselected(item, this)
            }
        }
    }

    /**
     * Empties both the list and the container and resets the selection, without calling the
     * listener.
     */
    fun clearSegments() {
        _segments.clear()
        segmentContainer.removeAllViews()
        selectedIndex = -1
    }

    /**
     * Stores the padding for buttons added later and applies it to the current ones.
     */
    fun setItemPadding(start: Int, top: Int, end: Int, bottom: Int) {
        textPaddingStart = start
        textPaddingTop = top
        textPaddingEnd = end
        textPaddingBottom = bottom
        segments.forEach { segment ->
            segment.buttonRef?.get()?.setPaddingRelative(start, top, end, bottom)
        }
    }

    /**
     * Both color helpers wrap one color in a ColorStateList and assign it through the property
     * setters, so existing buttons change too.
     */
    fun setItemBackgroundColor(@ColorInt color: Int) {
        itemBackgroundColor = ColorStateList.valueOf(color)
    }

    fun setTextColor(@ColorInt color: Int) {
        textColor = ColorStateList.valueOf(color)
    }

    private fun rebindSegments() {
        for (i in segments.indices) {
            val segment = segments[i]
            bindSegmentStyle(segment)
        }
    }

    /**
     * Only removing the first or last segment changes which buttons sit at the ends, so only then
     * are the radii recomputed.
     */
    fun removeSegmentAt(index: Int) {
        if (index >= 0 && index < _segments.size) {
            val resetRadius = index == 0 || index == _segments.lastIndex
            val item = _segments.removeAt(index)
            item.buttonRef?.get()?.apply {
                segmentContainer.removeView(this)
            }
            // After this, the removed Segment no longer forwards text or checked changes to the
            // detached button.
            item.clearButtonRef()
            // Keeps selectedIndex on the same segment. Removing the selected one clears it, and
            // removing one before it shifts it down: with 3 selected, removing 1 leaves 2.
            if (!multiSelection) {
                if (selectedIndex == index) {
                    selectedIndex = -1
                } else if (index < selectedIndex) {
                    selectedIndex--
                }
            }
            if (resetRadius) {
                updateCornerRadii()
            }
        }
    }

    /**
     * Deselects the previous segment only when the index changes. It always checks the target and
     * fires onSegmentSelected, so tapping the already selected segment reports it again. getOrNull
     * returns null for selectedIndex -1.
     */
    private fun updateSelection(index: Int) {
        if (index >= 0 && index < _segments.size) {
            if (selectedIndex != index) {
                val oldSelected = _segments.getOrNull(selectedIndex)
                oldSelected?.apply {
                    checked = false
                    onSegmentSelectListener?.onSegmentDeselected(
                        segment = oldSelected,
                        parent = this@ZMPrismSegmentedControl
                    )
                }
            }
            selectedIndex = index
            _segments[index].apply {
                checked = true
                onSegmentSelectListener?.onSegmentSelected(
                    segment = this,
                    parent = this@ZMPrismSegmentedControl
                )
            }
        }
    }

    /**
     * Horizontal row with one button per segment; it also carries the border overlay and the
     * collection accessibility info.
     */
    private inner class SegmentContainer(
        context: Context
    ) : LinearLayout(context) {

        private val decoration = SegmentBorderDrawable()

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            isFocusable = true
        }

        /**
         * As an overlay, the border draws above the buttons. It is attached and detached together
         * with the window.
         */
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            overlay.add(decoration)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            overlay.remove(decoration)
        }

        /**
         * Reports the row as one collection row with a column per segment, and single or multiple
         * selection according to multiSelection.
         */
        override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(info)
            val segmentControlInfoCompat = AccessibilityNodeInfoCompat.wrap(info)
            val collectionInfoCompat = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                                   /* rowCount = */ 1,
                                   /* columnCount = */ segments.size,
                                   /* hierarchical = */ false,
                                   /* selectionMode = */ if (multiSelection) {
                                       AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_MULTIPLE
                                   } else {
                                       AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE
                                   }
                               )
            segmentControlInfoCompat.setCollectionInfo(collectionInfoCompat)
        }

        /**
         * The overlay's bounds must follow the container's size, or the outline would be drawn at
         * a stale size.
         */
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            decoration.updateBounds()
        }

        /**
         * Uses the same equal-weight params as insertSegment for any child added without params.
         */
        override fun generateDefaultLayoutParams(): LayoutParams {
            return LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
        }
    }

    /**
     * Draws the outline and vertical dividers in strokeColor. As an inner class, it reads
     * drawableState and resources from the enclosing control.
     */
    private inner class SegmentBorderDrawable : Drawable() {

        private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.dimension_control_stroke_md)
        }

        fun updateBounds() {
            setBounds(0, 0, segmentContainer.width, segmentContainer.height)
        }

        override fun draw(canvas: Canvas) {
            // Nothing is drawn while the row has no buttons or before the first button has a
            // positive width.
            if (segmentContainer.childCount == 0) return

            strokeColor?.let {
                // The color follows the control's current drawable state and falls back to the
                // list's default color. With no strokeColor, the paint keeps its previous color.
                strokePaint.color = it.getColorForState(drawableState, it.defaultColor)
            }
            val segmentWidth = segmentContainer.getChildAt(0)?.width?.toFloat() ?: 0f
            if (segmentWidth <= 0f) return

            // The radius is half the height, which gives round ends. The rect is inset by half the
            // stroke width so the stroke stays inside the bounds. For example, height 40 with
            // stroke 2 gives radius 20 and a rect spanning 1 to 39 vertically.
            if (bounds.height() > 0) {
                val cornerRadius = bounds.height().toFloat() / 2
                val inset = strokePaint.strokeWidth / 2
                canvas.drawRoundRect(
                    inset,
                    inset,
                    bounds.width() - inset,
                    bounds.height() - inset,
                    cornerRadius,
                    cornerRadius,
                    strokePaint
                )
                // Draws one divider per gap at multiples of the first button's width: three
                // buttons 100 wide give lines at x=100 and x=200.
                for (i in 1 until segmentContainer.childCount) {
                    val x = i * segmentWidth
                    canvas.drawLine(x, 0f, x, bounds.height().toFloat(), strokePaint)
                }
            }
        }

        /**
         * Alpha and color filter are applied straight to the stroke paint.
         */
        override fun setAlpha(alpha: Int) {
            strokePaint.alpha = alpha
        }

        override fun getAlpha(): Int {
            return strokePaint.alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            strokePaint.colorFilter = colorFilter
        }

        override fun getColorFilter(): ColorFilter? {
            return strokePaint.colorFilter
        }

        @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }
    }

    /**
     * Collects checked segments in display order, which works in both selection modes.
     */
    fun getCheckedSegments(): List<Segment> {
        val checkedSegments = mutableListOf<Segment>()
        for (segment in segments) {
            if (segment.checked) {
                checkedSegments.add(segment)
            }
        }
        return checkedSegments
    }

    /**
     * Taps go through selectSegment, so they behave like programmatic selection, including
     * toggling in multi-selection mode.
     */
    private fun onSegmentClick(segment: Segment, itemView: View) {
        selectSegment(segment)
    }

    /**
     * Only onSegmentSelected is abstract, so a lambda can serve as the listener;
     * onSegmentDeselected does nothing unless it is overridden.
     */
    fun interface OnSegmentSelectListener {
        fun onSegmentSelected(
            segment: Segment,
            parent: ZMPrismSegmentedControl
        )

        fun onSegmentDeselected(
            segment: Segment,
            parent: ZMPrismSegmentedControl
        ) {
            // do nothing
        }
    }

    /**
     * Model for one segment, which can outlive its button.
     */
    open class Segment {
        var id = -1
        @Suppress("detekt:Unused")
        var tag: Any? = null

        /**
         * Text and checked changes are forwarded to the bound button while it exists. Setting
         * checked directly neither updates selectedIndex nor calls the listener.
         */
        var text: CharSequence? = null
            set(value) {
                field = value
                buttonRef?.get()?.setText(value)
            }
        var checked: Boolean = false
            set(value) {
                field = value
                buttonRef?.get()?.setChecked(value)
            }

        /**
         * Held weakly so the segment does not keep a removed button alive; segmentContainer holds
         * the button while it is attached.
         */
        internal var buttonRef: WeakReference<SegmentedItemButton>? = null
            private set

        /**
         * Pushes the segment's checked state onto the button before storing the reference. The
         * segment's own text reaches the button later, through bindSegmentStyle.
         */
        internal fun bindButton(button: SegmentedItemButton) {
            button.setText(button.text)
            button.setChecked(checked)
            buttonRef = WeakReference(button)
        }

        internal fun clearButtonRef() {
            buttonRef = null
        }
    }
}
