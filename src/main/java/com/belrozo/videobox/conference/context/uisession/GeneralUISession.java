/*
 * Session context with no behavior of its own. It passes the UI events node and the inner message
 * node to ConfContext and takes all lifecycle and result handling from it.
 */
package com.belrozo.videobox.conference.context.uisession;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.context.ConfContext;
import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;

public class GeneralUISession extends ConfContext {

    public GeneralUISession(@NonNull ConfUIEventsNode confUIEventsNode, @NonNull ConfInnerMsgNode messageNode) {
        super(confUIEventsNode, messageNode);
    }
}
