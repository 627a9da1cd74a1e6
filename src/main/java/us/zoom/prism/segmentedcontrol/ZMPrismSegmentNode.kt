/*
 * Declares one segment as a view that only carries values read from XML: an id from prismId (-1
 * when absent), the text, and a checked flag (false when absent). These values are fixed at
 * construction.
 */
package us.zoom.prism.segmentedcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.videomeetings.R

internal class ZMPrismSegmentNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val segmentId: Int
    val text: CharSequence?
    val checked: Boolean

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismSegmentNode,
            0,
            0,
        ).run {
            segmentId = getInt(R.styleable.ZMPrismSegmentNode_prismId, -1)
            text = getString(R.styleable.ZMPrismSegmentNode_android_text)
            checked = getBoolean(R.styleable.ZMPrismSegmentNode_android_checked, false)
            recycle()
        }
    }
}
