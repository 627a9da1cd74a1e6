package us.zoom.prism.chip.filter

import android.content.Context
import android.util.AttributeSet
import us.zoom.prism.chip.ZMPrismChipNode

/**
 * Declares one chip of a ZMPrismChipFilterLayout in XML; the layout turns it into a FilterChip and never
 * shows the node itself.
 */
class ZMPrismChipFilterNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ZMPrismChipNode(context, attrs, defStyle)
