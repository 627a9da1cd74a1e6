/*
 * Sealed result of a location action; each subtype fixes or defaults whether the caller should
 * finish, which isFinish reports.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

sealed class ActionResult(private val finish: Boolean) {

    class FinishAction : ActionResult(true)

    class ErrorAction(finish: Boolean = false) : ActionResult(finish)

    class FailureAction : ActionResult(false)

    fun isFinish() = finish
}
