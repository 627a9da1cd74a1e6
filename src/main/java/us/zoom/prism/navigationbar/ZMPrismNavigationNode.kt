/*
 * A placeholder view for declaring navigation tabs in XML: it reads its id, text and icon resource
 * from attributes once at construction, and ZMPrismNavigationBar copies these into a
 * NavigationItem instead of adding the node itself.
 */
package us.zoom.prism.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.videomeetings.R

class ZMPrismNavigationNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val itemId: Int
    val text: CharSequence?
    val iconRes: Int

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismNavigationNode,
            0,
            0
        )
        itemId = typedArray.getInt(R.styleable.ZMPrismNavigationNode_prismId, -1)
        text = typedArray.getString(R.styleable.ZMPrismNavigationNode_android_text)
        iconRes = typedArray.getResourceId(R.styleable.ZMPrismNavigationNode_prismIcon, 0)
        typedArray.recycle()
    }
}
