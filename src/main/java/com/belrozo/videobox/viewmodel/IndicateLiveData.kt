/*
 * Keeps a messenger UI listener registered only while this LiveData has active observers: onActive
 * adds it to the instance's listener manager and onInactive removes it.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.MutableLiveData
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * LiveData that registers the indicate listener while it has active observers.
 */
class IndicateLiveData(private val mIndicateCallback: SimpleZoomMessengerUIListener,
    private val inst: MessengerInstance) : MutableLiveData<Unit>() {

    override fun onActive() {
        inst.getMessengerUIListenerMgr().addListener(mIndicateCallback)
        super.onActive()
    }

    /**
     * Removal mirrors onActive, so the listener stays registered no longer than the last active
     * observer.
     */
    override fun onInactive() {
        inst.getMessengerUIListenerMgr().removeListener(mIndicateCallback)
        super.onInactive()
    }
}
