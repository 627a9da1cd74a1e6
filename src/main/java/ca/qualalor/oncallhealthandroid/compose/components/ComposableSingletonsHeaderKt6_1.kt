/*
 * A single-instance no-op callback; invoke takes nothing and returns Unit.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal object ComposableSingletonsHeaderKt6_1 : Function0<Unit> {
    override operator fun invoke() = Unit
}
