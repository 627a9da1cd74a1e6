package com.belrozo.videobox.service.proxy

import com.belrozo.videobox.SimpleActivity
import us.zoom.module.data.model.navigation.FragmentNavigationRequest

/** Opens a navigation request's fragment in SimpleActivity, from the request's fragment when it has one. */
object SimpleActivityNavProxy {
    fun show(request: FragmentNavigationRequest) {
        val fragment = request.fragment
        if (fragment != null) {
            SimpleActivity.show(fragment, request.fragmentPath, request.args, request.requestCode)
        } else {
            SimpleActivity.show(request.context, request.fragmentPath, request.args, request.requestCode)
        }
        request.onArrivalBlock?.invoke()
    }
}
