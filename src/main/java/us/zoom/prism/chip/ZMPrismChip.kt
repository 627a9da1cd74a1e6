/*
 * Base for chip views: a frame layout that must be Checkable, so the chip layout can set
 * isChecked.
 */
package us.zoom.prism.chip

import android.content.Context
import android.widget.Checkable
import us.zoom.prism.layout.ZMPrismFrameLayout

abstract class ZMPrismChip(context: Context) : ZMPrismFrameLayout(context), Checkable {

}
