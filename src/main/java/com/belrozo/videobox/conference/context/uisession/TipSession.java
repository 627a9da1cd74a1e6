/*
 * Adds meeting-tip handling on top of InviteResultSession. Its own UI command and inner message
 * sets are static: they are filled once when the class loads and shared by all TipSession
 * instances. onSessionStart subscribes this session with them, and onActivityDestroy removes them.
 * onActivityResult turns a successful result for request code 1011 into a vote-submitted meeting
 * tip plus a UI announcement. handleMessage consumes SHOW_MESSAGE_TIP while an activity is
 * attached, and everything else goes to InviteResultSession.
 */
package com.belrozo.videobox.conference.context.uisession;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.ConfContextManager;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.model.message.ConfInnerMessage;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.data.innermsg.IntPair;
import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;

import java.util.HashSet;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.clientbase.uicore.image.ImageData;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * 提示信息管理session
 */
public class TipSession extends InviteResultSession {
    private static final String TAG = "ZmTipSession";
    /**
     * Static, so every instance registers and unregisters the very same set objects.
     */
    private static final HashSet<ZmConfInnerMsgType> innerMsgTypes = new HashSet<>();
    private static final HashSet<ZmConfUICmdType> uiCommandTypes = new HashSet<>();

    static {
        innerMsgTypes.add(ZmConfInnerMsgType.SHOW_MESSAGE_TIP);
        uiCommandTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    public TipSession(@NonNull ConfUIEventsNode uiEventsNode,
            @NonNull ConfInnerMsgNode innerMsgNode) {
        super(uiEventsNode, innerMsgNode);
    }

    @Override
    public void onSessionStart(@NonNull ZMActivity activity,
            @NonNull ZmContextGroupSessionType groupSessionType) {
        super.onSessionStart(activity, groupSessionType);

        // Subscribed after super.onSessionStart, so the parent's own setup runs first. A missing
        // node is reported and that subscription is skipped.
        if (uiEventsNode != null) {
            uiEventsNode.addConfUICommands(this, uiCommandTypes);
        } else {
            ThrowUtils.report("addConfUICommands");
        }

        if (innerMsgNode != null) {
            innerMsgNode.addConfInnerMsgTypes(this, innerMsgTypes);
        } else {
            ThrowUtils.report("addConfInnerMsgTypes");
        }
    }

    @Override
    public void onActivityDestroy(@NonNull ZMActivity activity) {
        super.onActivityDestroy(activity);

        // Removes the same static sets that onSessionStart added.
        if (uiEventsNode != null) {
            uiEventsNode.removeConfUICommands(this, uiCommandTypes);
        } else {
            ThrowUtils.report("removeConfUICommands");
        }

        if (innerMsgNode != null) {
            innerMsgNode.removeConfInnerMsgTypes(this, innerMsgTypes);
        } else {
            ThrowUtils.report("removeConfInnerMsgTypes");
        }
    }

    @Override
    public boolean onActivityResult(@NonNull ZMActivity activity, int requestCode,
            int resultCode, @Nullable Intent data) {
        // With no activity attached, the result is declined before super sees it.
        if (mActivity == null) {
            return false;
        }

        // Only RESULT_OK with code 1011 is handled here. Any other result code, or RESULT_OK with
        // another request code, goes to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 投票提交结果
                case 1011:
                    // The text is resolved from the activity argument, not mActivity. In the tip's
                    // ImageData, only the tick drawable is set; the other four arguments are null.
                    String text = activity.getString(R.string.zm_msg_polling_submit_233656);
                    // 显示投票已提交的提示
                    ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                            new ConfUICommand(
                                    new ConfUICmdData(ConfInstMgr.getInstance()
                                            .getCurrentConfInstType(),
                                            ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                                    new MeetingTip.MeetingBasicTipData(
                                            MeetingTipsID.TIP_VOTE_SUBMITTED,
                                            text,
                                            new ImageData(
                                                    null,
                                                    null,
                                                    null,
                                                    null,
                                                    R.drawable.zm_ic_tick
                                            ))));

                    // Besides the tip, an ANNOUNCE_TEXT_IN_UI inner message carrying IntPair(0,
                    // string resource) is sent through ConfContextManager for this activity.
                    ConfContextManager.getInstance().sendInnerMsg(activity,
                            new ConfInnerMessage<>(
                                    ZmConfInnerMsgType.ANNOUNCE_TEXT_IN_UI,
                                    new IntPair(
                                            0,
                                            R.string.zm_polling_msg_vote_submited
                                    )));
                    // Returning true keeps this result away from super.
                    return true;
                default:
                    break;
            }
        }

        return super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public <T> boolean handleMessage(@NonNull ConfInnerMessage<T> msg) {
        Logger2.logf(getClass().getName(), "handleInnerMsg cmd=%s mActivity=" + mActivity, msg.toString());
        // SHOW_MESSAGE_TIP is never forwarded to super. It answers true while an activity is
        // attached and false otherwise, and nothing else is done with it here.
        if (msg.getType() == ZmConfInnerMsgType.SHOW_MESSAGE_TIP) {
            return mActivity != null;
        }

        return super.handleMessage(msg);
    }

}
