package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.MutableState

/**
 * Keeps the filterText state so every incoming string reaches invokeLambda2 alongside it.
 */
internal class ComposableSingletonsHeaderKt8_10_1(
    private val filterText: MutableState<String>
) : Function1<String, Unit> {
    override operator fun invoke(it: String) =
        ComposableSingletonsHeaderKt8.invokeLambda2(filterText, it)
}
