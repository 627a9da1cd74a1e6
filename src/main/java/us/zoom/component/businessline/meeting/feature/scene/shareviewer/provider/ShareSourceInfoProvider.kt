/*
 * Reports the current share source to the rendering library as an (instance type, share source id)
 * pair read from ZmShareUtils.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.provider

import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.presentmode.common.api.provider.ShareSourceProvider

internal class ShareSourceInfoProvider : ShareSourceProvider {

    /**
     * The pair puts the instance type first, the same order as getWallpaperData's parameters. The
     * method returns null when there is no share source data.
     */
    override fun getShareSourceInfo(): Pair<Int, Long>? {
        val shareSourceData = ZmShareUtils.getShareSourceData()
        return shareSourceData?.let {
            val shareSourceId = it.shareSourceId
            val instType = it.instanceType
            Pair(instType, shareSourceId)
        }
    }
}
