/*
 * States of a call's billable timer, plus CALL_LOG for logged calls.
 */
package us.zoom.zphone.zpbx.ui.billing

enum class BillableState {
    NOT_STARTED, START, PAUSE, RESUME, TERMINATE, CALL_LOG
}
