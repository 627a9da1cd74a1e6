/*
 * Recognizes bot action commands by their prefix and gives, for each, its argument keys in order
 * from MessageCommandHelper.
 */
package us.zoom.zmsg.model;

import java.util.Arrays;
import java.util.List;

import us.zoom.zmsg.util.MessageCommandHelper;

/** Action commands of bot messages, written as name(arg,...): sendmsg, copymsg, sendhttpmsg. */
public enum MessageActionType {
    SENDMSG("sendmsg", MessageCommandHelper.TYPE_KEY, MessageCommandHelper.MESSAGE_KEY),
    COPYMSG("copymsg", MessageCommandHelper.TYPE_KEY, MessageCommandHelper.MESSAGE_KEY),
    SENDHTTPMSG("sendhttpmsg", MessageCommandHelper.METHOD_KEY, MessageCommandHelper.URL_KEY);

    private final String action;
    private final List<String> keys;

    MessageActionType(String action, String... keys) {
        this.action = action;
        // Arrays.asList gives a fixed-size list backed by the varargs array, so callers of getKeys
        // cannot add or remove keys.
        this.keys = Arrays.asList(keys);
    }

    public List<String> getKeys() {
        return keys;
    }

    public static MessageActionType parseType(String cmd) {
        if (cmd == null) {
            return null;
        }
        // Lowercased first, so "SendMsg(a,b)" matches SENDMSG; "(" must follow the name directly,
        // so "sendmsg (x)" or a bare "sendmsg" gives null.
        String text = cmd.toLowerCase();
        for (MessageActionType type : values()) {
            if (text.startsWith(type.action + "(")) {
                return type;
            }
        }
        return null;
    }
}
