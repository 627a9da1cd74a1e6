package us.zoom.zmsg.msgapp.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A command or mention taken out of the chat input: its type (1 bot command, 2 mention, 3 other
 * mention), its [start, end) range in the text, the label shown, the jid it names, and for
 * commands the command text and the prefix it was typed with.
 */
public class ExtractedMessage extends AtRange {
    @Nullable
    private final String text;
    @Nullable
    private final String prefix;

    public ExtractedMessage(int type, int start, int end, @Nullable String label, @Nullable String jid,
            @Nullable String text, @Nullable String prefix) {
        super(type, start, end, label, jid);
        this.text = text;
        this.prefix = prefix;
    }

    /** A mention span of the input (type 2) over [start, end). */
    public ExtractedMessage(int start, int end, @NonNull AtSpan span) {
        this(2, start, end, span.label, span.jId, span.label, null);
    }

    @Nullable
    public String getLabel() {
        return getName();
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getPrefix() {
        return prefix;
    }
}
