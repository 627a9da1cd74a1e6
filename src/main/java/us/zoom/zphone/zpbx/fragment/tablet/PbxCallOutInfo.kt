/*
 * Mutable record of a labelled phone number with country code, id, option and change flag.
 */
package us.zoom.zphone.zpbx.fragment.tablet

data class PbxCallOutInfo(
    var labelType: Int = 0,
    var label: String = "",
    var phoneNumber: String = "",
    var isoCountryCode: String = "",
    var id: String = "",
    var option: Long = 0L,
    var phoneChange: Boolean = false
)
