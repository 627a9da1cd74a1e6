/*
 * A singleton no-argument function object; its invoke only returns Unit.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal object ComposableSingletonsHeaderKt4_5 : Function0<Unit> {
    override operator fun invoke() = Unit
}
