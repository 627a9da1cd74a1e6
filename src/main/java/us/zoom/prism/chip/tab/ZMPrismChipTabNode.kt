package us.zoom.prism.chip.tab

import android.content.Context
import android.util.AttributeSet
import us.zoom.prism.chip.ZMPrismChipNode

/**
 * Declares one chip of a ZMPrismChipTabLayout in XML; the layout turns it into a TabChip and never
 * shows the node itself.
 */
class ZMPrismChipTabNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ZMPrismChipNode(context, attrs, defStyle)
