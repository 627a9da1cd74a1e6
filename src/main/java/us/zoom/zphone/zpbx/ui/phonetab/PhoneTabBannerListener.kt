/*
 * Callback a banner bean can carry, with a single onShow hook.
 */
package us.zoom.zphone.zpbx.ui.phonetab

interface PhoneTabBannerListener {
    fun onShow()
}
