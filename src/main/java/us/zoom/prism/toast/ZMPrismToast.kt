/*
 * Builds a themed bottom toast on top of a snackbar subclass. The companion factories choose a
 * parent (the context's decor view, or a fresh frame layout), create a PrismToastView and apply
 * the message, the duration and any bottom margin registered for the activity. Chainable setters
 * then change the title, icon, colors, action, link and close button. The bottom margin is placed
 * above the navigation bar and keyboard: from window insets on API 30 and up, and from a global
 * layout listener below that. Two margin fields, changed by setBottomMargin and setNavBarMargin,
 * are read by whichever listener is active, and changing them while shown asks it to run again.
 */
package us.zoom.prism.toast

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.extension.decorView
import us.zoom.prism.extension.setInsetsListener
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.log.PrismLog
import us.zoom.prism.snackbar.ZMPrismSnackbar
import us.zoom.prism.utils.PrismDisplayUtils
import us.zoom.prism.utils.PrismViewUtils
import us.zoom.videomeetings.R

class ZMPrismToast private constructor(
    context: Context,
    parent: ViewGroup,
    private val contentView: PrismToastView,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
) : ZMPrismSnackbar(context, parent, contentView, contentViewCallback) {

    @Retention(AnnotationRetention.SOURCE)
    annotation class ToastSentiment

    @Retention(AnnotationRetention.SOURCE)
    annotation class ToastType

    /**
     * Extra bottom margin used when the keyboard height is zero (API 30+) or when
     * shouldUseNavBarMargin is false (older APIs); it starts at baseBottomMargin and is changed by
     * setBottomMargin.
     */
    private var bottomMarginWithoutNavBar: Int
    /**
     * Extra bottom margin used when the keyboard is showing (API 30+) or when
     * shouldUseNavBarMargin is true; it starts at baseBottomMargin and is changed by
     * setNavBarMargin, where -1 restores the base value.
     */
    private var bottomMarginWithNavBar: Int
    private var baseBottomMargin: Int = 0
    /**
     * Base margin plus the navigation bar height dimension; setBottomMargin(MARGIN_NAVIGATION_BAR)
     * selects it.
     */
    private var navBarBottomMargin: Int = 0

    fun setMessageTextColor(color:Int): ZMPrismToast {
        contentView.message.setTextColor(color)
        return this
    }

    fun setMessageMaxLines(maxLines:Int): ZMPrismToast {
        contentView.message.setMaxLines(maxLines)
        return this
    }

    /**
     * The title is hidden when the resolved text is empty, as in setTitle(CharSequence?).
     */
    fun setTitle(resId:Int): ZMPrismToast {
        return setTitle(context.getText(resId))
    }

    /**
     * Maps a sentiment to its icon through the theme resolver; values outside 0..3 fall back to
     * the information icon, so for example 2 gives the warning icon and 7 gives the information
     * icon.
     */
    fun setToastSentiment(@ToastSentiment sentiment:Int): ZMPrismToast {
        val drawable = ThemeResolverProvider.getResolver()
            .getDrawable(context, when(sentiment) {
                SENTIMENT_INFORMATION -> R.drawable.zm_prism_toast_information_icon
                SENTIMENT_SUCCESS -> R.drawable.zm_prism_toast_success_icon
                SENTIMENT_WARNING -> R.drawable.zm_prism_toast_warning_icon
                SENTIMENT_DANGER -> R.drawable.zm_prism_toast_danger_icon
                else -> R.drawable.zm_prism_toast_information_icon
            })
        contentView.icon.setImageDrawable(drawable)
        return this
    }

    /**
     * Same mapping as setToastSentiment, since the TYPE and SENTIMENT constants share the values 0
     * to 3.
     */
    @Deprecated("Use [setToastSentiment]")
    fun setToastType(@ToastType type:Int): ZMPrismToast {
        val drawable = ThemeResolverProvider.getResolver()
            .getDrawable(context, when(type) {
                TYPE_INFORMATION -> R.drawable.zm_prism_toast_information_icon
                TYPE_SUCCESS -> R.drawable.zm_prism_toast_success_icon
                TYPE_WARNING -> R.drawable.zm_prism_toast_warning_icon
                TYPE_DANGER -> R.drawable.zm_prism_toast_danger_icon
                else -> R.drawable.zm_prism_toast_information_icon
            })
        contentView.icon.setImageDrawable(drawable)
        return this
    }

    init {
        val res = context.resources
        baseBottomMargin = res.getDimensionPixelSize(R.dimen.zm_prism_toast_bottom_margin)
        navBarBottomMargin = baseBottomMargin + res.getDimensionPixelSize(
            R.dimen.zm_prism_navigation_bar_height
        )
        // Both margin fields start equal, so until a setter runs, either listener branch adds the
        // same base margin.
        bottomMarginWithoutNavBar = baseBottomMargin
        bottomMarginWithNavBar = baseBottomMargin
        // The rounded, stroked drawable replaces the bar's own background; fill and stroke colors
        // come from the theme resolver.
        view.background = ZMPrismRoundedDrawable().apply {
            cornerRadius = res.getDimension(R.dimen.dimension_control_radius_lg)
            setFillColorValue(ThemeResolverProvider.getResolver().getColor(context, R.color.fill_fill_default))
            setStrokeColorValue(ThemeResolverProvider.getResolver().getColor(context, R.color.border_border_subtle_neutral))
            setStrokeWidth(res.getDimension(R.dimen.dimension_control_stroke_md))
        }

        // Padding is zeroed and clipping turned off, so child content may draw past the bar's
        // bounds and padding.
        view.setPadding(0, 0, 0, 0)
        view.clipChildren = false
        view.clipToOutline = false
        view.clipToPadding = false

        // Assumes the parent gave MarginLayoutParams; only the horizontal margins are set here,
        // and the bottom margin is left at 0 for the listeners to fill in.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            res.getDimensionPixelSize(R.dimen.zm_prism_toast_horizontal_margin), 0,
            res.getDimensionPixelSize(R.dimen.zm_prism_toast_horizontal_margin), 0
        )
        view.layoutParams = layoutParams
        // The close button dismisses with the manual event, so callbacks can tell it apart from an
        // action tap.
        contentView.close.setOnClickListener {
            dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
        }
        // API 30+ gets navigation bar and keyboard heights from window insets, and older versions
        // recompute on every layout pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            addWindowInsetsListener()
        } else {
            val globalLayoutListener = createGlobalLayoutListener()
            view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            // On dismissal the listener is removed so it stops firing. On show it is removed
            // before being added again, so the listener added above stays registered once rather
            // than twice.
            addCallback(object : BaseTransientBottomBar.BaseCallback<ZMPrismSnackbar>() {
                override fun onDismissed(transientBottomBar: ZMPrismSnackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                }

                override fun onShown(transientBottomBar: ZMPrismSnackbar?) {
                    super.onShown(transientBottomBar)
                    view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                    view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                }
            })
        }
    }

    // Before API 30 the bottom margin is recomputed on layout passes instead of from window insets.
    private fun createGlobalLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener {
        return object : ViewTreeObserver.OnGlobalLayoutListener {
            /**
             * Caches the last applied margin. Assigning layoutParams requests a new layout, which
             * would call this listener again, so writing only on change stops a layout loop.
             */
            var lastBottomMargin = 0

            override fun onGlobalLayout() {
                val context = context
                val hideBottomHeight = PrismViewUtils.getBottomObscuredHeight(context)
                val view = view
                // With no margin params there is nothing to adjust, so the pass is skipped.
                if (view.layoutParams !is ViewGroup.MarginLayoutParams) {
                    return
                }
                val extraMargin: Int
                val bottomMargin: Int
                if (PrismDisplayUtils.shouldUseNavBarMargin(context, hideBottomHeight)) {
                    extraMargin =
                        bottomMarginWithNavBar
                } else {
                    extraMargin = bottomMarginWithoutNavBar
                }
                // Example: an obscured height of 48 plus an extra margin of 16 gives 64, which is
                // applied once; a later pass that again computes 64 leaves the params alone. A
                // first result of 0 is never written, because it matches the cache's starting
                // value.
                bottomMargin = hideBottomHeight + extraMargin
                if (bottomMargin != lastBottomMargin) {
                    lastBottomMargin = bottomMargin
                    val liveMarginParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    liveMarginParams.bottomMargin = bottomMargin
                    view.layoutParams = liveMarginParams
                }
            }
        }
    }

    /**
     * Example: a nav bar of 48 with no keyboard gives 48 + bottomMarginWithoutNavBar; with a 300
     * px keyboard it gives 48 + 300 + bottomMarginWithNavBar.
     */
    private fun addWindowInsetsListener() {
        view.setInsetsListener { _, _, _ ->
            val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams
            val navBarHeight = PrismViewUtils.getNavigationBarHeightForView(view)
            val imeHeight = PrismViewUtils.getImeHeightForView(view)
            marginParams.bottomMargin = navBarHeight + imeHeight + when {
                imeHeight == 0 -> bottomMarginWithoutNavBar
                else -> bottomMarginWithNavBar
            }
            view.layoutParams = marginParams
        }
    }

    fun setMessage(@StringRes resId: Int): ZMPrismToast {
        return setMessage(context.getText(resId))
    }

    fun setMessage(message: CharSequence): ZMPrismToast {
        contentView.message.text = message
        return this
    }

    /**
     * Tells the base bar whether the action or the link is currently shown.
     */
    private fun updateActionVisibility() {
        // True whenever the action or the link is visible; setAction and setLink call this after
        // each change so the flag follows both controls.
        accessibilityActive = (
            contentView.action.visibility == View.VISIBLE
             || contentView.link.visibility == View.VISIBLE
        )
    }

    /**
     * Pixel margin used while the keyboard is up (or when shouldUseNavBarMargin holds); -1 means
     * the base margin. If the toast is on screen, re-requesting insets or layout makes the active
     * listener apply the new value.
     */
    fun setNavBarMargin(margin: Int) {
        bottomMarginWithNavBar = if (margin == -1) baseBottomMargin else margin
        if (isShown) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.requestApplyInsets()
            } else {
                view.requestLayout()
            }
        }
    }

    fun setTitle(title: CharSequence?): ZMPrismToast {
        val titleView = contentView.title
        // Null or empty text hides the title view rather than leaving an empty line.
        if (title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
        return this
    }

    /**
     * Set the action of this snackbar.
     *
     * @param resId   String resource to display for the action
     * @param listener callback to be invoked when the action is clicked
     */
    fun setAction(@StringRes resId: Int, listener: View.OnClickListener?): ZMPrismToast {
        return setAction(context.getText(resId), listener)
    }

    /**
     * Set the action of this snackbar.
     *
     * @param text   Text to display for the action
     * @param listener callback to be invoked when the action is clicked
     */
    fun setAction(text: CharSequence?, listener: View.OnClickListener?): ZMPrismToast {
        val action = contentView.action
        // Empty text hides the action and drops its click listener, so a hidden action cannot
        // fire.
        if (text.isNullOrEmpty()) {
            // Clear any existing action using the public API.
            action.visibility = View.GONE
            action.setOnClickListener(null)
        } else {
            action.visibility = View.VISIBLE
            action.text = text
            // The caller's listener runs first, then the toast dismisses with the action event; a
            // null listener still dismisses.
            action.setOnClickListener { view: View? ->
                listener?.onClick(view)
                // Now dismiss the Snackbar
                dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
            }
        }
        updateActionVisibility()
        return this
    }

    /**
     * Set the link of this snackbar.
     *
     * @param resId   String resource to display for the link
     * @param listener callback to be invoked when the link is clicked
     */
    fun setLink(@StringRes resId: Int, listener: View.OnClickListener): ZMPrismToast {
        return setLink(context.getText(resId), listener)
    }

    /**
     * Set the link of this snackbar.
     *
     * @param text   Text to display for the link
     * @param listener callback to be invoked when the link is clicked
     */
    fun setLink(text: CharSequence?, listener: View.OnClickListener?): ZMPrismToast {
        val link = contentView.link
        // Unlike setAction, the link also needs a non-null listener; either being missing hides
        // it.
        if (text.isNullOrEmpty() || listener == null) {
            link.visibility = View.GONE
            link.setOnClickListener(null)
        } else {
            link.visibility = View.VISIBLE
            link.text = text
            link.setOnClickListener { view: View? ->
                listener.onClick(view)
                dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
            }
        }
        updateActionVisibility()
        return this
    }

    fun setActionTextColor(@ColorInt color: Int): ZMPrismToast {
        contentView.action.setTextColor(color)
        return this
    }

    fun setActionTextColor(colors: ColorStateList?): ZMPrismToast {
        contentView.action.setTextColor(colors)
        return this
    }

    fun setMessageTextColor(color: ColorStateList?): ZMPrismToast {
        contentView.message.setTextColor(color)
        return this
    }

    /**
     * GONE rather than INVISIBLE, so a hidden close button takes no space.
     */
    fun setCloseVisible(visible: Boolean): ZMPrismToast {
        contentView.close.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Sentinels are mapped first: -2 selects navBarBottomMargin, -1 selects baseBottomMargin, and
     * any other value is taken as pixels, so a literal -1 or -2 pixel margin cannot be set.
     * Re-application while shown works as in setNavBarMargin.
     */
    fun setBottomMargin(margin: Int) {
        bottomMarginWithoutNavBar = when (margin) {
            MARGIN_NAVIGATION_BAR -> navBarBottomMargin
            MARGIN_DEFAULT -> baseBottomMargin
            else -> margin
        }
        if (isShown) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.requestApplyInsets()
            } else {
                view.requestLayout()
            }
        }
    }

    companion object {
        private const val TAG = "ZMPrismToast"

        const val SENTIMENT_INFORMATION = 0

        const val SENTIMENT_SUCCESS = 1

        const val SENTIMENT_WARNING = 2

        const val SENTIMENT_DANGER = 3

        const val TYPE_INFORMATION = 0

        const val TYPE_SUCCESS = 1

        const val TYPE_WARNING = 2

        const val TYPE_DANGER = 3

        /**
         * Show duration: short
         *
         * @see .setDuration
         *
         */
        const val DURATION_SHORT = 0

        /**
         * Sentinel values for setBottomMargin; -1 also serves as the default sentinel for
         * setNavBarMargin.
         */
        const val MARGIN_NAVIGATION_BAR = -2

        const val MARGIN_DEFAULT = -1
        /**
         * Holds the same values as MARGIN_DEFAULT and MARGIN_NAVIGATION_BAR.
         */
        const val MARGIN_DEFAULT_VALUE = -1

        const val MARGIN_NAVIGATION_BAR_VALUE = -2

        /**
         * Per-activity bottom margins shared by all toasts; an entry stays until
         * removeActivityMargin is called. The lookup uses the exact class, so subclasses of a
         * registered activity get no entry.
         */
        private val activityMargins = HashMap<Class<out Activity>, Int>()

        @JvmStatic
        @JvmOverloads
        fun makeText(context: Context, @StringRes resId: Int, duration: Int = DURATION_SHORT): ZMPrismToast {
            val text = context.getText(resId)
            return makeText(context, text, duration)
        }

        @JvmStatic
        @JvmOverloads
        fun show(context: Context, @StringRes resId: Int, duration: Int = DURATION_SHORT) {
            val text = context.getText(resId)
            makeText(context, text, duration).show()
        }

        @JvmStatic
        @JvmOverloads
        fun makeText(context: Context, text: CharSequence, duration: Int = DURATION_SHORT): ZMPrismToast {
            return createToast(context, text, duration)
        }

        @JvmStatic
        @JvmOverloads
        fun show(context: Context, text: CharSequence, duration: Int = DURATION_SHORT) {
            makeText(context, text, duration).show()
        }

        @JvmStatic
        fun setActivityMargin(clazz: Class<out Activity>, margin: Int) {
            // A later call for the same class replaces the earlier margin; the value goes through
            // setBottomMargin, so the sentinels apply.
            activityMargins[clazz] = margin
        }

        @JvmStatic
        fun removeActivityMargin(clazz: Class<out Activity>) {
            activityMargins.remove(clazz)
        }

        private fun createToast(context: Context, text: CharSequence, duration: Int): ZMPrismToast {
            // The toast attaches to the decor view found from the context; if none is found, an
            // error is logged and a freshly created ZMPrismFrameLayout is used instead.
            var parent: ViewGroup? = context.decorView
            if (parent == null) {
                PrismLog.e(TAG, "[makeInternal] cannot find decor view.")
                parent = ZMPrismFrameLayout(context)
            }

            val contentView = PrismToastView(context)
            // Full width and content height; the horizontal margins from init narrow the bar
            // itself.
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            contentView.layoutParams = lp
            // PrismToastView is passed both as the content view and as its ContentViewCallback.
            return ZMPrismToast(context, parent, contentView, contentView).apply {
                setMessage(text)
                setDuration(duration)
                // A context that is not an Activity, or an activity with no registered margin,
                // falls back to MARGIN_DEFAULT, which means the base margin.
                setBottomMargin((context as? Activity)?.let { activityMargins[it.javaClass] } ?: MARGIN_DEFAULT)
            }
        }
    }
}
