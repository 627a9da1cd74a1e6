/*
 * Notified when either one emoji or one emoji group is selected.
 */
package us.zoom.core.interfaces.emoji;

import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.data.emoji.EmojiGroup;

public interface EmojiSelectionListener {

    void onEmojiSelected(EmojiData emojiData);

    void onEmojiGroupSelected(EmojiGroup group);
}
