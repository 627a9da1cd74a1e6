/*
 * Tints or insets drawables.
 */
package us.zoom.prism.extension

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tintDrawable(tintList: ColorStateList?, tintMode: PorterDuff.Mode?): Drawable {
    // mutate() gives this drawable its own state, so the tint does not spread to other drawables
    // that share it.
    return this.mutate().apply {
        DrawableCompat.setTintList(this, tintList)
        DrawableCompat.setTintMode(this, tintMode)
    }
}

fun Drawable.insetDrawable(insets: Rect): InsetDrawable {
    return InsetDrawable(this, insets.left, insets.top, insets.right, insets.bottom)
}
