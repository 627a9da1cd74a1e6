package us.zoom.prism.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.extension.wrapWithTheme
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.log.PrismLog
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismToolbarLayoutBinding

/**
 * A toolbar component that arranges child elements (icons and text) using a ConstraintLayout [Flow] chain.
 * This implementation uses layout parameters to determine the structural flow, acting as a flexible row container.
 */
public class ZMPrismToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismToolbarStyle,
    defStyleRes: Int = 0
) : ZMPrismConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * References, by id, only those children whose elementType is not ELEMENT_DEFAULT.
     */
    private val toolsFlow: Flow
    /**
     * Without this override, XML children would get base params with no elementType and would
     * never join the flow.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    /**
     * Views added without params get ELEMENT_DEFAULT, so they stay out of the flow.
     */
    override fun generateDefaultLayoutParams(): LayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        // During inflation addView runs before toolsFlow is assigned, so views from this layout,
        // the Flow included, must keep ELEMENT_DEFAULT.
        val binding = ZmPrismToolbarLayoutBinding.inflate(LayoutInflater.from(context), this)
        toolsFlow = binding.toolsFlow

        // Read the chain style and gap from the styled attributes
        context.obtainStyledAttributes(attrs, R.styleable.ZMPrismToolbar, defStyleAttr, defStyleRes).apply {
            // With no attribute set, elements pack to the start with no gap.
            val chainStyle = getInt(
                R.styleable.ZMPrismToolbar_prismToolbarChainStyle,
                CHAIN_PACKED_START
            )
            val gap = getDimensionPixelSize(R.styleable.ZMPrismToolbar_prismToolbarGap, 0)
            // Both values are already read out, so the setters below no longer need the
            // TypedArray.
            recycle()

            // Apply the attribute values
            setChainStyle(chainStyle)
            setElementGap(gap)
        }
    }

    /**
     * The id must exist before the flow references the child. The flow entry comes after super so
     * the child is already attached.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child.id == View.NO_ID) {
            // Flow references children by id, so every child needs one
            child.id = ConstraintLayout.generateViewId()
        }
        super.addView(child, index, params)
        // Checks the params as passed. A child added with plain ViewGroup params never joins the
        // flow, even if they are converted later.
        if (params is LayoutParams && params.elementType != LayoutParams.ELEMENT_DEFAULT) {
            toolsFlow.addView(child)
        }
    }

    /**
     * The flow reference is dropped while the view is still a child. Only this and
     * removeViewInLayout do that; other ViewGroup removal methods leave the reference.
     */
    override fun removeView(view: View) {
        val lp = view.layoutParams
        if (lp is LayoutParams && lp.elementType != LayoutParams.ELEMENT_DEFAULT) {
            toolsFlow.removeView(view)
        }
        super.removeView(view)
    }

    override fun removeViewInLayout(view: View) {
        val lp = view.layoutParams
        if (lp is LayoutParams && lp.elementType != LayoutParams.ELEMENT_DEFAULT) {
            toolsFlow.removeView(view)
        }
        super.removeViewInLayout(view)
    }

    /**
     * Removes all icons (children with elementType = ELEMENT_ICON).
     */
    public fun removeIcons() {
        // Ids with no matching descendant are skipped.
        toolsFlow.referencedIds.forEach { id ->
            findViewById<View>(id)?.let { child ->
                val lp = child.layoutParams
                if (lp is LayoutParams && lp.elementType == LayoutParams.ELEMENT_ICON) {
                    toolsFlow.removeView(child) // Remove from flow logic
                    removeView(child)    // Remove from parent hierarchy
                }
            }
        }
    }

    /**
     * Removes all text elements (children with elementType = ELEMENT_TEXT).
     */
    public fun removeTexts() {
        toolsFlow.referencedIds.forEach { id ->
            findViewById<View>(id)?.let { child ->
                val lp = child.layoutParams
                if (lp is LayoutParams && lp.elementType == LayoutParams.ELEMENT_TEXT) {
                    toolsFlow.removeView(child) // Remove from flow logic
                    removeView(child)    // Remove from parent hierarchy
                }
            }
        }
    }

    /**
     * Removes all icon and text elements from the flow layout and the parent view.
     */
    public fun removeAll() {
        // Removes every referenced child whatever its type. Children with ELEMENT_DEFAULT are
        // never referenced, so they stay.
        toolsFlow.referencedIds.forEach { id ->
            findViewById<View>(id)?.let { child ->
                toolsFlow.removeView(child) // Remove from flow logic
                removeView(child)    // Remove from parent hierarchy
            }
        }
    }

    /**
     * Adds a new icon button whose drawable is resolved from the given resource id.
     *
     * @param res The drawable resource id of the icon.
     * @param contentDescription Accessibility description for the icon.
     * @return The created [ZMPrismButton].
     */
    @JvmOverloads
    public fun addIcon(res: Int, contentDescription: CharSequence? = null): ZMPrismButton {
        val themeResolver = ThemeResolverProvider.getResolver()
        val drawable = themeResolver.getDrawable(context, res)
        // A missing drawable is only logged, and the button is still added without an icon.
        if (drawable == null) {
            PrismLog.e(TAG, "[addIcon] drawable not found.")
        }
        return addIcon(drawable, contentDescription)
    }

    /**
     * Adds a new button after all previously added buttons and renders it on the screen.
     *
     * @param icon The [Drawable] to be used as the button's icon.
     * @param contentDescription Accessibility description for the icon.
     * @return The created [ZMPrismButton].
     */
    @JvmOverloads
    public fun addIcon(icon: Drawable?, contentDescription: CharSequence? = null): ZMPrismButton {
        val btn = createIconButton()
        btn.setIcon(icon)

        // Define LayoutParams with ELEMENT_ICON
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            LayoutParams.ELEMENT_ICON
        )

        // Use the overridden addView to automatically handle Flow registration
        addView(btn, layoutParams)
        // A null description clears any previous one.
        btn.contentDescription = contentDescription

        // Return the created button instance
        return btn
    }

    /**
     * Adds a new text button whose text is read from the given string resource.
     *
     * @param res The string resource id of the text.
     * @return The created [ZMPrismButton].
     */
    public fun addText(res: Int): ZMPrismButton {
        // An unknown id makes getString throw rather than return empty text.
        val text = context.getString(res)
        return addText(text)
    }

    /**
     * Adds a new text button after all previously added buttons and renders it on the screen.
     *
     * @param text The text to display on the button.
     * @return The created [ZMPrismButton].
     */
    public fun addText(text: CharSequence): ZMPrismButton {
        val btn = createTextButton()
        btn.text = text

        // Define LayoutParams with ELEMENT_TEXT
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            LayoutParams.ELEMENT_TEXT
        )

        // Use the overridden addView to automatically handle Flow registration
        addView(btn, layoutParams)

        return btn
    }

    private fun createIconButton(): ZMPrismButton {
        // Icon and text buttons differ only in the theme style wrapped around the context.
        val prismContext = context.wrapWithTheme(R.style.ZMPrismToolbarIcon)
        return ZMPrismButton(prismContext, defStyleAttr = 0)
    }

    private fun createTextButton(): ZMPrismButton {
        // Use the toolbar button style for text buttons
        val prismContext = context.wrapWithTheme(R.style.ZMPrismToolbarButton)
        return ZMPrismButton(prismContext, defStyleAttr = 0)
    }

    /**
     * Sets the alignment/distribution style for elements in the toolbar using a ConstraintLayout Flow chain.
     * The resolved [toolsChainStyle] determines the spatial resolution.
     *
     * @param toolsChainStyle One of [CHAIN_SPREAD], [CHAIN_SPREAD_INSIDE], [CHAIN_PACKED_CENTER],
     * [CHAIN_PACKED_START], or [CHAIN_PACKED_END].
     */
    public fun setChainStyle(@ToolsChainStyle toolsChainStyle: Int) {
        // Bias only positions a packed group. For example, 0.0 leaves all spare width after the
        // group and 1.0 leaves it before. Spread styles just keep 0.5. An unknown value, including
        // one from XML, is logged and leaves the current style in place.
        when (toolsChainStyle) {
            CHAIN_SPREAD -> {
                // Elements are spread out to fill the horizontal space.
                toolsFlow.setHorizontalStyle(Flow.CHAIN_SPREAD)
                toolsFlow.setHorizontalBias(0.5f)
            }

            CHAIN_SPREAD_INSIDE -> {
                // First and last elements are pinned to the ends, the rest are spread out.
                toolsFlow.setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
                toolsFlow.setHorizontalBias(0.5f)
            }

            CHAIN_PACKED_CENTER -> {
                // Elements are centered and pack horizontally.
                toolsFlow.setHorizontalStyle(Flow.CHAIN_PACKED)
                toolsFlow.setHorizontalBias(0.5f)
            }

            CHAIN_PACKED_START -> {
                // Elements are packed to the start (left side).
                toolsFlow.setHorizontalStyle(Flow.CHAIN_PACKED)
                toolsFlow.setHorizontalBias(0.0f)
            }

            CHAIN_PACKED_END -> {
                // Elements are packed to the end (right side).
                toolsFlow.setHorizontalStyle(Flow.CHAIN_PACKED)
                toolsFlow.setHorizontalBias(1.0f)
            }

            else -> PrismLog.e(TAG, "[setChainStyle] Unknown style: $toolsChainStyle")
        }
    }

    /**
     * Sets the fixed horizontal gap (spacing) between elements in the toolbar chain, in pixels.
     * This value is used by the ConstraintLayout Flow to control the spacing between attached views.
     *
     * @param gap The new horizontal gap size in pixels.
     */
    public fun setElementGap(gap: Int) {
        // Pixels. The XML attribute is read with getDimensionPixelSize.
        toolsFlow.setHorizontalGap(gap)
    }

    /**
     * Extends [ZMPrismConstraintLayout.LayoutParams] to add a [elementType] attribute for ZMPrismToolbar.
     * This defines the layout requirements for children of the ZMPrismToolbar.
     */
    public class LayoutParams : ZMPrismConstraintLayout.LayoutParams {

        /**
         * The type of element this child represents, used for filtering and management (e.g., in remove*() methods).
         */
        @ElementType
        public var elementType: Int = ELEMENT_DEFAULT

        /**
         * Creates a LayoutParams instance from the given Context and AttributeSet.
         * Handles reading the [elementType] attribute.
         */
        public constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            // A missing prismToolbarElement attribute leaves the child as ELEMENT_DEFAULT, outside
            // the flow.
            val a = c.obtainStyledAttributes(attrs, R.styleable.ZMPrismToolbar_Layout)
            elementType = a.getInt(R.styleable.ZMPrismToolbar_Layout_prismToolbarElement, ELEMENT_DEFAULT)
            a.recycle()
        }

        /**
         * Creates a LayoutParams instance with the specified width, height, and elementType.
         */
        public constructor(width: Int, height: Int, @ElementType elementType: Int) : super(
            width,
            height
        ) {
            this.elementType = elementType
        }

        /**
         * Creates a LayoutParams instance with the specified width and height.
         */
        public constructor(width: Int, height: Int) : super(width, height)

        /**
         * Creates a LayoutParams instance from a generic ViewGroup.LayoutParams.
         */
        public constructor(source: ViewGroup.LayoutParams) : super(source)

        /**
         * Copy constructor for LayoutParams.
         */
        public constructor(source: LayoutParams) : super(source) {
            // Keeping the type means params converted from this class still mark the child for the
            // flow.
            this.elementType = source.elementType
        }

        public companion object {
            /**
             * prismToolbarElement values from XML are compared against these, so the two must stay
             * in step.
             */
            public const val ELEMENT_DEFAULT: Int = 0
            public const val ELEMENT_ICON: Int = 1
            public const val ELEMENT_TEXT: Int = 2
        }

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(ELEMENT_DEFAULT, ELEMENT_ICON, ELEMENT_TEXT)
        public annotation class ElementType
    }

    /**
     * prismToolbarChainStyle values from XML go straight to setChainStyle, so they must match
     * these constants.
     */
    public companion object {
        private const val TAG = "ZMPrismToolbar"

        // Corresponds to Flow.CHAIN_SPREAD
        public const val CHAIN_SPREAD: Int = 0
        // Corresponds to Flow.CHAIN_SPREAD_INSIDE
        public const val CHAIN_SPREAD_INSIDE: Int = 1
        // Corresponds to Flow.CHAIN_PACKED with Bias 0.5
        public const val CHAIN_PACKED_CENTER: Int = 2
        // Corresponds to Flow.CHAIN_PACKED with Bias 0.0
        public const val CHAIN_PACKED_START: Int = 3
        // Corresponds to Flow.CHAIN_PACKED with Bias 1.0
        public const val CHAIN_PACKED_END: Int = 4
    }

    /**
     * SOURCE retention means only lint checks callers. At runtime any Int reaches the else branch
     * of setChainStyle.
     */
    @IntDef(
        CHAIN_SPREAD,
        CHAIN_SPREAD_INSIDE,
        CHAIN_PACKED_CENTER,
        CHAIN_PACKED_START,
        CHAIN_PACKED_END
    )
    @Retention(AnnotationRetention.SOURCE)
    public annotation class ToolsChainStyle
}
