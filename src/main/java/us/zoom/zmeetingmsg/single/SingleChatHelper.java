/*
 * Keeps one lazily created text-command helper for the whole process, bound to the meeting
 * messenger; getInstance is synchronized so two first calls at once still build only one object.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.util.TextCommandHelper;

public class SingleChatHelper extends TextCommandHelper {
    @Nullable
    private static SingleChatHelper instance = null;

    protected SingleChatHelper() {
        super(MeetingMessengerHolder.getInstance());
    }

    public synchronized static SingleChatHelper getInstance() {
        if (instance == null) {
            instance = new SingleChatHelper();
        }
        return instance;
    }

}
