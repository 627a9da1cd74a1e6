package us.zoom.core.data.emoji;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Emojis that belong together: a run [start, end) of chars in a text (a flag, for instance), or
 * the variants of one emoji.
 */
public class EmojiGroup {
    private final int start;
    private final int end;
    private final int type;
    @NonNull
    private final List<EmojiData> emojis = new ArrayList<>();

    public EmojiGroup(int start, int end, int type) {
        this.start = start;
        this.end = end;
        this.type = type;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getType() {
        return type;
    }

    @NonNull
    public List<EmojiData> getEmojis() {
        return emojis;
    }

    /** The text of the group's first emoji (the base of its variants), which is what picking the group inserts. */
    @Nullable
    public String getIdentifier() {
        return emojis.isEmpty() ? null : emojis.get(0).getText();
    }
}
