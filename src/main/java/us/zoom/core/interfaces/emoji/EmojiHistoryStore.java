/*
 * Keeps recently used emoji names: loading, adding, setting by a boolean add flag, removing by key
 * and clearing, plus a catalog.
 */
package us.zoom.core.interfaces.emoji;

import java.util.List;

import us.zoom.core.data.emoji.EmojiCatalog;

public interface EmojiHistoryStore {

    List<String> getRecent();

    EmojiCatalog getCatalog();

    void addRecent(String emojiName);

    void setRecent(String emojiName, boolean add);

    void clearRecent();

    void loadRecent();

    void removeRecent(String key);
}
