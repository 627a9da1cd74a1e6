/*
 * Declares a source of group callback events, split into five flows of GroupCallBackInfo, with
 * init and release lifecycle calls.
 */
package us.zoom.zmsg.deeplink

import com.belrozo.videobox.ptapp.IMProtos.GroupCallBackInfo
import kotlinx.coroutines.flow.Flow

interface GroupCallBackSource {
    val updateCallBackFlow: Flow<GroupCallBackInfo>
    val removeCallBackFlow: Flow<GroupCallBackInfo>
    val stateCallBackFlow: Flow<GroupCallBackInfo>
    val incomingCallBackFlow: Flow<GroupCallBackInfo>
    val outgoingCallBackFlow: Flow<GroupCallBackInfo>

    /**
     * Lifecycle hooks that implementations use to start and stop producing events on the flows.
     */
    fun init()
    fun release()
}
