/*
 * Routes webinar promotion events to the raise-hand fragment of a SimpleInMeetingActivity. On
 * start it subscribes only its UI command set, and removes that set on destroy; the inner message
 * types added by DialogSession are not registered here. handleUICommand turns each matching
 * command into a task queued with pushLater. When the task runs, it finds the activity's main
 * fragment and calls the matching WebinarRaiseHandFragment method. Once the activity check passes,
 * every command is then passed on to super.
 */
package com.belrozo.videobox.conference.context.uisession;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleInMeetingActivity;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;
import com.belrozo.videobox.fragment.WebinarRaiseHandFragment;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * 会议内用于管理其他Dialog对话框的session
 */
public class SimpleDialogSession extends DialogSession {
    /**
     * Tag for the handleUICommand log.
     */
    private static final String TAG = "ZmConfSimpleDialogSession";

    public SimpleDialogSession(@NonNull ConfUIEventsNode uiEventsNode,
            @NonNull ConfInnerMsgNode innerMsgNode) {
        super(uiEventsNode, innerMsgNode);
        // Both types are handled in handleUICommand; the status command is further filtered by its
        // code.
        uiCommandTypes.add(ZmConfUICmdType.PROMOTE_CONFIRM_RECEIVE_FAILED);
        uiCommandTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    }

    @Override
    public void onSessionStart(@NonNull ZMActivity activity,
            @NonNull ZmContextGroupSessionType groupSessionType) {
        super.onSessionStart(activity, groupSessionType);

        // A missing node is reported instead of thrown, and the subscription is skipped.
        if (uiEventsNode != null) {
            uiEventsNode.addConfUICommands(this, uiCommandTypes);
        } else {
            ThrowUtils.report("addConfUICommands");
        }
    }

    @Override
    public void onActivityDestroy(@NonNull ZMActivity activity) {
        super.onActivityDestroy(activity);

        // Unsubscribes with the same set object that onSessionStart registered.
        if (uiEventsNode != null) {
            uiEventsNode.removeConfUICommands(this, uiCommandTypes);
        } else {
            ThrowUtils.report("removeConfUICommands");
        }
    }

    @Override
    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> cmd) {
        Logger2.logf(TAG, "handleUICommand cmd=%s mActivity=" + mActivity, cmd.toString());
        // The instanceof test also fails for a null mActivity. Any other activity type, or none,
        // declines the command before super is called.
        if (!(mActivity instanceof SimpleInMeetingActivity)) {
            return false;
        }
        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        T value = cmd.getData();
        if (type == ZmConfUICmdType.PROMOTE_CONFIRM_RECEIVE_FAILED) {
            // A value that is not a Long is ignored. The id is unboxed here, so the queued task
            // captures a primitive copy.
            if (value instanceof Long) {
                final long userId = (Long) value;
                mActivity.getNonNullEventTaskManagerOrThrowException()
                        .pushLater("sinkPromotePanelistDeclined",
                                new EventTask("sinkPromotePanelistDeclined") {
                                    @Override
                                    public void run(@NonNull EventTarget target) {
                                        // The target may differ from mActivity by the time the
                                        // task runs, so it is checked again. If the main fragment
                                        // is not a WebinarRaiseHandFragment, the callback is
                                        // dropped.
                                        if (!(target instanceof SimpleInMeetingActivity)) {
                                            return;
                                        }
                                        SimpleInMeetingActivity activity =
                                                (SimpleInMeetingActivity) target;
                                        Fragment fragment = activity.findMainFragment();
                                        if (fragment instanceof WebinarRaiseHandFragment) {
                                            ((WebinarRaiseHandFragment) fragment)
                                                    .onPromotePanelistDeclined(userId);
                                        }
                                    }
                                });
            }
        } else if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (value instanceof ConfStatusData) {
                // Captured as final. getValue() is read only when each queued task runs.
                final ConfStatusData data = (ConfStatusData) value;
                int statusType = data.getCmd();
                // Code 128 does two things. It queues the result callback, and it dispatches
                // ON_WEBINAR_PROMOTE_PANELIST with TRUE, for the current conference instance type,
                // through ConfStateManager's message handler. The dispatch happens in this call,
                // not inside the queued task.
                if (statusType == 128) {
                    mActivity.getNonNullEventTaskManagerOrThrowException()
                            .pushLater("sinkPromotePanelistResult",
                                    new EventTask("sinkPromotePanelistResult") {
                                        @Override
                                        public void run(@NonNull EventTarget target) {
                                            if (!(target instanceof SimpleInMeetingActivity)) {
                                                return;
                                            }
                                            SimpleInMeetingActivity activity =
                                                    (SimpleInMeetingActivity) target;
                                            Fragment fragment = activity.findMainFragment();
                                            if (fragment instanceof WebinarRaiseHandFragment) {
                                                ((WebinarRaiseHandFragment) fragment)
                                                        .onPromotePanelistResult(data.getValue());
                                            }
                                        }
                                    });

                    ConfUICommand<Boolean> command = new ConfUICommand<>(
                            new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(),
                                    ZmConfUICmdType.ON_WEBINAR_PROMOTE_PANELIST), Boolean.TRUE);
                    ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(command);
                } else if (statusType == 129) {
                    mActivity.getNonNullEventTaskManagerOrThrowException()
                            .pushLater("sinkDePromotePanelist", new EventTask("sinkDePromotePanelist") {
                                @Override
                                public void run(@NonNull EventTarget target) {
                                    if (!(target instanceof SimpleInMeetingActivity)) {
                                        return;
                                    }

                                    SimpleInMeetingActivity activity =
                                            (SimpleInMeetingActivity) target;
                                    Fragment fragment = activity.findMainFragment();
                                    if (fragment instanceof WebinarRaiseHandFragment) {
                                        ((WebinarRaiseHandFragment) fragment)
                                                .onDePromotePanelist(data.getValue());
                                    }
                                }
                            });
                }
            }
        }

        // Both branches fall through to here instead of returning true, so super sees every
        // command that passed the activity check.
        return super.handleUICommand(cmd);
    }

}
