/*
 * Empty-list row content. EmptyViewDelegate uses pageType to choose the image.
 */
package us.zoom.zphone.zpbx.ui.phonetab

data class PhoneTabEmptyItem(val title: CharSequence, val msg: CharSequence, val pageType: Int)
