package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.MutableState

/**
 * Always passes true to setShowFilter, whereas HeaderSearchModeSampleShowFilterChange forwards its
 * argument.
 */
internal class HeaderSearchModeSampleShowFilterOn(
    private val showFilter: MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() = HeaderSearchModeSampleCallbacks.setShowFilter(showFilter, true)
}
