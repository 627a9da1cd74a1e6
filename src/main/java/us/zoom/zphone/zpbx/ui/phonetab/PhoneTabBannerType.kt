/*
 * Lists the four kinds a phone-tab banner can be tagged with.
 */
package us.zoom.zphone.zpbx.ui.phonetab

enum class PhoneTabBannerType {
    CallDisable,
    E911,
    UnknownLocation,
    Custom;
}
