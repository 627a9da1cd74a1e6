package us.zoom.zapp.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.zapp.data.ZappAppInst

/**
 * UI state of a zapp screen: title, menu style and the URLs to open in it.
 */
class ZappUIViewModel(val zappAppInst: ZappAppInst) : ViewModel() {

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title.asStateFlow()

    private val _menuStyle = MutableStateFlow(0)
    val menuStyle: StateFlow<Int> = _menuStyle.asStateFlow()

    private val openUrlEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun getOpenUrlEvent(): Flow<String> = openUrlEvent.asSharedFlow()

    fun setTitle(title: String) {
        _title.value = title
    }

    fun setMenuStyle(style: Int) {
        _menuStyle.value = style
    }

    fun openUrl(url: String) {
        openUrlEvent.tryEmit(url)
    }

    /**
     * Asks the zapp service for this instance's launcher context; it arrives on the view model's
     * launcher event.
     */
    fun switchToMainPage(zappViewModel: ZappViewModel) {
        zappAppInst.sdkService().getCommonZappImpl()?.getZappLauncherContext(zappAppInst.runningEnv(), zappViewModel)
    }
}
