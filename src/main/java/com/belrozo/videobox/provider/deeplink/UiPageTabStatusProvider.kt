/*
 * Answers tab-status queries by passing both checks to NavigationUtils. The context argument is
 * forwarded only for the SimpleActivity check and is ignored for the home-tab check.
 */
package com.belrozo.videobox.provider.deeplink

import android.content.Context
import com.belrozo.videobox.provider.utils.NavigationUtils
import us.zoom.module.api.navigation.IUiPageTabStatusService
import us.zoom.module.data.model.NavigationRequest

class UiPageTabStatusProvider: IUiPageTabStatusService {

    /**
     * 判断tab是否发那再主页面
     */
    override fun isExistingAsHomeTab(path: String, param: NavigationRequest, context: Context): Boolean {
        return NavigationUtils.isExistingAsHomeTab(path, param)
    }

    /**
     * 判断 SimpleActivity中是否已有需要展示的页面
     */
    override fun isExistingInSimpleActivity(path: String, param: NavigationRequest, context: Context): Boolean {
        return NavigationUtils.isExistingInSimpleActivity(path, param, context)
    }
}
