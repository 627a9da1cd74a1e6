package us.zoom.core.interfaces.emoji;

public interface EmojiInputController {

    void showPanel();

    void reset();

    /**
     * Filters the panel by emoji name; getSelectedIndex reports the current choice.
     */
    void search(String name);

    int getSelectedIndex();

    void scrollToTop();

    void refreshView();

    /** Installs the emoji set described by versionInfo (BaseEmojiHandler.installEmoji). */
    void install(String versionInfo);
}
