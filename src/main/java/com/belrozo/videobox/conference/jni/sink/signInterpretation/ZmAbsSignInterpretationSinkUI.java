/*
 * Relays sign-language-interpretation events to every listener registered through addListener, in
 * registration order. Each call puts the conference instance type given to the constructor first.
 * The three relay methods pass their own arguments through unchanged.
 */
package com.belrozo.videobox.conference.jni.sink.signInterpretation;

import java.util.concurrent.CopyOnWriteArrayList;

/** Sign-language-interpretation events of one conference instance type, handed to the registered listeners with that type. */
public abstract class ZmAbsSignInterpretationSinkUI {

    public interface ISignInterpretationSinkUIListener {
        void OnSignLanguageInterpretationStatusChange(int confInstType, int oldStatus, int newStatus);

        void OnBatchSignLanguageInterpreterUserStatusChanged(int confInstType, long userId, long options);

        void OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(int confInstType, long userId, boolean allowedToTalk);
    }

    protected final int mConfInstType;
    /**
     * Copy-on-write list: a listener may add or remove itself during a callback, while the running
     * loop finishes over its starting snapshot.
     */
    private final CopyOnWriteArrayList<ISignInterpretationSinkUIListener> mListeners = new CopyOnWriteArrayList<>();

    protected ZmAbsSignInterpretationSinkUI(int confInstType) {
        mConfInstType = confInstType;
    }

    public void addListener(ISignInterpretationSinkUIListener listener) {
        // Skips a listener already present, so registering the same object twice still yields one
        // call per event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ISignInterpretationSinkUIListener listener) {
        mListeners.remove(listener);
    }

    public void OnSignLanguageInterpretationStatusChange(int oldStatus, int newStatus) {
        for (ISignInterpretationSinkUIListener l : mListeners) {
            l.OnSignLanguageInterpretationStatusChange(mConfInstType, oldStatus, newStatus);
        }
    }

    /**
     * options is a long passed through as given; this class reads none of its bits.
     */
    public void OnBatchSignLanguageInterpreterUserStatusChanged(long userId, long options) {
        for (ISignInterpretationSinkUIListener l : mListeners) {
            l.OnBatchSignLanguageInterpreterUserStatusChanged(mConfInstType, userId, options);
        }
    }

    public void OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(long userId, boolean allowedToTalk) {
        for (ISignInterpretationSinkUIListener l : mListeners) {
            l.OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(mConfInstType, userId, allowedToTalk);
        }
    }
}
