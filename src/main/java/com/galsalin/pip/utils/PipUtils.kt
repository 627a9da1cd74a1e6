package com.galsalin.pip.utils

import android.content.Context
import com.galsalin.pip.ZmPipMgr
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.UiUtils

class PipUtils(private val mainContext: Context) {

    /**
     * PiP is usable when the data source enables it and the app may draw overlays.
     */
    val isPipEnabled: Boolean
        get() = ZmPipMgr.diContainer.pipDataSource.isPipEnabled && PermissionUtils.hasDrawOverlaysPermission(mainContext)

    val screenWidth: Int
        get() = UiUtils.getScreenWidth(mainContext)
}
