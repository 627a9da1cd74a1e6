/*
 * Read side of the share-out state: four StateFlows that each always hold a current value,
 * implemented by SharePresenter.
 */
package us.zoom.feature.shareout.state

import kotlinx.coroutines.flow.StateFlow
import us.zoom.feature.shareout.data.ShareOutContentInfo

interface ShareOutStateSource {

    val visible: StateFlow<Boolean>

    val sendingShare: StateFlow<Boolean>

    val shareOutContentInfo: StateFlow<ShareOutContentInfo?>

    val feedDataState: StateFlow<ShareOutFeedDataState>
}
