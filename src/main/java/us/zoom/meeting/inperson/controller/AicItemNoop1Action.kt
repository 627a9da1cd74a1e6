/*
 * Shared callback object whose invocation does nothing and returns Unit.
 */
package us.zoom.meeting.inperson.controller

internal object AicItemNoop1Action : Function0<Unit> {
    override fun invoke() {
    }
}
