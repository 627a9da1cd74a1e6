/*
 * Forwards conference toolbar-visibility changes to a ShareInfoLabelListener. Of the hooks the
 * base delegate provides, only the LiveData hook registers anything. The UI-command and command
 * hooks, and the command cleanup, leave their collections untouched.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.delegate

import android.util.SparseArray
import androidx.lifecycle.Observer
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.delegate.BaseConfCommandDelegate
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.listener.ShareInfoLabelListener
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType

class ShareInfoLabelPanelConfCommandDelegate(
    private val listener: ShareInfoLabelListener,
    private val addOrRemoveConfLiveDataImpl: ConfLiveDataRegistry = ConfLiveDataRegistry()
) : BaseConfCommandDelegate(addOrRemoveConfLiveDataImpl) {

    /**
     * 注册需要监听的 UI 指令类型
     */
    override fun initUICommandObservers(map: HashMap<ZmConfUICmdType, Observer<*>>) {
        // 目前没有 UI 命令
    }

    /**
     * 注册需要监听的指令类型
     */
    override fun initCommandObservers(sparseArray: SparseArray<Observer<*>>) {
        // 目前没有指令
    }

    /**
     * 注册需要监听的 LiveData 类型
     */
    override fun initLiveDataObservers(map: HashMap<ZmConfLiveDataType, Observer<*>>) {
        // The single LiveData observer watches ON_TOOLBAR_VISIBILITY; adding another observed type
        // means adding another entry to this map.
        addLiveDataObserver(map, ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY) {
            // The emitted value is handed to the listener unchanged as a Boolean.
            listener.onToolbarVisibilityChanged(it)
        }
    }

    override fun clearCommandObservers(sparseArray: SparseArray<Observer<*>>) {
        // 目前没有指令
    }

}
