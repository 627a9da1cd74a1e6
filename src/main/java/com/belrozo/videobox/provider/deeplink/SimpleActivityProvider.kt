/*
 * Opens the common simpleActivity route with the fragment path, animation and fragment arguments
 * taken from an ActivityRequest. When the request carries a fragment, navigation starts from that
 * fragment with the request code; otherwise it starts from the request's context.
 */
package com.belrozo.videobox.provider.deeplink

import com.belrozo.videobox.model.ActivityRequest
import com.belrozo.videobox.provider.extension.applyAnimation
import com.belrozo.videobox.service.SimpleActivityService
import us.zoom.bridge.core.ServiceLocator

/**
 * 使用二级fragment的方式进行页面的展示
 */
class SimpleActivityProvider: SimpleActivityService {
    /**
     * 界面展示
     */
    override fun show(model: ActivityRequest) {
        ServiceLocator.build("/ui_common/activity/simpleActivity")
            .withString("bridgeCore/fragmentPath", model.getFragmentPath())
            .applyAnimation(model.getAnimation())
            .withBundle("bridgeCore/fragmentArgument", model.getFragmentArguments()).let { fiche ->
                if (model.getFragment() != null) {
                    // getFragment() is called a second time here, and the !! relies on it still
                    // returning the non-null fragment checked just above.
                    fiche.navigation(model.getFragment()!!, model.getRequestCode(), null)
                } else {
                    fiche.navigate(model.getContext(), model.getRequestCode())
                }
            }
    }
}
