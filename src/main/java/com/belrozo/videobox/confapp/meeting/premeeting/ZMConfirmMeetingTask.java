/*
 * Wraps one pre-join confirmation event as a ConfNativeMessage built once at construction and
 * replays it through the ConfStateManager message handler when the task runs. Each public
 * constructor turns one parameter type into a message carrying that parameter's inst type and a
 * fixed message type, and hands it to the private constructor, which only stores it.
 * isValidActivity accepts only ZmConfActivity, matched by class name, and run ignores the activity
 * it is given. Running the same task twice dispatches the same message instance twice.
 */
package com.belrozo.videobox.confapp.meeting.premeeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.premeeting.ZmCmdConfStatusChangedParm;
import com.belrozo.videobox.confapp.premeeting.ZmConfirmMeetingInfoParm;
import com.belrozo.videobox.confapp.premeeting.ZmConfirmMeetingStatusParam;
import com.belrozo.videobox.confapp.premeeting.ZmWebinarRegisterParm;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.ui.ZmConfActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.ActivityTask;

/**
 * A join-confirm message that ConfStateProxy queued because the conference activity was in the
 * background. When the conference activity comes to the front the same message is handed to the
 * conf message handler again, which now takes the foreground path.
 */
public class ZMConfirmMeetingTask extends ActivityTask {
    private static final String TAG = "ZMConfirmMeetingTask";

    /**
     * Read only by run, as the label in its log line.
     */
    @NonNull
    private final String name;
    @NonNull
    private final ConfNativeMessage<?> message;

    public ZMConfirmMeetingTask(@NonNull String name, @NonNull ZmConfirmMeetingInfoParm parm) {
        // The JB_CONFIRM_MEETING_INFO observer ignores the value; the proxy only checks it is a Boolean.
        this(name, new ConfNativeMessage<>(new ConfNativeMessageData(parm.getInstType(),
                ZmConfNativeMsgType.JB_CONFIRM_MEETING_INFO), Boolean.TRUE));
    }

    /**
     * A webinar parameter can become any of three message types; webinarMessage picks one.
     */
    public ZMConfirmMeetingTask(@NonNull String name, @NonNull ZmWebinarRegisterParm parm) {
        this(name, webinarMessage(parm));
    }

    public ZMConfirmMeetingTask(@NonNull String name, @NonNull ZmConfirmMeetingStatusParam parm) {
        this(name, new ConfNativeMessage<>(new ConfNativeMessageData(parm.getInstType(),
                ZmConfNativeMsgType.JB_CONFIRM_MEETING_STATUS), parm.getStatus()));
    }

    public ZMConfirmMeetingTask(@NonNull String name, @NonNull ZmCmdConfStatusChangedParm parm) {
        this(name, new ConfNativeMessage<>(new ConfNativeMessageData(parm.getInstType(),
                ZmConfNativeMsgType.CONF_CMD_STATUS_CHANGED), parm.getStatusData()));
    }

    private ZMConfirmMeetingTask(@NonNull String name, @NonNull ConfNativeMessage<?> message) {
        this.name = name;
        this.message = message;
    }

    /**
     * The checks run in priority order, so the first flag that is set wins. Example: screen name
     * and lite registration both required gives JB_WEBINAR_NEED_INPUT_SCREEN_NAME; neither
     * required gives JB_WEBINAR_NEED_REGISTER with isNeedRegister() as its value, which can be
     * false.
     */
    @NonNull
    private static ConfNativeMessage<Boolean> webinarMessage(@NonNull ZmWebinarRegisterParm parm) {
        // The lite-registration and screen-name observers ignore the value; only need-register carries one.
        if (parm.isNeedInputScreenName()) {
            return new ConfNativeMessage<>(new ConfNativeMessageData(parm.getInstType(),
                    ZmConfNativeMsgType.JB_WEBINAR_NEED_INPUT_SCREEN_NAME), Boolean.TRUE);
        }
        if (parm.isLiteRegRequired()) {
            return new ConfNativeMessage<>(new ConfNativeMessageData(parm.getInstType(),
                    ZmConfNativeMsgType.JB_WEBINAR_LITE_REGREQUIRED), Boolean.TRUE);
        }
        return new ConfNativeMessage<>(new ConfNativeMessageData(parm.getInstType(),
                ZmConfNativeMsgType.JB_WEBINAR_NEED_REGISTER), parm.isNeedRegister());
    }

    @Override
    public boolean isValidActivity(@Nullable String activityClass) {
        // A null class name gives false, because equals(null) is false.
        return ZmConfActivity.class.getName().equals(activityClass);
    }

    @Override
    public void run(@Nullable ZMActivity activity) {
        Logger2.info(TAG, "run %s, msg=%s", name, message.toString());
        // The handler receives the message exactly as it was built at construction; nothing is
        // rebuilt from the current conference state.
        ConfStateManager.getInstance().getMessageHandler().handleConfNativeMsg(message);
    }
}
