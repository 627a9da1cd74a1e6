/*
 * Relays tab selection keys and tab-bar visibility through sticky LiveData, which is exposed to
 * callers only as read-only LiveData.
 */
package us.zoom.zmsg.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import us.zoom.zmsg.util.StickyLiveData

class TabViewModel : ViewModel() {
    private val tabKeyEvents = StickyLiveData<String>()
    private val visibilityEvents = StickyLiveData<Boolean>()

    val tabKeys: LiveData<String> get() = tabKeyEvents
    val visibility: LiveData<Boolean> get() = visibilityEvents

    fun trySelectTab(tabKey: String): Boolean {
        // A key is posted only while something observes it. A false return tells the caller that
        // no one received the request.
        if (tabKeyEvents.hasObservers()) {
            tabKeyEvents.postValue(tabKey)
            return true
        }
        return false
    }

    fun showTabs() {
        visibilityEvents.postValue(true)
    }

    fun hideTabs() {
        visibilityEvents.postValue(false)
    }
}
