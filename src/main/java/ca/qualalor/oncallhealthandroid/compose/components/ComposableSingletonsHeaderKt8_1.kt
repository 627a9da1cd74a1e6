/*
 * A shared no-argument function object whose invoke simply returns Unit.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal object ComposableSingletonsHeaderKt8_1 : Function0<Unit> {
    override operator fun invoke() = Unit
}
