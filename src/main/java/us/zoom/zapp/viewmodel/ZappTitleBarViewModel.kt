package us.zoom.zapp.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.zapp.customview.titlebar.action.ActionListener
import us.zoom.zapp.customview.titlebar.action.TitleBarAction
import us.zoom.zapp.data.ZappAppInst

/**
 * State of a zapp title bar: the actions clicked on it and whether its help (AI Companion) button
 * shows.
 */
class ZappTitleBarViewModel(val zappAppInst: ZappAppInst) : ViewModel(), ActionListener {

    private val actionFlow = MutableSharedFlow<TitleBarAction>(extraBufferCapacity = 1)

    private val _helpButtonVisible = MutableStateFlow(false)
    val helpButtonVisible: StateFlow<Boolean> = _helpButtonVisible.asStateFlow()

    fun getActionFlow(): Flow<TitleBarAction> = actionFlow.asSharedFlow()

    override fun onActionClick(action: TitleBarAction) {
        actionFlow.tryEmit(action)
    }

    /**
     * The help button shows while the AI Companion is enabled for the account.
     */
    fun updateHelpButton() {
        _helpButtonVisible.value =
            ServiceBridge.getInstance().getService(IChatAicService::class.java)?.isAicPlusEnabled == true
    }
}
