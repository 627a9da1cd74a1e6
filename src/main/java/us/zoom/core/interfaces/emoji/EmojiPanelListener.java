/*
 * Notified when the emoji panel opens, closes or refreshes.
 */
package us.zoom.core.interfaces.emoji;

public interface EmojiPanelListener {

    void onPanelOpened();

    void onPanelClosed();

    void onPanelRefresh();
}
