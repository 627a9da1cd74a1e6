package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.MutableState

/**
 * Forwards whatever Boolean it receives to invokeLambda5, paired with the captured showFilter
 * state.
 */
internal class ComposableSingletonsHeaderKt8_11_1(
    private val showFilter: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override operator fun invoke(p1: Boolean) =
        ComposableSingletonsHeaderKt8.invokeLambda5(showFilter, p1)
}
