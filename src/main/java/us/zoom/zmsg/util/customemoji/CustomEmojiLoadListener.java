package us.zoom.zmsg.util.customemoji;

/**
 * Receives the outcome of a custom emoji load.
 */
public interface CustomEmojiLoadListener extends DestroyListener {
    /**
     * The emoji is starting to load.
     */
    void onLoadStarted(String emojiKey);

    /**
     * The emoji loaded successfully.
     *
     * @param emojiKey key identifying this emoji request
     * @param localPath local path of the loaded emoji file
     */
    void onResult(String emojiKey, String localPath);

    /**
     * The emoji could not be loaded.
     */
    void onError(String emojiKey, int errorCode);
}
