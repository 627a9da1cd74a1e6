/*
 * A conference context whose text form is its session name followed by its session type in
 * parentheses; subclasses supply both values, and the constructor only passes the two event nodes
 * to the base context.
 */
package com.belrozo.videobox.conference.context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;

/** A session that identifies itself by a name and a session type. */
public abstract class NamedUISession extends ConfContext {

    public NamedUISession(@NonNull ConfUIEventsNode uiEventsNode, @NonNull ConfInnerMsgNode innerMsgNode) {
        super(uiEventsNode, innerMsgNode);
    }

    protected abstract String getSessionName();

    protected abstract ZmUISessionType getSessionType();

    @NonNull
    @Override
    public String toString() {
        // For example, the name Main with type Dialog gives Main(Dialog), and a null name prints
        // as null.
        return getSessionName() + "(" + getSessionType() + ")";
    }
}
