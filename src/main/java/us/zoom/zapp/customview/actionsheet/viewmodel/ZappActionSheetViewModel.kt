/*
 * Holds the action sheet's actions, converted to styles, and relays clicks through a shared flow;
 * getActionStyles returns an empty list until setActions has run.
 */
package us.zoom.zapp.customview.actionsheet.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import us.zoom.zapp.customview.actionsheet.style.ActionStyle
import us.zoom.zapp.customview.actionsheet.style.ActionStyleSwitcher
import us.zoom.zapp.customview.titlebar.action.ActionSheetProvider
import us.zoom.zapp.data.ZappAppInst

/**
 * Per-instance content of the zapp action sheet: the actions it lists, as UI styles, and the
 * actions clicked on it.
 */
class ZappActionSheetViewModel(val zappAppInst: ZappAppInst) : ViewModel() {

    private var actionStyles: List<ActionStyle> = emptyList()

    /**
     * tryEmit never suspends: a click emitted with no collector is dropped, and so is one emitted
     * while a slow collector still holds the single buffer slot.
     */
    private val actionClickFlow = MutableSharedFlow<ActionSheetProvider>(extraBufferCapacity = 1)

    fun setActions(actions: List<ActionSheetProvider>) {
        actionStyles = ActionStyleSwitcher().toStyles(actions)
    }

    fun getActionStyles(): List<ActionStyle> = actionStyles

    fun getActionClickFlow(): Flow<ActionSheetProvider> = actionClickFlow.asSharedFlow()

    fun onActionClick(action: ActionSheetProvider) {
        actionClickFlow.tryEmit(action)
    }
}
