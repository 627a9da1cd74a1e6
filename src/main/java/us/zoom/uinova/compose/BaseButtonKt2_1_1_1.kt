/*
 * A click callback that does nothing when invoked, for any `() -> Unit` parameter.
 */
package us.zoom.uinova.compose

class NoOpClickAction : () -> Unit {

    override fun invoke() {
    }

}
