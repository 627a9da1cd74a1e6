/*
 * A single-instance, no-argument callback whose invoke does nothing and returns Unit.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal object ComposableSingletonsHeaderKt4_1 : Function0<Unit> {
    override operator fun invoke() = Unit
}
