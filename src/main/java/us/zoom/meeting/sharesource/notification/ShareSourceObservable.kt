/*
 * Read side of share source events: start and stop flows, plus size info offered both as a flow
 * and as LiveData.
 */
package us.zoom.meeting.sharesource.notification

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.meeting.sharesource.data.ShareContentSizeInfo

interface ShareSourceObservable {
    val startSharedFlow: SharedFlow<Boolean>
    val stopSharedFlow: SharedFlow<Boolean>
    val infoLiveData: LiveData<ShareContentSizeInfo?>
    val infoSharedFlow: SharedFlow<ShareContentSizeInfo?>
}
