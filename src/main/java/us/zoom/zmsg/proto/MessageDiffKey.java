/*
 * Builds comparison keys for message content: MessageItemKey describes a list of reactions and
 * ChatAppKey a group of app entries. Both define equals and hashCode by turning their contents
 * into a string and comparing those strings. ChatMessageOptions stores one of each and relies on
 * these equals methods to decide whether a setter marks a change.
 */
package us.zoom.zmsg.proto;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import com.belrozo.videobox.emoji.CustomEmojiHandler;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.view.mm.ReactionEntry;

public class MessageDiffKey {

    public static class MessageItemKey {
        /**
         * Add through addItem rather than directly to this public list, so keyBuilder keeps
         * exactly one flag per entry.
         */
        public final List<ReactionEntry> items = new ArrayList<>();
        private final StringBuilder keyBuilder = new StringBuilder();

        public void addItem(ReactionEntry item) {
            items.add(item);
            if (keyBuilder.length() > 0) {
                keyBuilder.append(",");
            }
            String emoji = item.getEmojiId();
            // Each entry adds a flag: 0 when it has an emoji id that CustomEmojiHandler.isMarked
            // accepts, otherwise 1; flags are comma-separated in entry order.
            String normalizedEmoji = emoji != null && CustomEmojiHandler.isMarked(emoji) ? "0" : "1";
            keyBuilder.append(normalizedEmoji);
        }

        @Override
        public boolean equals(Object obj) {
            MessageItemKey o = null;
            if (obj instanceof MessageItemKey) {
                o = (MessageItemKey) obj;
            }
            if (o == null) {
                return false;
            } else if (items.size() != o.items.size()) {
                return false;
            }

            String key1 = buildKey(this);
            String key2 = buildKey(o);

            return Objects.equals(key1, key2);
        }

        /** Hashes the same built key that equals compares. */
        @Override
        public int hashCode() {
            return buildKey(this).hashCode();
        }

        private static String buildKey(MessageItemKey o) {
            StringBuilder key = new StringBuilder();
            // The key follows list order, so the same reactions in another order give a different
            // key and compare unequal.
            for (ReactionEntry entry : o.items) {
                if (key.length() > 0) {
                    key.append(",");
                }
                String emoji = entry.getEmojiId();
                // Example: an entry with no emoji id, getEmoji returning a and count 2 contributes
                // a-null-2; with an id, the name from getEmojiName is used instead.
                String jid = emoji == null ? entry.getEmoji() : entry.getEmojiName();
                key.append((jid == null ? "null" : jid) + "-" + (emoji == null ? "null" : emoji) + "-" + entry.getCount());
            }

            return key.append(";" + o.keyBuilder).toString();
        }
    }

    public static class ChatAppKey {
        public ChatAppInfo primary;
        public ChatAppInfo secondary;
        public List<ChatAppInfo> extras;

        @Override
        public boolean equals(Object obj) {
            ChatAppKey o = null;
            if (obj instanceof ChatAppKey) {
                o = (ChatAppKey) obj;
            }
            if (o == null) {
                return false;
            }

            String key1 = buildKey(this);
            String key2 = buildKey(o);

            return Objects.equals(key1, key2);
        }

        /** Hashes the same built key that equals compares. */
        @Override
        public int hashCode() {
            return buildKey(this).hashCode();
        }

        /**
         * Primary, secondary and then extras are joined in that order, with a null primary or
         * secondary skipped; so a null primary with secondary X gives the same key as primary X
         * with a null secondary.
         */
        private static String buildKey(ChatAppKey o) {
            List<ChatAppInfo> itemList = new LinkedList<>();
            if (o.primary != null) {
                itemList.add(o.primary);
            }
            if (o.secondary != null) {
                itemList.add(o.secondary);
            }
            if (o.extras != null) {
                itemList.addAll(o.extras);
            }

            StringBuilder key = new StringBuilder();
            for (ChatAppInfo item : itemList) {
                // Each entry adds url,note,receiver; a null extras element throws
                // NullPointerException here, and a null URL is written as the text null through
                // concatenation.
                key.append(item.getUrl() + ","
                        + StringUtils.safeString(item.getNote()) + ","
                        + StringUtils.safeString(item.getReceiver()) + ";");
            }

            return key.toString();
        }
    }

    boolean hasReactions;
    boolean hasLinks;
    boolean hasQuotes;
    boolean hasAttachments;
    boolean hasMentions;

    ChatAppKey appKey;
    MessageItemKey itemKey;
}
