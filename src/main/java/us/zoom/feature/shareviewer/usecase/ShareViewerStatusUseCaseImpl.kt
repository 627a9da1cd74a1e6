/*
 * Implements ShareViewerStatusUseCase by passing the layout, privilege and stop calls unchanged to
 * ShareSourceStatusRepository. The viewer host comes from PresentModeViewerFragment instead of the
 * repository.
 */
package us.zoom.feature.shareviewer.usecase

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.feature.shareviewer.repository.ShareSourceStatusRepository
import us.zoom.presentmode.common.api.PresentModeHost
import us.zoom.presentmode.viewer.fragment.PresentModeViewerFragment

class ShareViewerStatusUseCaseImpl(private val shareSourceStatusRepository: ShareSourceStatusRepository): ShareViewerStatusUseCase {

    companion object {
        private const val TAG = "ShareViewerStatusUseCaseImpl"
    }

    /**
     * The repository method named getCurrentMatchedConfInstType returns the data source's present
     * layout for these same arguments.
     */
    override fun getPresentLayout(confInstType: Int, shareSourceId: Long): ConfAppProtos.PresentLayoutProto? {
        return shareSourceStatusRepository.getCurrentMatchedConfInstType(confInstType, shareSourceId)
    }

    /**
     * No repository state is involved; the host comes from the fragment class's getViewerHost.
     */
    override fun getPresentViewerHost(): PresentModeHost {
        Logger.info(TAG, "[getPresentViewerHost]")
        return PresentModeViewerFragment.getViewerHost()
    }

    override fun stopRemoteControl() {
        shareSourceStatusRepository.stopRemoteControl()
    }

    override fun hasRemoteControlPrivilege(confInstType: Int, shareSourceId: Long): Boolean {
        return shareSourceStatusRepository.hasRemoteControlPrivilege(confInstType, shareSourceId)
    }
}
