/*
 * On devices where isTabletNew is false, a request for the HOME page value is swapped for the
 * MEETINGS page value; any other page, and every page on tablets, comes back unchanged.
 */
package com.belrozo.videobox.provider

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.module.api.navigation.IUiRouterPageReplaceService

class UiRouterPageReplaceService : IUiRouterPageReplaceService {

    override fun replacePage(page: String): String {
        if (!ZmDeviceUtils.isTabletNew() && page == ExportablePageEnum.HOME.uiVal) {
            return ExportablePageEnum.MEETINGS.uiVal
        }
        return page
    }
}
