/*
 * Describes the per-size values an avatar row reads: pixel radius, offset and single size, a pair
 * of shape drawables, and a text appearance style.
 */
package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.StyleRes

interface AvatarRowStyle {

    fun getRadius(context: Context): Int

    fun getOffset(context: Context): Int

    fun getDrawables(context: Context): Pair<Drawable, Drawable>

    fun getSingleSize(context: Context): Int

    @StyleRes
    fun getTextAppearance(): Int
}
