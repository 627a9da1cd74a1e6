package us.zoom.zmsg.view.mm;

/** One emoji reaction on a message: the emoji, its custom-emoji id, name and key, how many reacted and when. */
public class ReactionEntry {
    private String key;
    private String emoji;
    private String emojiId;
    private String emojiName;
    private String emojiKey;
    private long count;
    private long time;

    public String getKey() {
        return key;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getEmojiId() {
        return emojiId;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public String getEmojiKey() {
        return emojiKey;
    }

    public long getCount() {
        return count;
    }

    public long getTime() {
        return time;
    }
}
