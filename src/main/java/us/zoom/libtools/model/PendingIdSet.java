package us.zoom.libtools.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The ids that texts carry and that their owner still has to fetch (the custom emoji ids of chat
 * messages, for example). The owner says how ids are found in a text and which ones it already
 * holds; register keeps the others until the owner takes them to fetch. While the owner has it
 * suspended (during a fetch, say), callers register nothing.
 */
public class PendingIdSet {

    /** How the owner finds ids in a text, and whether it already holds one. */
    public interface IdSource {
        @NonNull
        List<String> findIds(@NonNull CharSequence text);

        boolean isKnown(@NonNull String id);
    }

    @NonNull
    private final IdSource source;
    private final Set<String> pending = new LinkedHashSet<>();
    private volatile boolean suspended;

    public PendingIdSet(@NonNull IdSource source) {
        this.source = source;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /** Keeps the ids in text that the owner does not hold yet; true when one of them is new here. */
    public synchronized boolean register(@Nullable CharSequence text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        boolean added = false;
        for (String id : source.findIds(text)) {
            if (!source.isKnown(id) && pending.add(id)) {
                added = true;
            }
        }
        return added;
    }

    /** Hands the pending ids to the owner to fetch, and forgets them. */
    @NonNull
    public synchronized List<String> takeAll() {
        List<String> ids = new ArrayList<>(pending);
        pending.clear();
        return ids;
    }
}
