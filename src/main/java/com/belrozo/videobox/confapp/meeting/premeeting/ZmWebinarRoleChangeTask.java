package com.belrozo.videobox.confapp.meeting.premeeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.ui.ZmConfActivity;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.ActivityTask;

/**
 * A CHANGE_WEBINAR_ROLE_RECEIVE message that ConfStateProxy queued because the conference activity
 * was in the background; it is handed to the conf message handler again when that activity comes to
 * the front.
 */
public class ZmWebinarRoleChangeTask extends ActivityTask {
    private static final String TAG = "ZmWebinarRoleChangeTask";

    @NonNull
    private final String name;

    public ZmWebinarRoleChangeTask(@NonNull String name) {
        this.name = name;
    }

    @Override
    public boolean isValidActivity(@Nullable String activityClass) {
        return ZmConfActivity.class.getName().equals(activityClass);
    }

    @Override
    public void run(@Nullable ZMActivity activity) {
        Logger2.info(TAG, "run %s", name);
        // The queued message carries no payload; the role-change observer only needs a non-null value.
        ConfStateManager.getInstance().getMessageHandler().handleConfNativeMsg(new ConfNativeMessage<>(
                new ConfNativeMessageData(ConfInstMgr.getInstance().getCurrentConfInstType(),
                        ZmConfNativeMsgType.CHANGE_WEBINAR_ROLE_RECEIVE), Boolean.TRUE));
    }
}
