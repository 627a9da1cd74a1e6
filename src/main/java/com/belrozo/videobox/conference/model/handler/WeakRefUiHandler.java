/*
 * Base UI command handler that keeps its target through a WeakReference and answers every command
 * and listener callback with false. Subclasses override the callbacks they need and read
 * mRef.get(), which returns null once the target has been collected. setTarget swaps in a new
 * target at any time.
 */
package com.belrozo.videobox.conference.model.handler;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.message.ConfUICommand;

import java.lang.ref.WeakReference;
import java.util.List;

public class WeakRefUiHandler<V> implements UiCommandHandler {

    protected WeakReference<V> mRef;

    public WeakRefUiHandler(V v) {
        mRef = new WeakReference<>(v);
    }

    /**
     * Clears the previous reference first, so only the new target is reachable through mRef.
     */
    public void setTarget(V v) {
        if (mRef != null) {
            mRef.clear();
        }
        mRef = new WeakReference<>(v);
    }

    @Override
    public <T> boolean handleUICommand(ConfUICommand<T> cmd) {
        return false;
    }

    @Override
    public boolean onChatMessagesReceived(int instType, boolean flag, List<ChatMessage> messages) {
        return false;
    }

    @Override
    public boolean onUserEvents(int instType, boolean flag, int eventType,
            List<ZmConfUserEventInfo> events) {
        return false;
    }

    @Override
    public boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
        return false;
    }

    @Override
    public boolean onUsersStatusChanged(int instType, boolean flag, int cmd, List<Long> userIds) {
        return false;
    }

}
