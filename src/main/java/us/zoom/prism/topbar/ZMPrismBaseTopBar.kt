/*
 * Tints the window's status bar with a subclass-supplied color while the bar is attached, visible
 * and immersive, keeping the previous color so it can be put back. The color is restored when the
 * bar is detached, hidden or immersion is turned off. On attach, if the parent is an AppBarLayout,
 * the bar applies the subclass's scroll flags and registers itself as an offset listener, then
 * unregisters on detach.
 */
package us.zoom.prism.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import us.zoom.prism.extension.getWindow
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.utils.StatusBarHelper
import us.zoom.videomeetings.R

/**
 * Unified base implementation for Prism top bar.
 */
abstract class ZMPrismBaseTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismConstraintLayout(context, attrs, defStyleAttr, defStyleRes), AppBarLayout.OnOffsetChangedListener {

    companion object {
        const val STATE_NONE = 0
        const val STATE_FIRST = 1
        const val STATE_SECOND = 2
    }

    /**
     * Non-null only while this bar has tinted the status bar, holding the color to restore; it
     * also stops repeated apply calls from saving the tint over the original.
     */
    private var savedStatusBarColor: Int? = null
    private var appBarLayout: AppBarLayout? = null

    /**
     * When this runs from init the view is not yet attached, so the apply call returns early and
     * the real tint happens in onAttachedToWindow.
     */
    var immersiveStatusBar: Boolean = true
        set(value) {
            field = value
            if (value) {
                applyImmersiveStatusBar()
            } else {
                restoreStatusBarColor()
            }
        }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismBaseTopBar,
            defStyleAttr,
            defStyleRes
        ).apply {
            // Defaults to true when the attribute is absent.
            immersiveStatusBar = getBoolean(R.styleable.ZMPrismBaseTopBar_prismImmersiveStatusBar, true)
            recycle()
        }
    }

    /**
     * Returns the color that should be used when applying immersive status bar.
     */
    protected abstract fun getImmersiveStatusBarColor(): Int?

    /**
     * Returns the scroll flags used when binding the top bar to an [AppBarLayout].
     */
    protected abstract fun getScrollFlags(): Int

    /**
     * Binds the top bar to an [AppBarLayout] and listens for its offset changes.
     */
    protected open fun bindAppBar(appBar: AppBarLayout) {
        appBarLayout = appBar
        appBar.addOnOffsetChangedListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateScrollFlags()
        applyImmersiveStatusBar()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachAppBarListener()
        restoreStatusBarColor()
    }

    /**
     * The visibility argument belongs to changedView, which may be an ancestor, so showing or
     * hiding a parent also toggles the tint.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            applyImmersiveStatusBar()
        } else {
            restoreStatusBarColor()
        }
    }

    private fun applyImmersiveStatusBar() {
        if (!immersiveStatusBar || !isAttachedToWindow || visibility != View.VISIBLE) return

        if (savedStatusBarColor == null) {
            // A null color skips tinting entirely, and nothing is saved, so a later restore does
            // nothing.
            val color = getImmersiveStatusBarColor() ?: return
            context.getWindow()?.also {
                savedStatusBarColor = it.statusBarColor
            }

            StatusBarHelper.setStatusBarColor(context, color)
        }
    }

    private fun restoreStatusBarColor() {
        savedStatusBarColor?.also {
            StatusBarHelper.setStatusBarColor(context, it)
        }
        // Cleared in every case so the next apply reads the window's current color afresh.
        savedStatusBarColor = null
    }

    private fun updateScrollFlags() {
        val parent = parent as? AppBarLayout
        val layoutParams = layoutParams as? AppBarLayout.LayoutParams
        if (parent != null && layoutParams != null) {
            layoutParams.scrollFlags = getScrollFlags()
            bindAppBar(parent)
        }
    }

    private fun detachAppBarListener() {
        appBarLayout?.removeOnOffsetChangedListener(this)
        appBarLayout = null
    }

    protected fun updateLayoutScrollFlags() {
        val layoutParams = layoutParams as? AppBarLayout.LayoutParams
        layoutParams?.let {
            it.scrollFlags = getScrollFlags()
            // Setting the params again makes the view request a new layout, so changed flags take
            // effect on an already attached bar.
            setLayoutParams(it)
        }
    }
}
