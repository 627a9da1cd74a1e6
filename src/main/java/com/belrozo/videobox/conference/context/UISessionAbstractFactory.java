package com.belrozo.videobox.conference.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;

/**
 * The UI-session factory the meeting module hands out; builds the session of a given type for an
 * activity's context group.
 */
public abstract class UISessionAbstractFactory {

    @NonNull
    public abstract ConfContext createContext(@Nullable ZmContextGroupSessionType group, @NonNull ZmUISessionType type,
            @NonNull ConfUIEventsNode uiEventsNode, @NonNull ConfInnerMsgNode innerMsgNode);
}
