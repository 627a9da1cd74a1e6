/*
 * Contract for share-viewer status: present layout lookup, present-mode viewer host,
 * remote-control privilege check, and stopping remote control.
 */
package us.zoom.feature.shareviewer.usecase

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.presentmode.common.api.PresentModeHost

interface ShareViewerStatusUseCase {
    fun getPresentLayout(confInstType: Int, shareSourceId: Long): ConfAppProtos.PresentLayoutProto?
    fun getPresentViewerHost(): PresentModeHost
    fun stopRemoteControl()
    fun hasRemoteControlPrivilege(confInstType: Int, shareSourceId: Long): Boolean
}
