/*
 * Holds EmojiData items after init: single lookup by name, a list search by name, a count, a
 * catalog, replaceable contents and Runnable listeners for loading.
 */
package us.zoom.core.interfaces.emoji;

import java.util.List;

import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.core.data.emoji.EmojiData;

public interface EmojiRepository {

    void init();

    EmojiCatalog getCatalog();

    List<EmojiData> findEmojis(String name);

    void addLoadListener(Runnable listener);

    void setEmojis(List<EmojiData> emojiList);

    EmojiData getEmojiByName(String name);

    void removeLoadListener(Runnable listener);

    int getEmojiCount();
}
