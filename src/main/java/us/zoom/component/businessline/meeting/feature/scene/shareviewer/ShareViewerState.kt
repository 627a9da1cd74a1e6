/*
 * Models what the share viewer has to show: no source at all, or the normal shares that
 * ZmShareViewerMgr found.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer

import us.zoom.meeting.sharesource.data.ShareSourceData

sealed class ShareViewerState {

    data object NoneSource : ShareViewerState()

    data class MultipleSources(
        val typeList: List<ShareSourceData.NormalShare>
    ) : ShareViewerState()

}
