package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.MutableState

/**
 * Keeps the filterText state so every incoming string reaches setFilterText alongside it.
 */
internal class HeaderSearchModeSampleFilterTextChange(
    private val filterText: MutableState<String>
) : Function1<String, Unit> {
    override operator fun invoke(it: String) =
        HeaderSearchModeSampleCallbacks.setFilterText(filterText, it)
}
