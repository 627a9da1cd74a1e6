package com.belrozo.videobox.conference.viewmodel.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

/**
 * The user-role part of the conference view model: the tips about roles and the meeting's plan that the
 * conference status commands (co-host assigned, pay reminder, user status) bring. Stored under its class name.
 */
public class SharedAudioSubscriptionController extends BaseConfModel {

    public SharedAudioSubscriptionController(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "SharedAudioSubscriptionController";
    }

    /** A user became co-host: I am told that I am, or who is (while I am not the one acting). */
    public void onCoHostAssigned(@NonNull ConfCmdData data) {
        Context context = ZmBaseApplication.getInstance();
        if (context == null) {
            return;
        }
        if (ConfHelper2.isSelfCmd(data)) {
            if (ConfHelper2.isCoHost()) {
                showTip(MeetingTipsID.TIP_YOU_ARE_HOST_COHOST, context.getString(R.string.zm_msg_meeting_you_are_cohost));
            }
            return;
        }
        CmmUser user = ConfInstMgr.getInstance().getConfInst(data.getInstType()).getUserById(data.getUserId());
        if (user != null && user.isCoHost()) {
            showTip(MeetingTipsID.TIP_YOU_ARE_HOST_COHOST,
                    context.getString(R.string.zm_msg_meeting_xxx_are_cohost, user.getScreenName()));
        }
    }

    /** The free meeting's time runs short: the host is told to upgrade, the others that the host can. */
    public void onPayReminder(long userId) {
        Context context = ZmBaseApplication.getInstance();
        if (context == null) {
            return;
        }
        showTip(MeetingTipsID.TIP_PAY_REMINDER, context.getString(ConfHelper2.isHost()
                ? R.string.zm_meeting_upgrade_host_589192 : R.string.zm_meeting_upgrade_nonhost_589192));
    }

    /** My status changed: once I am neither host nor co-host, the tip about my role goes away. */
    public void checkUserStatus() {
        if (!ConfHelper2.isHostOrCoHost()) {
            ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand<>(
                    new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_DISMISS_MEETING_TIP),
                    MeetingTipsID.TIP_YOU_ARE_HOST_COHOST));
        }
    }

    private void showTip(@NonNull MeetingTipsID id, @NonNull String message) {
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand<>(
                new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                new MeetingTip.MeetingBasicTipData(id, message)));
    }
}
