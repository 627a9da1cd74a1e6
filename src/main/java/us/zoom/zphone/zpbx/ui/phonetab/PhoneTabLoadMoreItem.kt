/*
 * Footer state. When loading is true, the footer shows a spinner and ignores taps.
 */
package us.zoom.zphone.zpbx.ui.phonetab

data class PhoneTabLoadMoreItem(val loading:Boolean)
