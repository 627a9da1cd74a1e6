/*
 * Relays three kinds of wallpaper download status to every listener registered through
 * addListener, in registration order. There is one shared object, built when the class loads.
 * Unlike the conference sinks, it adds no conference instance type, and the wallpaper id and
 * status reach listeners exactly as given.
 */
package com.belrozo.videobox.conference.jni.sink.webagent;

import java.util.concurrent.CopyOnWriteArrayList;

/** Wallpaper download statuses from the web agent, handed to the registered listeners. */
public class CmmWebAgentSink {
    private static final CmmWebAgentSink INSTANCE = new CmmWebAgentSink();

    public interface ICmmWebAgentSinkListener {
        void onWallpaperDownloaded(String wallpaperId, int status);

        void onGalleryPlusWallpaperThumbDownloadStatus(String wallpaperId, int status);

        void onGalleryPlusWallpaperDownloadStatus(String wallpaperId, int status);
    }

    /**
     * Copy-on-write, so listeners may add or remove themselves inside a callback; the current loop
     * keeps walking the snapshot it began with.
     */
    private final CopyOnWriteArrayList<ICmmWebAgentSinkListener> mListeners = new CopyOnWriteArrayList<>();

    private CmmWebAgentSink() {
    }

    public static CmmWebAgentSink getInstance() {
        return INSTANCE;
    }

    public void addListener(ICmmWebAgentSinkListener listener) {
        // Skips a listener already registered, so the same object is not called twice for one
        // status.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ICmmWebAgentSinkListener listener) {
        mListeners.remove(listener);
    }

    public void onWallpaperDownloaded(String wallpaperId, int status) {
        for (ICmmWebAgentSinkListener l : mListeners) {
            l.onWallpaperDownloaded(wallpaperId, status);
        }
    }

    public void onGalleryPlusWallpaperThumbDownloadStatus(String wallpaperId, int status) {
        for (ICmmWebAgentSinkListener l : mListeners) {
            l.onGalleryPlusWallpaperThumbDownloadStatus(wallpaperId, status);
        }
    }

    public void onGalleryPlusWallpaperDownloadStatus(String wallpaperId, int status) {
        for (ICmmWebAgentSinkListener l : mListeners) {
            l.onGalleryPlusWallpaperDownloadStatus(wallpaperId, status);
        }
    }
}
