/*
 * A no-argument singleton callback; calling it has no side effect.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal object ComposableSingletonsHeaderKt4_9 : Function0<Unit> {
    override operator fun invoke() = Unit
}
