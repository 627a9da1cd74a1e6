/*
 * Forwards selected conference status changes and user commands to the meeting module over
 * ServiceBridge. Each one goes out as a BridgeMessage keyed by the ordinals of the module and of
 * the external message type. The class is held as an eagerly created singleton. Both methods
 * return true for any input, so the result does not tell the caller whether a message was sent.
 */
package com.belrozo.videobox.conference.state;

import com.belrozo.videobox.conference.model.data.ConfStatusData;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.module.ZmModules;
import us.zoom.module.data.model.BaseUserCmd;
import us.zoom.module.data.types.ZmMeetingExternalMsgType;

public class MeetingBridgeNotifier {

    private static MeetingBridgeNotifier instance = new MeetingBridgeNotifier();
    private MeetingBridgeNotifier() {

    }

    public static MeetingBridgeNotifier getInstance() {
        return instance;
    }

    public boolean onConfStatusChanged(int cmd, ConfStatusData data) {
        // status 226 is forwarded as the "show answers to all" status change
        if (data.getCmd() == 226) {
            // The payload is the constant true, not the status data.
            ServiceBridge.getInstance().sendMessage(new BridgeMessage(ZmModules.MODULE_MEETING.ordinal(), ZmMeetingExternalMsgType.EXT_MSG_CMD_CONF_ALLOW_SHOW_ANSWER_TO_ALL_STATUS_CHANGED.ordinal(), true));
        }
        return true;
    }

    // commands 53 and 29 are both forwarded as a breakout moderator change
    public boolean postUserCmdEvent(int insType, int cmd, long actionId, int state, boolean hasMore) {
        // Stays null for any other command, and then nothing is sent.
        BaseUserCmd baseUserCmd = null;
        if (cmd == 53) {
            baseUserCmd = new BaseUserCmd(insType, cmd, actionId, state, hasMore);
            // The user command carries all five arguments unchanged to the receiving module.
            ServiceBridge.getInstance().sendMessage(new BridgeMessage(ZmModules.MODULE_MEETING.ordinal(), ZmMeetingExternalMsgType.EXT_MSG_USER_CMD_BO_MODERATOR_CHANGED.ordinal(), baseUserCmd));
        } else if (cmd == 29) {
            baseUserCmd = new BaseUserCmd(insType, cmd, actionId, state, hasMore);
            ServiceBridge.getInstance().sendMessage(new BridgeMessage(ZmModules.MODULE_MEETING.ordinal(), ZmMeetingExternalMsgType.EXT_MSG_USER_CMD_BO_MODERATOR_CHANGED.ordinal(), baseUserCmd));
        }

        return true;
    }

}
