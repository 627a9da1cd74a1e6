/*
 * Plain View that passes its XML attributes and background-resource changes to a BackgroundHelper,
 * which applies the themed background.
 */
package us.zoom.prism.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.prism.dynamictheme.BackgroundHelper

open class ZMPrismView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val themeHelper: BackgroundHelper = BackgroundHelper(this)

    init {
        themeHelper.applyAttributes(attrs, defStyleAttr)
    }

    /**
     * super is not called, so View's own resource loading is skipped.
     */
    override fun setBackgroundResource(resId: Int) {
        themeHelper.applyBackgroundResource(resId)
    }
}
