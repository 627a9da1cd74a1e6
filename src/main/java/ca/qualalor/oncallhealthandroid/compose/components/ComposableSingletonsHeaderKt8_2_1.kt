package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.MutableState

/**
 * Always passes true to invokeLambda5, whereas ComposableSingletonsHeaderKt8_11_1 forwards its
 * argument.
 */
internal class ComposableSingletonsHeaderKt8_2_1(
    private val showFilter: MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() = ComposableSingletonsHeaderKt8.invokeLambda5(showFilter, true)
}
