/*
 * Sets text size in raw pixels and font weight on text views and paints, turning the weight into a
 * typeface through createTypeface.
 */
package us.zoom.prism.extension

import android.text.TextPaint
import android.util.TypedValue
import android.widget.TextView
import us.zoom.prism.text.createTypeface

fun TextView.setTextSizePx(size: Float) {
   setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
}

fun TextView.setFontWeight(weight: Int) {
    typeface = createTypeface(weight)
}

fun TextPaint.setFontWeight(weight: Int) {
    typeface = createTypeface(weight)
}
