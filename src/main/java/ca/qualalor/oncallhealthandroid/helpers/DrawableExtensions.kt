/*
 * Sets the fill color of a drawable in place, choosing the setter by its concrete type.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable

fun Drawable.overrideColor(colorInt: Int) {
    // Drawables of any other type are left unchanged.
    when (this) {
        is GradientDrawable -> {
            this.setColor(colorInt)
        }
        is ShapeDrawable -> {
            this.paint.color = colorInt
        }
        is ColorDrawable -> {
            this.color = colorInt
        }
    }
}
