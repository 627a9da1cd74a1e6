/*
 * A singleton callback taking no arguments; invoking it has no effect.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal object ComposableSingletonsHeaderKt4_2 : Function0<Unit> {
    override operator fun invoke() = Unit
}
