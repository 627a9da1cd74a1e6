/*
 * Holds the icon and tip resource ids and an optional click listener for an empty-list view. The
 * optional ids default to zero.
 */
package us.zoom.zmsg.list

import android.view.View

data class EmptyStateConfig(
    val iconRes: Int,
    val tipsRes: Int,
    val subTipsRes: Int = 0,
    val rectRes: Int = 0,
    val listener: View.OnClickListener? = null,
)
