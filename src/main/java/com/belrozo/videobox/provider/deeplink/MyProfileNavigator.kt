/*
 * Handles a navigation request only when its path equals the MYPROFILE page value and its context
 * is a ZMActivity, passing it to the MyProfileNavRequest service with a host built from that
 * activity; the Boolean result tells the caller whether the request was taken here.
 */
package com.belrozo.videobox.provider.deeplink

import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.data.model.navigation.IntentNavigationRequest
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zimmsg.navigation2.model.NullKeyBundleParam
import us.zoom.zimmsg.navigation2.request.MyProfileNavRequest
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.NullKey
import us.zoom.zmsg.navigation2.base.core.NavManager

object MyProfileNavigator {
    /**
     * 导航至MyProfile
     * 如果命中MyProfile返回True
     * 否则返回False
     */
    fun navigateToMyProfile(param: IntentNavigationRequest): Boolean {
        if (param.path == ExportablePageEnum.MYPROFILE.uiVal && param.context is ZMActivity) {
            // When no MyProfileNavRequest service is registered, the let block is skipped and
            // control falls through to return false.
            NavManager.getService(MyProfileNavRequest::class.java)
                ?.let { srv ->
                    srv.setParam(
                        NullKeyBundleParam(
                            NullKey().setHost(
                                Host.buildActivityHost(param.context as ZMActivity)
                            )
                        )
                    ).navigate(null)
                    // This return leaves navigateToMyProfile itself, not just the let lambda,
                    // because let is inline.
                    return true
                }
        }
        // Reached for any other path, a non-ZMActivity context, or a missing service.
        return false
    }
}
