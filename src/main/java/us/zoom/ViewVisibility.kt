/*
 * Visibility and dp helpers callable from Java; hiding uses GONE, so a hidden view also gives up
 * its layout space.
 */
package us.zoom

import android.content.Context
import android.view.View
import us.zoom.ktx.dpToPx

fun setVisible(view: View, visible: Boolean) {
    view.setVisible(visible)
}

@JvmName("setViewVisible")
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun dpToPxValue(context: Context, dp: Float): Int = dpToPx(context, dp)
