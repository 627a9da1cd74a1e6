/*
 * Forwards navigation events to the callback held in NavigationParams, turning onError into
 * onFailure; if that callback is null, the event is dropped.
 */
package com.belrozo.videobox.provider.deeplink

import us.zoom.module.data.model.NavigationCallback
import us.zoom.module.data.model.NavigationParams

class NavigationCallbackAdapter(private val param: NavigationParams): NavigationCallback {
    override fun onError(errMsg: String) {
        param.getCallback()?.onFailure(errMsg)
    }

    override fun onArrival() {
        param.getCallback()?.onArrival()
    }
}
