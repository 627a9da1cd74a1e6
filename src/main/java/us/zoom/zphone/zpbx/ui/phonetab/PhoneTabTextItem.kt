/*
 * Click item whose label text is also passed up as its clickable payload.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.view.View

class PhoneTabTextItem(
    val text: String,
    clickListener: View.OnClickListener
) : PhoneTabClickItem(text, clickListener)
