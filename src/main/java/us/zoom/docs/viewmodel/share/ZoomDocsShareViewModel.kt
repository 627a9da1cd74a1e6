/*
 * Turns the docs sink's share callbacks into streams a UI can observe, each exposed both as a
 * read-only SharedFlow and as LiveData. The view model binds itself to ConfZoomDocsSink on
 * creation and unbinds in onCleared. startShare chooses between a start event and a switch event
 * based on currentUrl, which notifyCurUrl can also set directly.
 */
package us.zoom.docs.viewmodel.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.docs.bridge.tojava.ConfZoomDocsSink
import us.zoom.libtools.utils.StringUtils

class ZoomDocsShareViewModel : ViewModel(), DocsShareCallback {
    private val TAG = "ZoomDocsShareViewModel"

    var currentUrl: String? = null
        private set

    /**
     * With no replay or buffer, a value emitted while nothing collects is dropped, and each
     * LiveData view only receives values while it is active.
     */
    private val startUrlFlow = MutableSharedFlow<String>()
    val startUrls = startUrlFlow.asSharedFlow()
    val startUrlLiveData = startUrlFlow.asLiveData()

    private val switchUrlFlow = MutableSharedFlow<String>()
    val switchUrls = switchUrlFlow.asSharedFlow()
    val switchUrlLiveData = switchUrlFlow.asLiveData()

    private val stopUrlFlow = MutableSharedFlow<String?>()
    val stopUrls = stopUrlFlow.asSharedFlow()
    val stopUrlLiveData = stopUrlFlow.asLiveData()

    private val visibleFlow = MutableSharedFlow<Boolean>()
    val visibleSharedFlow = visibleFlow.asSharedFlow()
    val visibleLiveData = visibleFlow.asLiveData()

    private val shareStartFlow = MutableSharedFlow<Boolean>()
    val shareStartSharedFlow = shareStartFlow.asSharedFlow()
    val shareStartLiveData = shareStartFlow.asLiveData()

    private  val shareActiveFlow = MutableSharedFlow<Boolean>()
    val shareActiveSharedFlow = shareActiveFlow.asSharedFlow()
    val shareActiveLiveData = shareActiveFlow.asLiveData()

    init {
        ConfZoomDocsSink.Instance.get().bindNotify(this)
    }

    override fun onCleared() {
        super.onCleared()
        ConfZoomDocsSink.Instance.get().unbindNotify(this)
    }

    override fun startShare(url: String) {
        // No URL shared yet: a new share starts, otherwise the shared URL is switched
        if (StringUtils.isEmptyOrNull(currentUrl)) {
            // One coroutine emits the URL first, then the active flag, then the start flag.
            viewModelScope.launch {
                startUrlFlow.emit(url)
                shareActiveFlow.emit(true)
                shareStartFlow.emit(true)
            }
        } else {
            viewModelScope.launch {
                switchUrlFlow.emit(url)
                shareActiveFlow.emit(true)
                shareStartFlow.emit(true)
            }
        }
        // Both branches set currentUrl, and neither stopShare overload clears it, so later starts
        // take the switch path unless an empty URL is recorded.
        currentUrl = url
        return
    }

    override fun stopShare(url: String) {
        viewModelScope.launch {
            stopUrlFlow.emit(url)
            shareActiveFlow.emit(false)
            shareStartFlow.emit(false)
        }
        return
    }

    /**
     * Emits nothing and only decides whether the next startShare starts or switches.
     */
    override fun notifyCurUrl(url: String) {
        val message = "notifyCurUrl:url=$url"
        currentUrl = url
        return
    }

    /**
     * Not part of the callback interface; it only publishes visibility.
     */
    fun docsStatusChange(visible: Boolean) {
        viewModelScope.launch {
            visibleFlow.emit(visible)
        }
    }

    /**
     * Reports currentUrl as the stopped URL, which can be null; that is why the stop stream's type
     * allows null.
     */
    override fun stopShare() {
        viewModelScope.launch {
            stopUrlFlow.emit(currentUrl)
            shareActiveFlow.emit(false)
            shareStartFlow.emit(false)
        }
        return
    }
}
