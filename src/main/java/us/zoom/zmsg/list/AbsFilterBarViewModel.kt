/*
 * Decides whether a filter bar is shown: it stays visible while its flag is true or a filter is
 * selected, and is hidden outright in top-bar mode.
 */
package us.zoom.zmsg.list

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

abstract class AbsFilterBarViewModel<T> : FilterSortViewModel<T>() {
    
    private val filterBarVisible = MutableLiveData(true)

    /**
     * The mediator re-evaluates when either the flag or the selected filter changes, e.g. flag
     * false with a filter selected still yields true.
     */
    val visibilityMediator: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(filterBarVisible) {
            this@apply.value = shouldShowFilterBar()
        }
        addSource(selectedFilter) {
            this@apply.value = shouldShowFilterBar()
        }
    }

    private var topBarMode: Boolean = false

    private fun shouldShowFilterBar(): Boolean {
        if (topBarMode) {
            return false
        }
        return (filterBarVisible.value ?: true) or hasSelectedFilter()
    }

    fun setShowFilterBar(show: Boolean) {
        // postValue lets callers use any thread, but the new value reaches observers only later,
        // on the main thread.
        filterBarVisible.postValue(show)
    }

    open fun setTopBarMode(forTopBar: Boolean) {
        // Changing the mode doesn't emit anything, so the mediator picks it up only on the next
        // source change.
        topBarMode = forTopBar
    }

}
