/*
 * Mutable holder for one desk-phone key's slot, type, label and speed-dial number.
 */
package us.zoom.zphone.zpbx.server

class DeskPhoneKey(
    var index: Int,
    var keyType: Int,
    var alias: String?,
    var speedDialNumber: String?
)
