/*
 * A no-argument callback object; calling invoke just returns Unit and nothing else.
 */
package ca.qualalor.oncallhealthandroid.compose.components

internal object ComposableSingletonsHeaderKt4_3 : Function0<Unit> {
    override operator fun invoke() = Unit
}
