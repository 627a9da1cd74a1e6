package us.zoom.zphone.zpbx.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.repository.other.Event2

/**
 * State the phone tab shares with its history pages: the select mode of the current tab, the
 * visibility of the select bar, one-shot call and block requests, and whether the page shows
 * recently deleted items. Every call sets LiveData values, so it runs on the main thread.
 */
class PhonePBXTabViewModel : ViewModel() {

    private val _selectModeState = MutableLiveData<PhonePBXSelectModeState>()
    val selectModeState: LiveData<PhonePBXSelectModeState> = _selectModeState

    private val _selectViewVisible = MutableLiveData<Boolean>()
    val selectViewVisible: LiveData<Boolean> = _selectViewVisible

    private val _callRequest = MutableLiveData<Event2<PhonePBXCallRequest>>()
    val callRequest: LiveData<Event2<PhonePBXCallRequest>> = _callRequest

    private val _blockRequest = MutableLiveData<Event2<PhonePBXBlockRequest>>()
    val blockRequest: LiveData<Event2<PhonePBXBlockRequest>> = _blockRequest

    var isRecentlyDeletedMode = false
        private set

    /** Select all keeps the tab in select mode, with the select bar shown. */
    fun toggleSelectAll(tabId: Int) {
        _selectModeState.value = PhonePBXSelectModeState(tabId, isSelectMode = true)
        _selectViewVisible.value = true
    }

    /** Recovering the selection ends select mode of the tab. */
    fun recover(tabId: Int) {
        exitSelectMode(tabId)
    }

    /** Deleting the selection ends select mode of the tab. */
    fun delete(tabId: Int) {
        exitSelectMode(tabId)
    }

    /** Clearing the list ends select mode of the tab. */
    fun clearAll(tabId: Int) {
        exitSelectMode(tabId)
    }

    /** Deleting permanently ends select mode of the tab. */
    fun deletePermanently(tabId: Int) {
        exitSelectMode(tabId)
    }

    fun exitSelectMode(tabId: Int) {
        _selectModeState.value = PhonePBXSelectModeState(tabId, isSelectMode = false)
        _selectViewVisible.value = false
    }

    /** A newly shown tab starts out of select mode and shows its current items. */
    fun onSwitchedTo(tabId: Int) {
        isRecentlyDeletedMode = false
        exitSelectMode(tabId)
    }
}
