package com.belrozo.videobox.emoji;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArraySet;

import us.zoom.core.interfaces.emoji.EmojiPanelListener;

/**
 * The emoji listeners of the views on screen; views add themselves while attached to a window.
 */
public final class EmojiListenerManager {
    private static final CopyOnWriteArraySet<EmojiPanelListener> listeners = new CopyOnWriteArraySet<>();

    private EmojiListenerManager() {
    }

    public static void addListener(@NonNull EmojiPanelListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(@NonNull EmojiPanelListener listener) {
        listeners.remove(listener);
    }
}
