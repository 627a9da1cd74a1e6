/*
 * Participant-list events, every method with an empty default body, so an implementer overrides
 * only the events it handles and the rest do nothing. List-wide events carry the ConfInstInfo of
 * the conference instance. Node batch events add a UuiPListNodeKeyListProto. Per-user events carry
 * a single node key and user name. The final four methods take no conference argument at all.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface UniversalUiPListSink {
    fun onPlistLoaded(confInstInfo: ConfInstInfo){}
    fun onPlistClosed(confInstInfo: ConfInstInfo){}
    /**
     * Batch node events (added, expanded, removed, updated, sorted) share this signature, and the
     * key list names the affected nodes within the given conference instance.
     */
    fun onPlistNodesAdded(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto){}
    fun onPlistRefreshed(confInstInfo: ConfInstInfo){}
    fun onPlistNodesExpanded(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto){}
    fun onPlistReset(confInstInfo: ConfInstInfo){}
    fun onPlistHeaderChanged(confInstInfo: ConfInstInfo){}
    fun onPlistNodesRemoved(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto){}
    fun onPlistNodesUpdated(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto){}
    /**
     * Per-user events from here through onPlistUserIdle take no ConfInstInfo, so the node key and
     * name are the only context an implementer gets to locate the user.
     */
    fun onPlistUserUpdated(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserAdded(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistCleared(confInstInfo: ConfInstInfo){}
    fun onPlistNodesSorted(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto){}
    fun onPlistUserSelected(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserRemoved(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserHandRaised(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserMuted(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserUnmuted(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserPromoted(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserDemoted(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserAccepted(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserDeclined(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserJoined(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserLeft(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserOnline(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserOffline(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistUserIdle(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, userName: String){}
    fun onPlistStateChanged(){}
    /**
     * The Int type is passed through unchanged, and this interface gives no meaning to its values.
     */
    fun OnPlistCoachMarkVisibilityUpdated(type: Int){}
    fun onPlistHelpShown(){}
    fun OnUiShouldPopTurnOnMuteOnEntryDlg(){}
}
