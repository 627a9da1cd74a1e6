/*
 * Fans each conference event out to a fixed list of two listeners, the view-model manager and then
 * the context manager, and reports whether any of them handled it. Because the dispatcher
 * implements the same listener interface, callers can pass it wherever a single listener is
 * expected. Every forwarding method except hasConfUINativeEvents calls both listeners in list
 * order and ORs their results. hasConfUINativeEvents stops asking once one listener answers true.
 */
package com.belrozo.videobox.conference.state;

import com.belrozo.videobox.conference.context.ConfContextManager;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.ConfEventListener;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;

import java.util.ArrayList;
import java.util.List;

public class ConfEventDispatcher implements ConfEventListener {
    /**
     * Filled only in the constructor. Its order decides which listener sees each event first.
     */
    private List<ConfEventListener> handlers = new ArrayList<>();

    public ConfEventDispatcher() {
        // The view-model manager is added before the context manager, so it receives every event
        // first.
        handlers.add(ConfViewModelMgr.getInstance());
        handlers.add(ConfContextManager.getInstance());
    }

    @Override
    public <T> boolean onConfNativeMsg(ConfNativeMessage<T> confNativeMessage) {
        boolean handled = false;
        for (ConfEventListener handler : handlers) {
            // The listener call sits to the left of || so every listener receives the message,
            // even after an earlier one has returned true. With the operands swapped, the
            // remaining listeners would be skipped. Example: if the first returns true and the
            // second false, both are called and the result is true.
            handled = handler.onConfNativeMsg(confNativeMessage) || handled;
        }
        return handled;
    }

    @Override
    public boolean hasConfUINativeEvents() {
        boolean handled = false;
        for (ConfEventListener handler : handlers) {
            // Once a listener reports pending events, the rest are not asked. The result is true
            // if any listener says true.
            if (!handled) {
                handled = handler.hasConfUINativeEvents();
            }
        }
        return handled;
    }

    @Override
    public boolean onChatMessagesReceived(int reqID, boolean isproxy, List<ChatMessage> chatMessages) {
        boolean handled = false;
        for (ConfEventListener handler : handlers) {
            // Same order as above, so each listener gets the chat messages whatever the others
            // return.
            handled = handler.onChatMessagesReceived(reqID, isproxy, chatMessages) || handled;
        }
        return handled;
    }

    @Override
    public boolean onUserEvents(int insTp, boolean isHistoryEvent, int event, List<ZmConfUserEventInfo> vdata) {
        boolean handled = false;
        for (ConfEventListener handler : handlers) {
            handled = handler.onUserEvents(insTp, isHistoryEvent, event, vdata) || handled;
        }
        return handled;
    }

    @Override
    public boolean onUserStatusChanged(int insType, int eventType, long userId, int extendParam) {
        boolean handled = false;
        for (ConfEventListener handler : handlers) {
            handled = handler.onUserStatusChanged(insType, eventType, userId, extendParam) || handled;
        }
        return handled;
    }

    @Override
    public boolean onUsersStatusChanged(int insType, boolean userListMapEmpty, int eventType, List<Long> userIdList) {
        boolean handled = false;
        for (ConfEventListener handler : handlers) {
            handled = handler.onUsersStatusChanged(insType, userListMapEmpty, eventType, userIdList) || handled;
        }
        return handled;
    }

    @Override
    public <T> boolean sendUICommand(ConfUICommand<T> confUICommand) {
        boolean handled = false;
        for (ConfEventListener handler : handlers) {
            handled = handler.sendUICommand(confUICommand) || handled;
        }
        return handled;
    }
}
