/*
 * A collapsible app-bar header that inflates a title row and two search bars into itself. The
 * title row holds a navigation button, a title and trailing buttons arranged by a Flow. Below it
 * sit a real search bar and a tappable fake one. Its addView and removeView overrides send icon
 * and text children into the title row and the Flow, and send any other child to the base layout.
 * AppBarLayout offset callbacks move the search bars and blend the background colour. Clicks reach
 * the owner only through ActionListener, whose callbacks depend on the current navigation action.
 */
package us.zoom.prism.topbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.graphics.ColorUtils
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.extension.wrapWithTheme
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.log.PrismLog
import us.zoom.prism.searchbar.ZMPrismSearchBar
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.utils.StatusBarHelper
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismDefaultTopBarLayoutBinding

class ZMPrismDefaultTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismDefaultTopBarStyle,
    defStyleRes: Int = 0
) : ZMPrismBaseTopBar(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        private const val TAG = "ZMPrismDefaultTopBar"

        const val NAVIGATION_NONE = 0
        const val NAVIGATION_BACK = 1
        const val NAVIGATION_CLOSE = 2
    }

    @IntDef(flag = true, value = [
        NAVIGATION_NONE,
        NAVIGATION_BACK,
        NAVIGATION_CLOSE
    ])
    @Retention(AnnotationRetention.SOURCE)
    annotation class NavigationAction

    /**
     * Every callback has an empty default, so an implementer overrides only the events it cares
     * about.
     */
    interface ActionListener {
        fun onBack() = Unit
        fun onCancel() = Unit
        fun onSearchClick() = Unit
    }
    private val titleBar: ZMPrismConstraintLayout
    private val navigationButton: ZMPrismButton
    private val titleView: ZMPrismTextView
    private val trailingFlow: Flow
    /**
     * Public so callers can reach the real search field. The fake bar is only a click target that
     * raises onSearchClick.
     */
    val searchBar: ZMPrismSearchBar
    private val fakeSearchBar: ZMPrismConstraintLayout
    private val fakeSearchText: ZMPrismTextView

    /**
     * The two colours are the blend endpoints for scroll progress. When they are equal,
     * onOffsetChanged skips blending.
     */
    private var expandedColor: Int = 0
    private var collapsedColor: Int = 0
    /**
     * Last scroll progress from 0 (fully expanded) to 1 (fully collapsed). It is kept so
     * getImmersiveStatusBarColor can answer outside the offset callback.
     */
    private var scrollFraction: Float = 0f

    var actionListener: ActionListener? = null
        /**
         * The setter gets a different JVM name so it does not clash with the explicit
         * setActionListener function, which has the same signature.
         */
        @JvmName("updateActionListener") set

    /** The call form most callers use; the same as assigning actionListener. */
    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    @NavigationAction
    private var navigationAction: Int = NAVIGATION_BACK

    init {
        minimumHeight = context.resources.getDimensionPixelSize(R.dimen.zm_prism_default_top_bar_min_height)

        val layoutInflater = LayoutInflater.from(context)

        // The binding inflates the layout directly into this view. That is why the fields below
        // can be assigned from it before any styled attribute is applied.
        val viewBinding = ZmPrismDefaultTopBarLayoutBinding.inflate(layoutInflater, this@ZMPrismDefaultTopBar)

        titleBar = viewBinding.titleBar
        navigationButton = viewBinding.navigation
        titleView = viewBinding.title

        trailingFlow = viewBinding.trailingFlow

        searchBar = viewBinding.prismSearchBar
        fakeSearchBar = viewBinding.prismFakeSearchBar.root
        fakeSearchText = viewBinding.prismFakeSearchBar.prismText

        val a = context.obtainStyledAttributes(attrs,
            R.styleable.ZMPrismDefaultTopBar,
            defStyleAttr,
            defStyleRes)

        setTitle(a.getText(R.styleable.ZMPrismDefaultTopBar_android_text))
        expandedColor = ThemeResolverProvider.getResolver()
            .resolveColor(
                context,
                a,
                R.styleable.ZMPrismDefaultTopBar_prismExpansionBackgroundColor,
                R.color.background_bg_darker_neutral
            )
        collapsedColor = ThemeResolverProvider.getResolver()
            .resolveColor(
                context,
                a,
                R.styleable.ZMPrismDefaultTopBar_prismCollapseBackgroundColor,
                R.color.background_bg_default
            )

        // 0 hides both bars, 1 shows the fake bar and 2 shows the real one. Any other value leaves
        // the visibility the layout file set.
        when (a.getInt(R.styleable.ZMPrismDefaultTopBar_prismTopSearchBarState, 0)) {
            0 -> hideSearchBars()
            1 -> setSearchMode(false)
            2 -> setSearchMode(true)
        }
        fakeSearchText.text = a.getText(R.styleable.ZMPrismDefaultTopBar_prismSearchHint)
        searchBar.editText.hint = a.getText(R.styleable.ZMPrismDefaultTopBar_prismSearchHint)
        // The field is assigned directly rather than through setNavigationAction. That setter
        // returns early when the value equals the current one, and with the default
        // NAVIGATION_BACK the button would never be configured. The explicit call below does the
        // configuring.
        navigationAction = a.getInt(R.styleable.ZMPrismDefaultTopBar_prismTopBarNavigationAction, NAVIGATION_BACK)
        a.recycle()

        updateNavigationButton(navigationAction)

        navigationButton.setOnClickListener { onNavigationClick(it) }
        fakeSearchBar.setOnClickListener { onFakeSearchClick(it) }
        // Starts at the expanded colour, which matches an offset of 0 before the first scroll
        // callback arrives.
        titleBar.setBackgroundColor(expandedColor)
        setupTitleAccessibility()
    }

    /**
     * Sets icon, visibility and spoken label together so the three never disagree. A value outside
     * the three constants changes nothing.
     */
    private fun updateNavigationButton(@NavigationAction action: Int) {
        when(action) {
            NAVIGATION_NONE -> {
                navigationButton.visibility = View.GONE
                navigationButton.contentDescription = null
            }
            NAVIGATION_BACK -> {
                navigationButton.setIconResource(R.drawable.zm_prism_icon_arrow_left_small)
                navigationButton.visibility = View.VISIBLE
                navigationButton.contentDescription = context.getString(R.string.zm_prism_acc_back)
            }
            NAVIGATION_CLOSE -> {
                navigationButton.setIconResource(R.drawable.zm_prism_icon_close_medium_fill)
                navigationButton.visibility = View.VISIBLE
                navigationButton.contentDescription = null
                navigationButton.contentDescription = context.getString(R.string.zm_prism_acc_cancel)
            }
        }
    }

    /**
     * Text and icon buttons differ only in the theme overlay wrapped around the context, which
     * supplies their styling.
     */
    private fun createTextButton() : ZMPrismButton {
        val button = ZMPrismButton(context.wrapWithTheme(R.style.ZMPrismDefaultTopBarButton), defStyleAttr = 0)
        return button
    }

    private fun createIconButton() : ZMPrismButton {
        val button = ZMPrismButton(context.wrapWithTheme(R.style.ZMPrismDefaultTopBarIcon), defStyleAttr = 0)
        return button
    }

    /**
     * Adds the heading role description to whatever the framework already fills in. Screen readers
     * then announce the title as a heading.
     */
    private fun setupTitleAccessibility() {
        titleView.accessibilityDelegate = object: AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val compatInfo = AccessibilityNodeInfoCompat.wrap(info)
                compatInfo.roleDescription = context.getString(R.string.zm_prism_acc_role_heading)
            }
        }
    }


    fun addIcon(@DrawableRes drawableId: Int): ZMPrismButton {
        return addIcon(drawableId, null)
    }

    /**
     * A missing drawable is logged but not fatal. The button is still added, with no icon.
     */
    fun addIcon(@DrawableRes drawableId: Int, contentDescription: CharSequence?): ZMPrismButton {
        val drawable = ThemeResolverProvider.getResolver().getDrawable(context, drawableId)
        if (drawable == null) {
            PrismLog.e(TAG, "[addIcon] drawable not found.")
        }
        return addIcon(drawable, contentDescription)
    }

    fun addIcon(drawable: Drawable?): ZMPrismButton {
        return addIcon(drawable, null)
    }
    /**
     * Adding through addView with ELEMENT_TYPE_ICON is what sends the button into the title bar
     * and the trailing Flow. The description is set after adding, so callers get back a button
     * that is already attached.
     */
    fun addIcon(drawable: Drawable?, contentDescription: CharSequence?): ZMPrismButton {
        val iconButton = createIconButton()

        iconButton.setIcon(drawable)
        addView(iconButton, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            LayoutParams.ELEMENT_TYPE_ICON))
        iconButton.contentDescription = contentDescription
        return iconButton
    }

    fun addText(@StringRes textId: Int): ZMPrismButton {
        return addText(context.getString(textId))
    }

    fun addText(text: CharSequence): ZMPrismButton {
        val textButton = createTextButton()
        textButton.text = text

        // ELEMENT_TYPE_TEXT routes the button through the same trailing path as icons. Buttons are
        // laid out in the order they were added.
        addView(textButton, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.ELEMENT_TYPE_TEXT))
        return textButton
    }

    /**
     * Walks the ids the Flow references, so only trailing elements are candidates. Views without
     * this class's LayoutParams are left alone. Each match is dropped from both the Flow and the
     * title bar, so no stale id stays in the Flow.
     */
    fun removeTextElements() {
        trailingFlow.referencedIds.forEach { id ->
            val view = titleBar.findViewById<View>(id);
            view?.let { item ->
                if (item.layoutParams is LayoutParams) {
                    if ((item.layoutParams as LayoutParams).elementType == LayoutParams.ELEMENT_TYPE_TEXT) {
                        trailingFlow.removeView(item)
                        titleBar.removeView(item)
                    }
                }
            }

        }
    }

    /**
     * Same walk as removeTextElements, but it removes only ELEMENT_TYPE_ICON entries.
     */
    fun removeIconElements() {
        trailingFlow.referencedIds.forEach { id ->
            val view = titleBar.findViewById<View>(id);
            view?.let { item ->
                if (item.layoutParams is LayoutParams) {
                    if ((item.layoutParams as LayoutParams).elementType == LayoutParams.ELEMENT_TYPE_ICON) {
                        trailingFlow.removeView(item)
                        titleBar.removeView(item)
                    }
                }
            }
        }
    }

    /**
     * Removes every view the Flow references, whatever its element type. Views added with
     * ELEMENT_TYPE_NONE were never referenced by the Flow, so they stay.
     */
    fun removeAllElements() {
        trailingFlow.referencedIds.forEach { id ->
            titleBar.findViewById<View>(id)?.let { item ->
                trailingFlow.removeView(item)
                titleBar.removeView(item)
            }
        }
    }

    fun hideSearchBars() {
        fakeSearchBar.visibility = View.GONE
        searchBar.visibility = View.GONE
        // Called after the visibility change because getScrollFlags reads the search bars'
        // visibility.
        updateLayoutScrollFlags()
    }

    @JvmOverloads
    fun setSearchMode(real: Boolean = false) {
        fakeSearchBar.visibility = if (real) View.GONE else View.VISIBLE
        searchBar.visibility = if (real) View.VISIBLE else View.GONE
        updateLayoutScrollFlags()
    }

    override fun getScrollFlags(): Int {
        // Snap only while a search bar is shown below the title bar
        return if (searchBar.isVisible || fakeSearchBar.isVisible) {
            // EXIT_UNTIL_COLLAPSED lets the bar scroll away only down to its minimum height, so
            // the title row stays on screen.
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        } else {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }
    }

    override fun onOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
        // The bar counters the scroll so the title stays in place while the search bars move
        translationY = -verticalOffset.toFloat()
        searchBar.translationY = verticalOffset.toFloat()
        fakeSearchBar.translationY = verticalOffset.toFloat()


        // verticalOffset runs from 0 to minus totalScrollRange. With a range of 120 and an offset
        // of -60, fraction is 0.5. A zero range is mapped to 0 to avoid dividing by zero.
        val fraction = if (appBar.totalScrollRange == 0) 0f else -verticalOffset / appBar.totalScrollRange.toFloat()
        scrollFraction = fraction

        if (expandedColor != collapsedColor) {
            val blendColor = ColorUtils.blendARGB(expandedColor, collapsedColor, fraction)
            titleBar.setBackgroundColor(blendColor)
            // With an immersive status bar, the status bar follows the same blended colour so it
            // matches the title row.
            if (immersiveStatusBar) {
                StatusBarHelper.setStatusBarColor(context, blendColor)
            }
        }

        // Only when fully expanded are the search bars exposed to accessibility. Partly or fully
        // scrolled away, they are hidden so screen readers do not focus views that are shifted out
        // of place.
        if (verticalOffset == 0) {
            searchBar.updateAccessibility()
            fakeSearchBar.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
            fakeSearchText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            searchBar.hideFromAccessibility()
            fakeSearchBar.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            fakeSearchText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override fun getImmersiveStatusBarColor() : Int? {
        // The exact endpoints return the stored colours without blending. Any value in between
        // blends the same way onOffsetChanged does, so both give the same colour for a given
        // fraction.
        return when (scrollFraction) {
            0f -> expandedColor
            1f -> collapsedColor
            else -> {
                if (expandedColor != collapsedColor) {
                    ColorUtils.blendARGB(expandedColor, collapsedColor, scrollFraction)
                } else {
                    expandedColor
                }
            }
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // The Flow references children by id, so a child without one gets a generated id before it
        // is routed.
        if (child.id == View.NO_ID) {
            child.id = View.generateViewId()
        }
        // Trailing icons and text buttons are placed in the title bar and arranged by the flow
        val layoutParams = params as? LayoutParams ?: LayoutParams(params)
        when (layoutParams.elementType) {
            LayoutParams.ELEMENT_TYPE_ICON, LayoutParams.ELEMENT_TYPE_TEXT -> {
                titleBar.addView(child, params)
                trailingFlow.addView(child)
            }
            else -> {
                super.addView(child, index, params)
            }
        }
    }

    /**
     * Trailing elements live in the title bar, not in this view. Removing them therefore has to go
     * to the title bar and the Flow. Passing them to super would miss the real parent.
     */
    override fun removeView(view: View) {
        val layoutParams = view.layoutParams
        if (layoutParams is LayoutParams) {
            if (layoutParams.elementType == LayoutParams.ELEMENT_TYPE_ICON || layoutParams.elementType == LayoutParams.ELEMENT_TYPE_TEXT) {
                titleBar.removeView(view)
                trailingFlow.removeView(view)
                return
            }
        }
        super.removeView(view)
    }

    /**
     * Mirrors removeView for the in-layout removal path, so both removal routes keep the Flow's
     * ids in step.
     */
    override fun removeViewInLayout(view: View) {
        val layoutParams = view.layoutParams
        if (layoutParams is LayoutParams) {
            if (layoutParams.elementType == LayoutParams.ELEMENT_TYPE_ICON || layoutParams.elementType == LayoutParams.ELEMENT_TYPE_TEXT) {
                titleBar.removeViewInLayout(view)
                trailingFlow.removeView(view)
                return
            }
        }
        super.removeViewInLayout(view)
    }

    /**
     * Both bars share one hint, so switching between the fake and real bar shows the same text.
     */
    fun setSearchHint(hint: CharSequence?) {
        fakeSearchText.text = hint
        searchBar.editText.hint = hint
    }

    fun setNavigationAction(@NavigationAction action: Int) {
        if (navigationAction == action) {
            return
        }
        navigationAction = action
        updateNavigationButton(action)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
        // An empty or null title is not focusable, so accessibility navigation does not stop on a
        // blank heading. The tooltip mirrors the title.
        titleView.isFocusable = !title.isNullOrEmpty()
        titleView.tooltipText = title
    }


    /**
     * NAVIGATION_NONE has no branch. No callback fires for it, and the button is hidden in that
     * state anyway.
     */
    private fun onNavigationClick(view: View) {
        when (navigationAction) {
            NAVIGATION_BACK -> actionListener?.onBack()
            NAVIGATION_CLOSE -> actionListener?.onCancel()
        }
    }

    private fun onFakeSearchClick(view: View) {
        actionListener?.onSearchClick()
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Parsing through LayoutParams lets children declared in XML set prismTopBarElement. addView
     * then routes them just like buttons added in code.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }


    /**
     * Carries elementType, which decides whether a child goes to the trailing group (icon or text)
     * or to this view directly (none).
     */
    class LayoutParams : ZMPrismConstraintLayout.LayoutParams {
        companion object {

            const val ELEMENT_TYPE_NONE = 0
            const val ELEMENT_TYPE_ICON = 1
            const val ELEMENT_TYPE_TEXT = 2
        }

        @IntDef(flag = true, value = [
            ELEMENT_TYPE_NONE,
            ELEMENT_TYPE_ICON,
            ELEMENT_TYPE_TEXT
        ])
        @Retention(AnnotationRetention.SOURCE)
        annotation class ElementType

        @ElementType
        var elementType: Int = ELEMENT_TYPE_NONE

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val a = c.obtainStyledAttributes(attrs, R.styleable.ZMPrismDefaultTopBar_Layout)
            elementType = a.getInt(R.styleable.ZMPrismDefaultTopBar_Layout_prismTopBarElement, ELEMENT_TYPE_NONE)
            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height) {}

        constructor(width: Int, height: Int, @ElementType elementType: Int) : super(width, height) {
            this.elementType = elementType
        }

        /**
         * Converting from a generic ViewGroup.LayoutParams keeps the size but leaves elementType
         * as ELEMENT_TYPE_NONE. Only the copy constructor below keeps the type.
         */
        constructor(source: ViewGroup.LayoutParams) : super(source) {}

        constructor(source: LayoutParams) : super(source) {
            this.elementType = source.elementType
        }
    }
}
