package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

/**
 * One part of a message: either a file or a piece of text.
 */
public class MessageBlock {
    private final boolean file;
    @Nullable
    private final String text;

    public MessageBlock(boolean file, @Nullable String text) {
        this.file = file;
        this.text = text;
    }

    public boolean isFile() {
        return file;
    }

    @Nullable
    public String getText() {
        return text;
    }
}
