/*
 * Relays language-interpretation events to the listeners registered through addListener, calling
 * them in registration order. Every relay method prepends the conference instance type fixed at
 * construction, so one listener registered with several subclasses can tell the sources apart.
 */
package com.belrozo.videobox.conference.jni.sink.interpretation;

import java.util.concurrent.CopyOnWriteArrayList;

/** Language-interpretation events of one conference instance type, handed to the registered listeners with that type. */
public abstract class ZmAbsInterpretationSinkUI {

    public interface IInterpretationSinkUIListener {
        void OnInterpretationStart(int confInstType);

        void OnInterpretationStop(int confInstType);

        void OnInterpreterListChanged(int confInstType);

        void OnParticipantActiveLanInvalid(int confInstType);

        void OnParticipantActiveLanChanged(int confInstType, long userId);

        void OnInterpreterInfoChanged(int confInstType, long userId, int changeType);

        void OnInterpreterListenLanChanged(int confInstType, int listenLan);
    }

    protected final int mConfInstType;
    /**
     * Copy-on-write: a listener may be added or removed from inside a callback, and the running
     * loop still finishes over the snapshot it began with.
     */
    private final CopyOnWriteArrayList<IInterpretationSinkUIListener> mListeners = new CopyOnWriteArrayList<>();

    protected ZmAbsInterpretationSinkUI(int confInstType) {
        mConfInstType = confInstType;
    }

    public void addListener(IInterpretationSinkUIListener listener) {
        // Skips a listener already in the list, so registering it twice does not make it receive
        // each event twice, and one removeListener call drops it.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(IInterpretationSinkUIListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The caller passes no type here; the type that listeners receive is always mConfInstType.
     */
    public void OnInterpretationStart() {
        for (IInterpretationSinkUIListener l : mListeners) {
            l.OnInterpretationStart(mConfInstType);
        }
    }

    public void OnInterpretationStop() {
        for (IInterpretationSinkUIListener l : mListeners) {
            l.OnInterpretationStop(mConfInstType);
        }
    }

    public void OnInterpreterListChanged() {
        for (IInterpretationSinkUIListener l : mListeners) {
            l.OnInterpreterListChanged(mConfInstType);
        }
    }

    public void OnParticipantActiveLanInvalid() {
        for (IInterpretationSinkUIListener l : mListeners) {
            l.OnParticipantActiveLanInvalid(mConfInstType);
        }
    }

    public void OnParticipantActiveLanChanged(long userId) {
        for (IInterpretationSinkUIListener l : mListeners) {
            l.OnParticipantActiveLanChanged(mConfInstType, userId);
        }
    }

    /**
     * changeType is forwarded as given; this class attaches no meaning to its values.
     */
    public void OnInterpreterInfoChanged(long userId, int changeType) {
        for (IInterpretationSinkUIListener l : mListeners) {
            l.OnInterpreterInfoChanged(mConfInstType, userId, changeType);
        }
    }

    public void OnInterpreterListenLanChanged(int listenLan) {
        for (IInterpretationSinkUIListener l : mListeners) {
            l.OnInterpreterListenLanChanged(mConfInstType, listenLan);
        }
    }
}
