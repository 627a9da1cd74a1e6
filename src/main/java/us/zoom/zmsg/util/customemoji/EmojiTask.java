package us.zoom.zmsg.util.customemoji;

/**
 * A custom emoji load task.
 */
public interface EmojiTask {
    /**
     * Starts the task.
     */
    void begin();

    /**
     * Stops the task that begin() started.
     */
    void cancel();
}
