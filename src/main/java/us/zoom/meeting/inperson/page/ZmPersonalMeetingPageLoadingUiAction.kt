/*
 * A stateless singleton usable as any () -> Unit argument; calling it changes nothing.
 */
package us.zoom.meeting.inperson.page

internal object ZmPersonalMeetingPageLoadingUiAction : () -> Unit {

    override fun invoke() {
        // Intentionally does nothing.
    }

}
