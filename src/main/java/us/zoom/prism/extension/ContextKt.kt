package us.zoom.prism.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.use
import us.zoom.videomeetings.R

/**
 * Always creates a new wrapper, even if this context already uses the same theme.
 */
fun Context.wrapWithTheme(res: Int): Context = ContextThemeWrapper(this, res)

/**
 * Wrap context with the theme overlay specified via the [R.attr.prismThemeOverlay]
 * attribute. If no attribute or its value is 0 no theme overlay is applied.
 *
 * @param attrs The attributes of the XML tag that is inflating the view.
 * @param defStyleAttr An attribute in the current theme that contains a
 *        reference to a style resource that supplies default values for
 *        the view. Can be 0 to not look for defaults.
 * @param defStyleRes A resource identifier of a style resource that
 *        supplies default values for the view, used only if
 *        defStyleAttr is 0 or can not be found in the theme. Can be 0
 *        to not look for defaults.
 */
fun Context.wrapWithThemeOverlay(
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
): Context {
    val themeOverlayId = resolveThemeOverlay(attrs, defStyleAttr, defStyleRes)

    // Only the outermost wrapper's theme id is compared.
    val alreadyWrappedWithDesiredTheme =
        this is ContextThemeWrapper && themeResId == themeOverlayId

    // Don't wrap if there's no overlay resource or it's already wrapped with the same theme
    if (themeOverlayId == 0 || alreadyWrappedWithDesiredTheme) {
        return this
    }

    val context = ContextThemeWrapper(this, themeOverlayId)

    // Check if we even need to apply more overrides
    val overrideThemeAttrId = resolveThemeAttr(attrs)
    // android:theme from the tag is applied with force true, so its values win over the overlay.
    if (overrideThemeAttrId != 0) {
        context.theme.applyStyle(overrideThemeAttrId, true)
    }

    return context
}

fun Context.getWindow(): Window? {
    return getActivity()?.window
}

/**
 * Returns -1 when no Activity is found in the wrapper chain.
 */
fun Context.getActivityContentHeight(): Int {
    return getActivity()?.computeContentAreaHeight() ?: -1
}

/**
 * Checks the tag first, then defStyleAttr and defStyleRes. Returns 0 when the attribute is unset.
 */
private fun Context.resolveThemeOverlay(
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
): Int {
    return obtainStyledAttributes(
        attrs,
        intArrayOf(R.attr.prismThemeOverlay),
        defStyleAttr,
        defStyleRes
    ).use {
        it.getResourceId(0, 0)
    }
}

private fun Context.resolveThemeAttr(
    attrs: AttributeSet?,
): Int {
    return obtainStyledAttributes(
        attrs,
        intArrayOf(android.R.attr.theme),
    ).use {
        it.getResourceId(0, 0)
    }
}

/**
 * Walks baseContext links until an Activity is found. Returns null when the chain ends without
 * one.
 */
fun Context.getActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Decor height minus the children that don't hold the content view. For example, decor 2400 with
 * an 80 px bar child gives 2320. Heights are 0 before layout.
 */
internal fun Activity.computeContentAreaHeight(): Int {
    val rootView = window.decorView as ViewGroup
    val rootChildCount = rootView.childCount
    var topInset = 0
    for (i in 0 until rootChildCount) {
        val child = rootView.getChildAt(i)
        // Children that don't hold the content view are counted as system bars
        if (child.findViewById<View?>(android.R.id.content) == null) {
            topInset += child.height
        }
    }
    return rootView.height - topInset
}

val Context.decorView
    get() = (this.getActivity()?.window?.decorView as? ViewGroup)
