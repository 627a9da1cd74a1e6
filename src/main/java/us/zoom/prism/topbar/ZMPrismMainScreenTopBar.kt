/*
 * Builds the main-screen top bar from an inflated layout that holds a title row, a row of icon
 * buttons arranged by a ConstraintLayout Flow, a banner slot, a real search bar, a clickable
 * placeholder search bar and an avatar. Children whose layout params mark them as icons are placed
 * in the title row and registered with the Flow instead of being added to this view directly, and
 * the add and remove overrides both follow that routing. Changing which search bar is visible
 * re-runs updateLayoutScrollFlags, which decides whether the bar scrolls away. onOffsetChanged
 * moves the bar and the search bars as the AppBarLayout scrolls. Avatar and placeholder clicks go
 * to the optional ActionListener.
 */
package us.zoom.prism.topbar

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.banner.ZMPrismBannerView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.extension.wrapWithTheme
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.log.PrismLog
import us.zoom.prism.searchbar.ZMPrismSearchBar
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismMainScreenTopBarLayoutBinding

class ZMPrismMainScreenTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismMainScreenTopBarStyle,
    defStyleRes: Int = 0,
) : ZMPrismBaseTopBar(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the events it
     * cares about.
     */
    interface ActionListener {
        fun onAvatarClick() {
        }

        fun onSearchClick() {
        }
    }

    companion object {
        private const val TAG = "ZMPrismMainScreenTopBar"
    }

    private val titleBar: ZMPrismConstraintLayout
    private val title: ZMPrismTextView
    private val iconFlow: Flow
    private val bannerContainer: ZMPrismFrameLayout
    /**
     * The generated setter is renamed on the JVM because its default name would clash with the
     * explicit setActionListener function below.
     */
    var actionListener: ActionListener? = null
        @JvmName("updateActionListener") set

    /** The call form most callers use; the same as assigning actionListener. */
    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }
    /**
     * The setter re-evaluates the scroll flags because getScrollFlags reads this value.
     */
    var searchBarHideOnScroll: Boolean = true
        set(value) {
            field = value
            updateLayoutScrollFlags()
        }
    private val fakeSearchBar: ZMPrismConstraintLayout
    private val fakeSearchText: ZMPrismTextView
    val searchBar: ZMPrismSearchBar
    val avatarView: ZMPrismAvatarView

    /**
     * The binding fields must be assigned before the styled attributes are read, because setTitle,
     * hideSearchBars and setSearchActive below all touch those views.
     */
    init {
        val binding =
            ZmPrismMainScreenTopBarLayoutBinding.inflate(LayoutInflater.from(context), this)

        titleBar = binding.titleBar
        title = binding.title
        iconFlow = binding.iconFlow
        bannerContainer = binding.prismBannerContainer
        searchBar = binding.prismSearchBar
        fakeSearchBar = binding.prismFakeSearchBar.root
        fakeSearchText = binding.prismFakeSearchBar.prismText
        avatarView = binding.prismAvatar
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismMainScreenTopBar,
            defStyleAttr,
            defStyleRes,
        )
        setTitle(typedArray.getText(R.styleable.ZMPrismMainScreenTopBar_android_text))
        // Value 0 hides both search bars, 1 shows the placeholder and 2 shows the real search bar.
        // Any other value leaves the visibility that the layout inflated.
        when (typedArray.getInt(R.styleable.ZMPrismMainScreenTopBar_prismTopSearchBarState, 0)) {
            0 -> {
                hideSearchBars()
            }

            1 -> {
                setSearchActive(false)
            }

            2 -> {
                setSearchActive(true)
            }
        }
        // The same hint goes to both bars, so switching between them keeps the text consistent.
        fakeSearchText.text =
            typedArray.getText(R.styleable.ZMPrismMainScreenTopBar_prismSearchHint)
        searchBar.editText.hint = typedArray.getText(R.styleable.ZMPrismMainScreenTopBar_prismSearchHint)
        typedArray.recycle()
        fakeSearchBar.setOnClickListener { handleSearchClick(it) }
        avatarView.setOnClickListener { handleAvatarClick(it) }
        // Only a solid ColorDrawable background is copied to the title row. Any other drawable
        // leaves the title row as inflated.
        val bgColor = background
        if (bgColor is ColorDrawable) {
            titleBar.setBackgroundColor(bgColor.color)
        }
        // The listener keeps this view's minimum height equal to the title row's height, so an
        // AppBarLayout collapse stops with the title row still showing.
        titleBar.addOnLayoutChangeListener { view, l, t, r, b, oldL, oldT, oldR, oldB ->
            handleLayoutChange(view, l, t, r, b, oldL, oldT, oldR, oldB)
        }
        initTitleAccessibility()
    }

    /**
     * The button gets its look from a context wrapped in the top-bar icon style, with no attribute
     * set and no default style attribute.
     */
    private fun createIconButton(): ZMPrismButton {
        return ZMPrismButton(
            context.wrapWithTheme(
                R.style.ZMPrismMainScreenTopBarIcon,
            ),
            null,
            0,
        )
    }

    private fun initTitleAccessibility() {
        // Screen readers announce the title with a heading role description on top of the default
        // node info.
        title.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val compatInfo = AccessibilityNodeInfoCompat.wrap(info)
                compatInfo.roleDescription = context.getString(R.string.zm_prism_acc_role_heading)
            }
        }
    }

    /**
     * The drawable is resolved through the theme resolver. A missing resource is only logged, and
     * a button with a null icon is still added and returned.
     */
    @JvmOverloads
    fun addIcon(@DrawableRes icon: Int, contentDescription: CharSequence? = null): ZMPrismButton {
        val drawable = ThemeResolverProvider.getResolver().getDrawable(context, icon)
        if (drawable == null) {
            PrismLog.warn(TAG, "[addIcon] drawable not found.")
        }
        return addIcon(drawable, contentDescription)
    }

    @JvmOverloads
    fun addIcon(icon: Drawable?, contentDescription: CharSequence? = null): ZMPrismButton {
        val iconView = createIconButton()
        iconView.setIcon(icon)
        val params =
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LayoutParams.TYPE_ICON,
            )
        addView(iconView, params)
        iconView.contentDescription = contentDescription
        return iconView
    }

    /**
     * Every child gets an id when it has none, because the Flow tracks its views by id.
     */
    override fun addView(
        child: View,
        index: Int,
        params: ViewGroup.LayoutParams,
    ) {
        if (child.id == View.NO_ID) {
            child.id = generateViewId()
        }
        // Params that are not of this class are wrapped only to read elementType, and a plain
        // ViewGroup.LayoutParams wraps to TYPE_DEFAULT.
        val layoutParams = if (params is LayoutParams) {
            params
        } else {
            LayoutParams(params)
        }
        if (layoutParams.elementType == LayoutParams.TYPE_ICON) {
            // An icon becomes a child of the title row and is then referenced by the Flow. The
            // index argument is not used on this path.
            titleBar.addView(child, params)
            iconFlow.addView(child)
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Defaults are WRAP_CONTENT in both directions with TYPE_DEFAULT.
     */
    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

    /**
     * Inflated children read their prismTopBarElement attribute through the LayoutParams XML
     * constructor.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * With both bars gone, getScrollFlags returns 0 and the bar stops scrolling away.
     */
    fun hideSearchBars() {
        fakeSearchBar.visibility = GONE
        searchBar.visibility = GONE
        updateLayoutScrollFlags()
    }

    /**
     * Only a solid-colour background yields a status bar colour; any other background gives null.
     */
    override fun getImmersiveStatusBarColor(): Int? {
        val bg = background
        return if (bg is ColorDrawable) {
            bg.color
        } else {
            null
        }
    }

    /**
     * Example: with searchBarHideOnScroll true and setSearchActive(true) called, the flags are
     * SCROLL, EXIT_UNTIL_COLLAPSED and SNAP. After hideSearchBars, or with the flag set to false,
     * the result is 0.
     */
    @AppBarLayout.LayoutParams.ScrollFlags
    override fun getScrollFlags(): Int =
        if (searchBarHideOnScroll && (searchBar.isVisible || fakeSearchBar.isVisible)) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        } else {
            0
        }

    /**
     * The loop walks the ids that the Flow references and skips any id with no matching view under
     * this bar.
     */
    internal fun removeIconViews() {
        iconFlow.referencedIds.forEach {
            val v = findViewById<View>(it) ?: return@forEach
            iconFlow.removeView(v)
            titleBar.removeView(v)
        }
    }

    /**
     * The AppBarLayout offset is zero or negative. For an offset of -40, this view moves down by
     * 40 while both search bars move up by 40 relative to it.
     */
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout?,
        verticalOffset: Int,
    ) {
        translationY = -verticalOffset.toFloat()
        searchBar.translationY = verticalOffset.toFloat()
        fakeSearchBar.translationY = verticalOffset.toFloat()
        // The search bars are exposed to accessibility only when the bar is fully expanded at
        // offset 0. Any partial scroll hides them from screen readers.
        if (verticalOffset == 0) {
            searchBar.updateAccessibility()
            fakeSearchBar.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            fakeSearchText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            searchBar.hideFromAccessibility()
            fakeSearchBar.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            fakeSearchText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Icon views are children of the title row rather than of this view, so they are detached from
     * the title row and the Flow.
     */
    override fun removeView(view: View) {
        val params = view.layoutParams
        if (params is LayoutParams && params.elementType == LayoutParams.TYPE_ICON) {
            titleBar.removeView(view)
            iconFlow.removeView(view)
        } else {
            super.removeView(view)
        }
    }

    /**
     * Removal during layout follows the same icon routing as removeView.
     */
    override fun removeViewInLayout(view: View) {
        val params = view.layoutParams
        if (params is LayoutParams && params.elementType == LayoutParams.TYPE_ICON) {
            titleBar.removeViewInLayout(view)
            iconFlow.removeView(view)
        } else {
            super.removeViewInLayout(view)
        }
    }

    /**
     * Set a banner view. A [ZMPrismBannerView] is passed on to [setBannerView].
     * Pass null to remove the existing banner.
     */
    @Deprecated("Pls use setBanner(setBannerView)")
    fun setBanner(banner: View?) {
        if (banner is ZMPrismBannerView) {
            setBannerView(banner)
            return
        }
        // Any non-banner view replaces the current content with no margin change. Its existing
        // params are copied, or MATCH_PARENT by WRAP_CONTENT is used when it has none.
        bannerContainer.removeAllViews()
        banner?.let {
            val params = it.layoutParams?.let { params ->
                ZMPrismFrameLayout.LayoutParams(params)
            } ?: ZMPrismFrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            bannerContainer.addView(it, params)
        }
    }

    /**
     * Passing null only clears the container. Type 0 gets zero horizontal margins, type 1 gets the
     * inline default margin on both sides, and any other type keeps the copied margins.
     */
    fun setBannerView(banner: ZMPrismBannerView?) {
        bannerContainer.removeAllViews()
        banner?.let {
            val params = it.layoutParams?.let { params ->
                ZMPrismFrameLayout.LayoutParams(params)
            } ?: ZMPrismFrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            when (it.bannerType) {
                0 -> {
                    params.leftMargin = 0
                    params.rightMargin = 0
                }

                1 -> {
                    params.leftMargin = context.resources.getDimensionPixelSize(
                        R.dimen.zm_prism_banner_inline_default_horizontal_margin,
                    )
                    params.rightMargin = context.resources.getDimensionPixelSize(
                        R.dimen.zm_prism_banner_inline_default_horizontal_margin,
                    )
                }
            }
            bannerContainer.addView(it, params)
        }
    }

    fun setSearchHint(hint: CharSequence?) {
        fakeSearchText.text = hint
        searchBar.editText.hint = hint
    }

    /**
     * An empty or null title is made non-focusable, so accessibility focus does not stop on it.
     * The tooltip mirrors the text.
     */
    fun setTitle(text: CharSequence?) {
        title.text = text
        title.isFocusable = !text.isNullOrEmpty()
        title.tooltipText = text
    }

    fun showFakeSearchBar() {
        setSearchActive(false)
    }

    /**
     * Exactly one of the two bars is left visible. The default of false shows the placeholder,
     * whose click only reaches onSearchClick.
     */
    fun setSearchActive(activate: Boolean = false) {
        this.fakeSearchBar.visibility = if (activate) GONE else VISIBLE
        this.searchBar.visibility = if (activate) VISIBLE else GONE
        updateLayoutScrollFlags()
    }

    private fun handleSearchClick(v: View) {
        actionListener?.onSearchClick()
    }

    private fun handleAvatarClick(v: View) {
        actionListener?.onAvatarClick()
    }

    private fun handleLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // This runs on every layout change of the title row, so the minimum height tracks
        // title-row resizes.
        minimumHeight = titleBar.height
    }

    /**
     * After the base binding, the app bar's state list animator is replaced with the main-screen
     * elevation animator.
     */
    override fun bindAppBar(appBar: AppBarLayout) {
        super.bindAppBar(appBar)
        appBar.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.zm_prism_main_screen_top_bar_elevation,
        )
    }

    /**
     * elementType tags a child as an icon or an ordinary view, and addView, removeView and
     * removeViewInLayout all branch on it.
     */
    class LayoutParams : ZMPrismConstraintLayout.LayoutParams {
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(TYPE_DEFAULT, TYPE_ICON)
        annotation class ElementType

        @ElementType
        var elementType: Int = TYPE_DEFAULT

        constructor(
            width: Int,
            height: Int,
            @ElementType type: Int,
        ) : super(width, height) {
            elementType = type
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        /**
         * This copy constructor keeps the element type, whereas the ViewGroup.LayoutParams
         * constructor above leaves it at TYPE_DEFAULT.
         */
        constructor(source: LayoutParams) : super(source) {
            elementType = source.elementType
        }

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val typedArray = c.obtainStyledAttributes(
                attrs,
                R.styleable.ZMPrismMainScreenTopBar_Layout,
            )
            // A missing prismTopBarElement attribute gives 0, which is TYPE_DEFAULT.
            elementType =
                typedArray.getInt(R.styleable.ZMPrismMainScreenTopBar_Layout_prismTopBarElement, 0)
            typedArray.recycle()
        }

        companion object {
            const val TYPE_DEFAULT = 0
            const val TYPE_ICON = 1
        }
    }
}
