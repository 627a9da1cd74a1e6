/*
 * Payload of a number-page event: a page type with an optional phone number, display name and peer
 * location.
 */
package us.zoom.zphone.zpbx.ui

class PbxNumberPageData(
    val pageType: Int,
    val phoneNumber: String?,
    val displayName: String?,
    val peerLocation: String?
)
