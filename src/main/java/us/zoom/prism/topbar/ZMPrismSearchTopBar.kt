/*
 * Provides a search-mode top bar with an edit field, a back button and a clear button, plus two
 * background colours read from attributes. As the AppBarLayout scrolls, onOffsetChanged turns the
 * offset into a 0–1 progress, stores it, and blends the expanded colour toward the collapsed one
 * for the background and, when immersive, the status bar. getImmersiveStatusBarColor recomputes
 * the same blend from the stored progress. Back is forwarded to the listener, and clear empties
 * the field.
 */
package us.zoom.prism.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.utils.StatusBarHelper
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismSearchTopBarLayoutBinding

class ZMPrismSearchTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ZMPrismBaseTopBar(context, attrs, defStyleAttr, defStyleRes) {
    interface ActionListener {
        fun onBack() {
        }
    }

    val edtSearch: ZMPrismEditText
    private val backButton: ZMPrismButton
    private val clearButton: ZMPrismButton
    var actionListener: ActionListener? = null
    private var scrollProgress: Float = 0f
    private var expandedColor: Int
    private var collapsedColor: Int

    init {
        // The minimum height is set before inflation. With EXIT_UNTIL_COLLAPSED, the bar collapses
        // down to this height.
        minimumHeight = context.resources.getDimensionPixelSize(
            R.dimen.zm_prism_search_top_bar_min_height,
        )
        val binding = ZmPrismSearchTopBarLayoutBinding.inflate(LayoutInflater.from(context), this)
        edtSearch = binding.editText
        backButton = binding.btnBack
        clearButton = binding.btnClear
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismSearchTopBar,
            defStyleAttr,
            defStyleRes,
        )
        // A missing hint becomes an empty string rather than null.
        edtSearch.hint = typedArray.getText(R.styleable.ZMPrismSearchTopBar_android_hint) ?: ""
        // These two colours are the endpoints of the scroll blend: expanded at progress 0,
        // collapsed at progress 1.
        expandedColor = ThemeResolverProvider.getResolver().resolveColor(
            context,
            typedArray,
            R.styleable.ZMPrismSearchTopBar_prismExpansionBackgroundColor,
            R.color.background_bg_darker_neutral,
        )
        collapsedColor = ThemeResolverProvider.getResolver().resolveColor(
            context,
            typedArray,
            R.styleable.ZMPrismSearchTopBar_prismCollapseBackgroundColor,
            R.color.background_bg_default,
        )
        typedArray.recycle()
        backButton.setOnClickListener { handleBackClick(it) }
        clearButton.setOnClickListener { handleClearClick(it) }
        // The status bar starts at the expanded colour, matching the initial scrollProgress of 0.
        if (immersiveStatusBar) {
            StatusBarHelper.setStatusBarColor(context, expandedColor)
        }
    }

    private fun handleBackClick(v: View) {
        actionListener?.onBack()
    }

    private fun handleClearClick(v: View) {
        edtSearch.setText(null)
    }

    /**
     * The result is never null; it is empty when the field has no text.
     */
    fun getText(): String {
        return edtSearch.text?.toString() ?: ""
    }

    /**
     * The bar scrolls until it reaches its minimum height. No snap flag is set, so it can rest
     * partly collapsed.
     */
    override fun getScrollFlags() =
        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED

    override fun getImmersiveStatusBarColor(): Int? {
        // Exact 0 and 1 return an endpoint without blending. Progress 0.5 gives each ARGB channel
        // halfway between the two colours.
        return when (scrollProgress) {
            0f -> {
                expandedColor
            }

            1f -> {
                collapsedColor
            }

            else -> {
                if (expandedColor == collapsedColor) {
                    expandedColor
                } else {
                    ColorUtils.blendARGB(expandedColor, collapsedColor, scrollProgress)
                }
            }
        }
    }

    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int,
    ) {
        translationY = -verticalOffset.toFloat()
        // Example: an offset of -60 with a range of 120 gives 0.5. A zero range gives 0 instead of
        // dividing by zero.
        val progress = if (appBarLayout.totalScrollRange == 0) 0f else -verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat()
        scrollProgress = progress
        // When the colours are equal, the progress is still stored, but the background and status
        // bar are left untouched.
        if (expandedColor == collapsedColor) {
            return
        }
        val color = ColorUtils.blendARGB(expandedColor, collapsedColor, progress)
        setBackgroundColor(color)
        if (immersiveStatusBar) {
            StatusBarHelper.setStatusBarColor(context, color)
        }
    }
}
