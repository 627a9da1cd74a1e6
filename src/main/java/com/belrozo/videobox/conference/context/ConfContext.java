package com.belrozo.videobox.conference.context;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.handler.MessageHandler;
import com.belrozo.videobox.conference.model.handler.UiCommandHandler;
import com.belrozo.videobox.conference.model.message.ConfInnerMessage;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * One UI session of an activity: it is attached to the activity by ConfContextManager and receives
 * the UI commands and inner messages it registers in the activity's two nodes.
 */
public class ConfContext implements UiCommandHandler, MessageHandler {
    @Nullable
    protected ZMActivity mActivity;
    @Nullable
    protected ConfUIEventsNode uiEventsNode;
    @Nullable
    protected ConfInnerMsgNode innerMsgNode;

    public ConfContext(@NonNull ConfUIEventsNode uiEventsNode, @NonNull ConfInnerMsgNode innerMsgNode) {
        this.uiEventsNode = uiEventsNode;
        this.innerMsgNode = innerMsgNode;
    }

    /** The activity's UI command node, where handlers register for ZmConfUICmdTypes. */
    @Nullable
    public ConfUIEventsNode getUiEventsNode() {
        return uiEventsNode;
    }

    @Nullable
    public ConfInnerMsgNode getInnerMsgNode() {
        return innerMsgNode;
    }

    /** Called once when the session is created for the activity. */
    public void onSessionStart(@NonNull ZMActivity activity, @NonNull ZmContextGroupSessionType groupSessionType) {
        mActivity = activity;
    }

    public void onActivityStart(ZMActivity activity, ZmContextGroupSessionType sessionType) {
        mActivity = activity;
    }

    public void onActivityResume(ZMActivity activity) {
    }

    public void onActivityDestroy(@NonNull ZMActivity activity) {
        mActivity = null;
    }

    /** Returns true when the session consumed the result. */
    public boolean onActivityResult(ZMActivity activity, int requestCode, int resultCode, @Nullable Intent intent) {
        return false;
    }

    @Override
    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> cmd) {
        return false;
    }

    @Override
    public <T> boolean handleMessage(@NonNull ConfInnerMessage<T> msg) {
        return false;
    }
}
