package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.MutableState

/**
 * Forwards whatever Boolean it receives to setShowFilter, paired with the captured showFilter
 * state.
 */
internal class HeaderSearchModeSampleShowFilterChange(
    private val showFilter: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override operator fun invoke(showing: Boolean) =
        HeaderSearchModeSampleCallbacks.setShowFilter(showFilter, showing)
}
