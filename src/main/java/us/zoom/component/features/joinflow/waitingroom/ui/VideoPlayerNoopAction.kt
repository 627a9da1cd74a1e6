/*
 * A no-argument callback whose invocation has no effect.
 */
package us.zoom.component.features.joinflow.waitingroom.ui

object VideoPlayerNoopAction : () -> Unit {
    override fun invoke() {
    }
}
