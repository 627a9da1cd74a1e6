/*
 * Session context that passes activity lifecycle calls on to every ActivityLifecycleHandler in its
 * handler set, which callers fill through getEventHandlers. On start the base class runs first and
 * then the handlers. On resume and destroy the handlers run first and the base class last, so
 * handlers see destroy before the base class handles it.
 */
package com.belrozo.videobox.conference.context.uisession.viewgroup;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.context.ConfContext;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.model.handler.ActivityLifecycleHandler;
import com.belrozo.videobox.conference.model.uievent.ConfEventHandlerSet;
import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;

import us.zoom.uicommon.activity.ZMActivity;

public class GroupUISession extends ConfContext {
    /**
     * Created once per session and final, so a reference taken through getEventHandlers stays the
     * set that later lifecycle calls walk.
     */
    protected final ConfEventHandlerSet eventHandlers = new ConfEventHandlerSet();

    public GroupUISession(@NonNull ConfUIEventsNode confUIEventsNode,
            @NonNull ConfInnerMsgNode confInnerMsgNode) {
        super(confUIEventsNode, confInnerMsgNode);
    }

    @Override
    public void onActivityStart(ZMActivity activity, ZmContextGroupSessionType sessionType) {
        super.onActivityStart(activity, sessionType);

        for (ActivityLifecycleHandler eventHandler : eventHandlers.getEventHandlers()) {
            eventHandler.onActivityStart();
        }
    }

    /**
     * Returns the live set, not a copy, so what callers add here decides which handlers later
     * lifecycle calls reach.
     */
    public ConfEventHandlerSet getEventHandlers() {
        return eventHandlers;
    }

    @Override
    public void onActivityResume(ZMActivity activity) {
        for (ActivityLifecycleHandler eventHandler : eventHandlers.getEventHandlers()) {
            eventHandler.onActivityResume();
        }

        super.onActivityResume(activity);
    }

    @Override
    public void onActivityDestroy(@NonNull ZMActivity activity) {
        for (ActivityLifecycleHandler eventHandler : eventHandlers.getEventHandlers()) {
            eventHandler.onActivityDestroy();
        }

        super.onActivityDestroy(activity);
    }
}
