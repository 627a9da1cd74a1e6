/*
 * A single-instance function of no arguments whose invoke does nothing.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal object ComposableSingletonsHeaderKt4_7 : Function0<Unit> {
    override operator fun invoke() = Unit
}
