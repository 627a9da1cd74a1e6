/*
 * Holds terms and privacy URLs and a mutable type; the private requestCode still takes part in
 * equals, hashCode and toString.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

data class GDPRConfirmParam(
    private val requestCode: Int = 0,
    val tosUrl: String,
    val privacyUrl: String,
    var type: GDPRConfirmType
) {

    enum class GDPRConfirmType {
        SIGN_IN,
        JOIN_MEETING,
        CANNOT_JOIN_MEETING
    }
}
