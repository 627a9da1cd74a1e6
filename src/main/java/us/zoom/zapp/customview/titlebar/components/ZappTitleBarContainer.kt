package us.zoom.zapp.customview.titlebar.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the start, center and end units of a zapp title bar.
 */
class ZappTitleBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    data class UnitsVisibilityState(
        val startUnitVisible: Boolean,
        val centerUnitTitleVisible: Boolean,
        val endUnitVisible: Boolean,
    )
}
