package us.zoom.plist.model;

import com.belrozo.videobox.conference.model.data.ChatMessage;

import java.util.List;

/** Chat messages received (ConfEventListener.onChatMessagesReceived), all of a large group or a part. */
public class UserListChangedEvent {
    private final boolean all;
    private final List<ChatMessage> users;

    public UserListChangedEvent(boolean all, List<ChatMessage> users) {
        this.all = all;
        this.users = users;
    }

    public boolean isAll() {
        return all;
    }

    public List<ChatMessage> getUsers() {
        return users;
    }
}
