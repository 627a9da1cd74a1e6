/*
 * Named UI session for video effects. It gives NamedUISession a fixed name string and the
 * Video_Effects session type through the two overridden hooks, and all other behavior comes from
 * the base class.
 */
package com.belrozo.videobox.conference.context.uisession;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.context.NamedUISession;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;

public class VideoEffectsSession extends NamedUISession {

    private final static String SESSION_NAME = "ZmVideoEffectsSession";

    public VideoEffectsSession(@NonNull ConfUIEventsNode confUIEventsNode,
            @NonNull ConfInnerMsgNode messageNode) {
        super(confUIEventsNode, messageNode);
    }

    @Override
    protected String getSessionName() {
        return SESSION_NAME;
    }

    @Override
    protected ZmUISessionType getSessionType() {
        return ZmUISessionType.Video_Effects;
    }
}
