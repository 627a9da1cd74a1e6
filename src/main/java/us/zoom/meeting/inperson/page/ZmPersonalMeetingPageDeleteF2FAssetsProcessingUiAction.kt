/*
 * A single shared () -> Unit instance that can be passed wherever such a callback is required.
 */
package us.zoom.meeting.inperson.page

internal object ZmPersonalMeetingPageDeleteF2FAssetsProcessingUiAction : () -> Unit {

    override fun invoke() {
        // Intentionally does nothing.
    }

}
