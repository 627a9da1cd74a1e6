/*
 * Click item holding an icon resource id and its description, with the id also used as the
 * clickable payload.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.view.View

class PhoneTabIconItem(
    val iconRes: Int,
    val iconDesc: String,
    clickListener: View.OnClickListener
) : PhoneTabClickItem(iconRes, clickListener)
