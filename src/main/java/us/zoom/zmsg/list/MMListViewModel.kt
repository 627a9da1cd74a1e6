/*
 * Drives a paged list. It observes a ListDataSource's LiveData, feeds each loaded page into the
 * loader store, and exposes loading, visibility and event streams to the UI. switchDataSource must
 * be called first, because loadData does nothing while dataSource is null. Each response state
 * from the source is routed to an overridable hook: onDataLoaded, onEmptyResult, onDataFailed,
 * onDataProgress, onLoadStart or onLoadEnd. The loading flow is set to true when a load starts and
 * to false when it finishes.
 */
package us.zoom.zmsg.list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.dataflow.KeyedItem
import us.zoom.zmsg.dataflow.ViewModelEvent
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.util.buildErrorDetails
import us.zoom.zmsg.util.runOnResumed
import us.zoom.zmsg.viewmodel.observeState

abstract class MMListViewModel<K, V : KeyedItem<K>> : ViewModel(), IZMViewModel {

    protected var dataSource: ListDataSource<K, V>? = null

    /**
     * Starts as true, so the UI shows loading before the first response arrives.
     */
    private val loading = MutableStateFlow(true)
    val loadingState: StateFlow<Boolean> = loading

    protected val mutableEvents = MutableSharedFlow<ViewModelEvent>()
    override fun getReactionFlow(): SharedFlow<ViewModelEvent> = mutableEvents

    override fun onInstanceAttached(inst: MessengerInstance) {}

    override fun onInstanceDetached(inst: MessengerInstance) {}

    private val visibility = MutableLiveData(true)
    val visibilityLiveData: LiveData<Boolean> = visibility

    abstract val loader: ObservableKeyedStore<K, V>

    protected abstract fun getLogTag(): String

    fun updateVisibility(show: Boolean) {
        visibility.postValue(show)
    }

    fun refreshIfNeeded() {
        // A change notice is sent only when the store holds items; an empty store sends none.
        if (loader.isNotEmpty()) {
            loader.notifyListChanged()
        }
    }

    protected open fun onLoadStart() {}

    protected open fun onEmptyResult() {
        Logger2.log(getLogTag(), "data request return empty")
    }

    protected open fun onLoadEnd() {}

    open fun reset() {
        loader.clear()
    }

    @DataScopeGuard
    open fun switchDataSource(lifecycleOwner: LifecycleOwner, value: ListDataSource<K, V>) {
        // Observers of the old source for this owner are removed first, so responses from that
        // source no longer reach the loader.
        this.dataSource?.getLiveData()?.removeObservers(lifecycleOwner)
        this.dataSource = value
        value.getLiveData().observeState(
            lifecycleOwner
        ) {
            onSuccess { data ->
                onDataLoaded(data.list, data.loadMore)
            }
            onEmpty { onEmptyResult() }
            onError { code, message, error -> onDataFailed(code, message, error) }
            onLoading {
                // emit suspends, so it runs in a viewModelScope coroutine, and onLoadStart below
                // runs without waiting for it.
                viewModelScope.launch {
                    loading.emit(true)
                }
                onLoadStart()
            }
            onProgress { progress -> onDataProgress(progress) }
            onFinished {
                viewModelScope.launch {
                    loading.emit(false)
                }
                onLoadEnd()
            }
        }
        lifecycleOwner.runOnResumed {
            Logger2.log(getLogTag(), "switch data source, reload data")
            loadData()
        }
    }

    protected open fun onDataLoaded(list: List<V>, loadMore: Boolean) {
        Logger2.log(getLogTag(), "data request return success, count: ${list.size}, load more: $loadMore")
        // The second argument is the inverse of loadMore: a first page passes true, and a
        // following page passes false.
        loader.addItems(list, !loadMore)
    }

    protected open fun onDataFailed(errorCode: Int?, errorMessage: String?, error: Throwable?) {
        Logger2.log(getLogTag(), "data request return failed" + buildErrorDetails(errorCode, errorMessage, error))
    }

    protected open fun onDataProgress(progress: Float) {
        Logger2.log(getLogTag(), "data request progress $progress")
    }

    open fun loadData(loadMore: Boolean = false) {
        // firstScreen is true only while the store is empty, for example after reset has cleared
        // it.
        dataSource?.loadPage(loader.isEmpty(), loadMore)
    }

}
