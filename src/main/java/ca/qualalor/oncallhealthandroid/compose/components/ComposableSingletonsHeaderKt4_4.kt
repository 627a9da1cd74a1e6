/*
 * A single shared callback object whose invoke performs no work at all.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal object ComposableSingletonsHeaderKt4_4 : Function0<Unit> {
    override operator fun invoke() = Unit
}
