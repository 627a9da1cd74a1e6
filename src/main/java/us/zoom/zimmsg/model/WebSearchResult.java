package us.zoom.zimmsg.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * Buddies returned by a server search, by jid in the order they came, with the search key they
 * were found for.
 */
public class WebSearchResult {
    @Nullable
    private String key;

    private final Map<String, ZmBuddyMetaInfo> items = new LinkedHashMap<>();

    @Nullable
    public String getKey() {
        return key;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }

    public void putItem(@NonNull String jid, @NonNull ZmBuddyMetaInfo info) {
        items.put(jid, info);
    }

    @Nullable
    public ZmBuddyMetaInfo findByJid(@Nullable String jid) {
        return items.get(jid);
    }

    @NonNull
    public Set<String> getJids() {
        return items.keySet();
    }
}
