/*
 * Start and stop lifecycle hooks; both default to doing nothing.
 */
package us.zoom.component.businessline.meeting.business.handler

interface BizHandler {
    fun onStart() {}
    fun onStop() {}
}
