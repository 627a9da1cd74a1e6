package us.zoom.zimmsg.view.mm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ThreadsBody;
import us.zoom.zmsg.view.mm.thread.ThreadState;

/**
 * The team chat threads body of one session: its thread state (group, E2E and PMC flags read from
 * the messenger when the body is created). The body created last is the current one.
 */
public class ThreadsBodyImpl implements ThreadsBody {

    @Nullable
    private static ThreadsBodyImpl current;

    @NonNull
    private final ThreadState threadState;

    public ThreadsBodyImpl(@NonNull Context context, @NonNull String sessionId,
                           @NonNull MessengerInstance messengerInstance, @NonNull NavigationComponent navContext) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        ZoomChatSession session = zoomMessenger != null ? zoomMessenger.getSessionById(sessionId) : null;
        boolean isGroup = session != null ? session.isGroup() : zoomMessenger != null && zoomMessenger.getGroupById(sessionId) != null;
        threadState = new ThreadState(sessionId, isGroup);
        threadState.setState(messengerInstance.isE2EChat(sessionId));
        threadState.setPmcGroup(isGroup && messengerInstance.isPMCGroup(sessionId));
        current = this;
    }

    @Nullable
    public static ThreadsBodyImpl getInstance() {
        return current;
    }

    @NonNull
    @Override
    public ThreadState getThreadState() {
        return threadState;
    }
}
