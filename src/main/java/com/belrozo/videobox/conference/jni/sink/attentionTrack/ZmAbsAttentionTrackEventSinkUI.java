/*
 * Fans out a user's attention-status change to every listener registered through addListener, in
 * registration order. Subclasses fix the conference instance type in the constructor. This event
 * does not pass that type on, so a listener registered with several subclasses cannot tell which
 * one raised it.
 */
package com.belrozo.videobox.conference.jni.sink.attentionTrack;

import java.util.concurrent.CopyOnWriteArrayList;

/** Attention-tracking events of one conference instance type, handed to the registered listeners. */
public abstract class ZmAbsAttentionTrackEventSinkUI {

    public interface IAttentionTrackEventSinkUIListener {
        void OnUserAttentionStatusChanged(int userId, boolean attentionDisabled);
    }

    /** A listener that overrides only the events it needs. */
    public static class SimpleAttentionTrackEventSinkUIListener implements IAttentionTrackEventSinkUIListener {
        @Override
        public void OnUserAttentionStatusChanged(int userId, boolean attentionDisabled) {
        }
    }

    protected final int mConfInstType;
    /**
     * Copy-on-write, so a listener added or removed during a dispatch does not disturb the loop,
     * which keeps iterating the snapshot it started with.
     */
    private final CopyOnWriteArrayList<IAttentionTrackEventSinkUIListener> mListeners = new CopyOnWriteArrayList<>();

    protected ZmAbsAttentionTrackEventSinkUI(int confInstType) {
        mConfInstType = confInstType;
    }

    public void addListener(IAttentionTrackEventSinkUIListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(IAttentionTrackEventSinkUIListener listener) {
        mListeners.remove(listener);
    }

    public void OnUserAttentionStatusChanged(int userId, boolean attentionDisabled) {
        for (IAttentionTrackEventSinkUIListener l : mListeners) {
            l.OnUserAttentionStatusChanged(userId, attentionDisabled);
        }
    }
}
