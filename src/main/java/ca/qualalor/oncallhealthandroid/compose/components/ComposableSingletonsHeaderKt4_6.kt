/*
 * A no-op callback as one shared object; invoking it changes nothing.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal object ComposableSingletonsHeaderKt4_6 : Function0<Unit> {
    override operator fun invoke() = Unit
}
