/*
 * Builds a CoordinatorLayout whose XML background attributes and later setBackgroundResource calls
 * both go through a BackgroundHelper.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import us.zoom.prism.dynamictheme.BackgroundHelper

open class ZMPrismCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private val dynamicThemeHelper: BackgroundHelper = BackgroundHelper(this)

    init {
        dynamicThemeHelper.applyAttributes(attrs, defStyleAttr)
    }

    override fun setBackgroundResource(resid: Int) {
        // Super is never called, so the resource reaches only the helper.
        dynamicThemeHelper.applyBackgroundResource(resid)
    }
}
