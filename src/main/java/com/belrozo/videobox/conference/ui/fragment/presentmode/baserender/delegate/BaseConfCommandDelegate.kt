package com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.delegate

import android.util.SparseArray
import androidx.lifecycle.Observer
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType

/**
 * Base of the present-mode delegates that observe conference commands, UI commands and LiveData;
 * subclasses fill the observer maps, registered through the given registry.
 */
abstract class BaseConfCommandDelegate(
    protected val confLiveDataRegistry: ConfLiveDataRegistry
) {

    abstract fun initUICommandObservers(map: HashMap<ZmConfUICmdType, Observer<*>>)

    abstract fun initCommandObservers(sparseArray: SparseArray<Observer<*>>)

    abstract fun initLiveDataObservers(map: HashMap<ZmConfLiveDataType, Observer<*>>)

    abstract fun clearCommandObservers(sparseArray: SparseArray<Observer<*>>)

    /** Puts an observer for the given LiveData type that passes each value to onChanged. */
    protected fun addLiveDataObserver(
        map: HashMap<ZmConfLiveDataType, Observer<*>>,
        type: ZmConfLiveDataType,
        onChanged: (Boolean) -> Unit
    ) {
        map[type] = Observer<Boolean> { onChanged(it) }
    }
}
