package com.belrozo.videobox.utils.meeting;

import us.zoom.core.helper.Logger2;

/**
 * Notes from the full emoji sheet that a reaction or a dynamic emoji was sent (a log line).
 */
public final class EmojiSendEvents {
    private static final String TAG = "EmojiSendEvents";

    private EmojiSendEvents() {
    }

    public static void onReactionSent() {
        Logger2.info(TAG, "onReactionSent");
    }

    public static void onDynamicEmojiSent() {
        Logger2.info(TAG, "onDynamicEmojiSent");
    }
}
