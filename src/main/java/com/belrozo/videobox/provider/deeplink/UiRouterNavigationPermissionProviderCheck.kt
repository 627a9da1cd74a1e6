/*
 * Grants navigation for every page except a whiteboard page whose link status, checked by ImHelper
 * against the messenger module instance, is negative.
 */
package com.belrozo.videobox.provider.deeplink

import android.content.Context
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.navigation.IUiRouterNavigationPermissionCheckService
import us.zoom.module.api.navigation.NavigationPermissionParams
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.util.ImHelper

class UiRouterNavigationPermissionProviderCheck: IUiRouterNavigationPermissionCheckService {
    override fun hasPermission(params: NavigationPermissionParams, context: Context): Boolean {
        val instance = MessengerModule.getInstance()
        // Because && short-circuits, the link status is queried only for whiteboard pages, and any
        // status of zero or above is allowed.
        if (params.getPage() == ExportablePageEnum.WHITEBOARD.uiVal && ImHelper.checkWhiteboardLinkStatus(instance, params.getLink()) < 0) {
            return false
        }
        return true
    }

}
