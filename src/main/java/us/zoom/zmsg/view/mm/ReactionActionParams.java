/*
 * An immutable holder, filled once in the constructor and read through getters by whatever handles
 * the reaction click. It adds no logic of its own: the clicked view, the message item, the
 * selected flag, and the optional reaction entry and chat apps are returned exactly as given.
 */
package us.zoom.zmsg.view.mm;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.zmsg.chatapp.model.ChatAppInfo;

/** Action data of a click on a message's reaction bar: the view, the reaction and the chat apps of a shortcut. */
public class ReactionActionParams implements MessageItemAction2 {
    private final View view;
    private final MessageItem messageItem;
    /**
     * May be null; readers must check it before use.
     */
    @Nullable
    private final ReactionEntry reactionEntry;
    /**
     * Kept exactly as the caller passed it; it is not derived from reactionEntry.
     */
    private final boolean selected;
    @Nullable
    private final ChatAppInfo chatAppInfo;
    /**
     * Stored by reference, not copied, so later changes to the caller's list show through
     * getChatAppInfoList.
     */
    @Nullable
    private final List<ChatAppInfo> chatAppInfoList;

    public ReactionActionParams(View view, MessageItem messageItem, @Nullable ReactionEntry reactionEntry, boolean selected,
                                @Nullable ChatAppInfo chatAppInfo, @Nullable List<ChatAppInfo> chatAppInfoList) {
        this.view = view;
        this.messageItem = messageItem;
        this.reactionEntry = reactionEntry;
        this.selected = selected;
        this.chatAppInfo = chatAppInfo;
        this.chatAppInfoList = chatAppInfoList;
    }

    public View getView() {
        return view;
    }

    public MessageItem getMessageItem() {
        return messageItem;
    }

    @Nullable
    public ReactionEntry getReactionEntry() {
        return reactionEntry;
    }

    public boolean isSelected() {
        return selected;
    }

    @Nullable
    public ChatAppInfo getChatAppInfo() {
        return chatAppInfo;
    }

    @Nullable
    public List<ChatAppInfo> getChatAppInfoList() {
        return chatAppInfoList;
    }
}
