/*
 * A shared callback object taking no arguments; invoke returns Unit without effect.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal object ComposableSingletonsHeaderKt4_8 : Function0<Unit> {
    override operator fun invoke() = Unit
}
