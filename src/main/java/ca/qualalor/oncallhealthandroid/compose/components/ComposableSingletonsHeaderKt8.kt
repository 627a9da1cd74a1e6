package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.MutableState

/**
 * Bodies of the search-mode header sample's callbacks: they write the new filter text and the
 * new search-mode flag into the captured states.
 */
internal object ComposableSingletonsHeaderKt8 {
    fun invokeLambda2(filterText: MutableState<String>, it: String) {
        filterText.value = it
    }

    fun invokeLambda5(showFilter: MutableState<Boolean>, showing: Boolean) {
        showFilter.value = showing
    }
}
