/*
 * Pairs a clickable payload of any type with its click listener.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.view.View

open class PhoneTabClickItem(
    val clickable: Any?,
    val clickListener: View.OnClickListener
)
