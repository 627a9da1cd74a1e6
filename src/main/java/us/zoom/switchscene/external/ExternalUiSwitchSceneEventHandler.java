/*
 * Translates conference UI commands, share-stop notices, user events and user status changes into
 * MeetingEventIntent or RefreshSceneIntent objects sent to the bound SwitchSceneViewModel. The
 * model comes from the base class's bindSwitchSceneViewModel and is cleared by onCleared, so each
 * callback first checks for null and, if the model is missing, only warns. A recognised event
 * sends exactly one intent and, in the boolean callbacks, returns true; any other event sends
 * nothing and returns false. Only the type or code of an event is read, never the users or payload
 * behind it.
 */
package us.zoom.switchscene.external;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.data.ExternalUiSwitchSceneReason;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.ui.intent.MeetingEventIntent;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;

public class ExternalUiSwitchSceneEventHandler extends BaseUiExternalSwitchSceneEventHandler {

    private static final String TAG = "ExternalUiSwitchSceneEventHandler";

    @Override
    public void onShareStopped(@Nullable ConfInstInfo confInstInfo) {
        if (switchSceneViewModel == null) {
            Logger2.warn(TAG, "[OnShareSessionCompleted] switchSceneViewModel is null");
            return;
        }
        Logger2.info(TAG, "[OnShareSessionCompleted] confInstInfo:" + confInstInfo);
        switchSceneViewModel.sendUiIntent(new RefreshSceneIntent(RefreshSceneReason.OnShareSessionCompleted));
    }

    @Override
    public <T> boolean handleUICommand(ConfUICommand<T> cmd) {
        if (switchSceneViewModel == null) {
            Logger2.warn(TAG, "[handleUICommand] switchSceneViewModel is null");
            return false;
        }

        // Dispatch is on the command type: status-change commands go to handleCmdResult, and each
        // other listed type maps to one ExternalUiSwitchSceneReason.
        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            T cmdData = cmd.getData();
            // A CONF_CMD_STATUS_CHANGED command whose data is not ConfStatusData falls through to
            // the final return false.
            if (cmdData instanceof ConfStatusData) {
                return handleCmdResult((ConfStatusData) cmdData);
            }
        } else if (type == ZmConfUICmdType.ON_ATTENDEE_USER_LIST_CHANGE) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.AttendeeUserListChanged);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        } else if (type == ZmConfUICmdType.ON_REFRESH_PRESENTING_AND_WATCHWEBINAR) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.RefreshPresentingAndWatchWebinar);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        } else if (type == ZmConfUICmdType.ACTION_SHOW_HIDE_MYSELF) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.ShowOrHideMyself);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        } else if (type == ZmConfUICmdType.ACTION_SHOW_HIDE_VIDEO_PARTICIPANTS) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.ShowOrHideParticipantVideo);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        } else if (type == ZmConfUICmdType.IMMERSE_MODE_UPDATE) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.UpdateImmesiveMode);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        } else if (type == ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.ReloadImmersiveMode);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        }
        // Command types not listed above are left unhandled.
        return false;
    }

    /**
     * Maps the status data's cmd value to a reason: 28 to ParcticeSessionStatusChanged, 38 to
     * ConfParcticeSessionChangedForAttendee, 229 to OnShareFocusWhitelistChanged. Any other value
     * sends nothing and returns false, which handleUICommand passes back unchanged.
     */
    private boolean handleCmdResult(ConfStatusData result) {
        // Repeats the caller's check so this method does not depend on being reached only through
        // handleUICommand.
        if (switchSceneViewModel == null) {
            Logger2.warn(TAG, "[handleCmdResult] switchSceneViewModel is null");
            return false;
        }

        int statusCode = result.getCmd();
        if (statusCode == 28) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.ParcticeSessionStatusChanged);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        } else if (statusCode == 38) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.ConfParcticeSessionChangedForAttendee);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        } else if (statusCode == 229) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.OnShareFocusWhitelistChanged);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        }

        return false;
    }

    @Override
    public boolean onUserEvents(int confId, boolean isPerientOnly, int evtType, @NonNull List<ZmConfUserEventInfo> userEvents) {
        if (switchSceneViewModel == null) {
            Logger2.warn(TAG, "[onUserStatusChanged] switchSceneViewModel is null");
            return false;
        }

        if (evtType == 0) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.UserJoin);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        } else if (evtType == 1) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.UserLeft);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        }
        return false;
    }

    @Override
    public boolean onUserStatusChanged(int confId, int cmd, long uid, int val) {
        if (switchSceneViewModel == null) {
            Logger2.warn(TAG, "[onUserStatusChanged] switchSceneViewModel is null");
            return false;
        }

        if (cmd == 1) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.HostChanged);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        } else if (cmd == 94) {
            MeetingEventIntent eventIntent = new MeetingEventIntent(ExternalUiSwitchSceneReason.UserGrStatusChanged);
            switchSceneViewModel.sendUiIntent(eventIntent);
            return true;
        }
        return false;
    }


}
