/*
 * Supplies emoji data after init: the current catalog and emoji names, refreshable on demand.
 */
package us.zoom.core.interfaces.emoji;

import java.util.List;

import us.zoom.core.data.emoji.EmojiCatalog;

public interface EmojiDataSource {

    void init();

    void refresh();

    EmojiCatalog getCurrentCatalog();

    List<String> getEmojiNames();

}
