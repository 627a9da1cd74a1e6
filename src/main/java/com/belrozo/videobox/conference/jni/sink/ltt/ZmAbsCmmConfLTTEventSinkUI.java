/*
 * Turns live-transcription callbacks into calls on every registered listener, each prefixed with
 * the conference instance type given to the constructor. Most events are relayed as they arrive.
 * onLTTTextMessageReceived first parses the raw bytes into a CCMessage and wraps it in a
 * LiveTranscriptMessage, and sinkSub only writes a log line. Subclasses supply the type and the
 * tag used for those log lines.
 */
package com.belrozo.videobox.conference.jni.sink.ltt;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.module.confinst.ConfModuleBase;

import java.util.concurrent.CopyOnWriteArrayList;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingdef.ltt.LiveTranscriptMessage;
import us.zoom.core.helper.Logger2;

/**
 * Live-transcription events of one conference instance type, handed to the registered listeners with that
 * type.
 */
public abstract class ZmAbsCmmConfLTTEventSinkUI extends ConfModuleBase {

    public interface ICmmLTTTextSinkListener {
        void onASRIdentifiedSpeakingLanguage(int confInstType, int speakingLanguage);

        void onEventSpeakingLanguageIncorrect(int confInstType, int configuredLang, int potentialLang);

        void onLTTTextMessageReceived(int confInstType, @Nullable LiveTranscriptMessage msg);

        void onMeetingSpeakingLanguageUpdated(int confInstType, int newLang, int oldLang);

        void onMeetingSpeakingLanguageUpdatedByRoster(int confInstType, int speakingLanguage);

        void onMeetingSpeakingLanguageUpdatedByUser(int confInstType, int newLang);

        void onStartLTTRequestApproved(int confInstType);

        void onStartLTTRequestReceived(int confInstType, long userId, boolean bEnableTranslation);

        void onStatusUpdated(int confInstType, int lttTextStatus);
    }

    protected final int mConfInstType;
    /**
     * Copy-on-write list: callbacks may add or remove listeners while a relay loop runs, since
     * each loop walks the snapshot taken when it started.
     */
    private final CopyOnWriteArrayList<ICmmLTTTextSinkListener> mListeners = new CopyOnWriteArrayList<>();

    protected ZmAbsCmmConfLTTEventSinkUI(int confInstType) {
        // The same type goes to ConfModuleBase and is also kept in mConfInstType, which every
        // relay method passes to its listeners.
        super(confInstType);
        mConfInstType = confInstType;
    }

    /**
     * Tag for the Logger2 lines written by sinkSub and by a failed parse in
     * onLTTTextMessageReceived.
     */
    protected abstract String getTag();

    public void addListener(ICmmLTTTextSinkListener listener) {
        // Skips a listener already present, so a second addListener call with the same object does
        // not double its callbacks.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ICmmLTTTextSinkListener listener) {
        mListeners.remove(listener);
    }

    public void onStartLTTRequestApproved() {
        for (ICmmLTTTextSinkListener l : mListeners) {
            l.onStartLTTRequestApproved(mConfInstType);
        }
    }

    public void onStatusUpdated(int status) {
        for (ICmmLTTTextSinkListener l : mListeners) {
            l.onStatusUpdated(mConfInstType, status);
        }
    }

    public void onMeetingSpeakingLanguageUpdatedByUser(int newLanguage) {
        for (ICmmLTTTextSinkListener l : mListeners) {
            l.onMeetingSpeakingLanguageUpdatedByUser(mConfInstType, newLanguage);
        }
    }

    public void onMeetingSpeakingLanguageUpdatedByRoster(int newLanguage) {
        for (ICmmLTTTextSinkListener l : mListeners) {
            l.onMeetingSpeakingLanguageUpdatedByRoster(mConfInstType, newLanguage);
        }
    }

    public void onASRIdentifiedSpeakingLanguage(int speakingLanguage) {
        for (ICmmLTTTextSinkListener l : mListeners) {
            l.onASRIdentifiedSpeakingLanguage(mConfInstType, speakingLanguage);
        }
    }

    public void onEventSpeakingLanguageIncorrect(int configuredLanguage, int potentialLanguage) {
        for (ICmmLTTTextSinkListener l : mListeners) {
            l.onEventSpeakingLanguageIncorrect(mConfInstType, configuredLanguage, potentialLanguage);
        }
    }

    public void onMeetingSpeakingLanguageUpdated(int newLanguage, int oldLanguage) {
        for (ICmmLTTTextSinkListener l : mListeners) {
            l.onMeetingSpeakingLanguageUpdated(mConfInstType, newLanguage, oldLanguage);
        }
    }

    /**
     * userFrom reaches the listener as the userId argument of onStartLTTRequestReceived, after the
     * instance type.
     */
    public void onStartLTTRequestReceived(long userFrom, boolean enableTranslation) {
        for (ICmmLTTTextSinkListener l : mListeners) {
            l.onStartLTTRequestReceived(mConfInstType, userFrom, enableTranslation);
        }
    }

    /** The result of a translation subscription; no listener takes it, so it is only logged. */
    public void sinkSub(int language, int source, boolean success) {
        Logger2.info(getTag(), "sinkSub language=" + language + " source=" + source + " success=" + success);
    }

    /** contentArray is a serialized CCMessage; op is the message type of the LiveTranscriptMessage. */
    public void onLTTTextMessageReceived(byte[] contentArray, int op) {
        ConfAppProtos.CCMessage ccMessage;
        try {
            // Throws InvalidProtocolBufferException when the bytes are not a valid CCMessage.
            ccMessage = ConfAppProtos.CCMessage.parseFrom(contentArray);
        } catch (InvalidProtocolBufferException e) {
            // A message that fails to parse is logged and dropped, so no listener is called for
            // it.
            Logger2.error(getTag(), "onLTTTextMessageReceived: " + e);
            return;
        }
        // One LiveTranscriptMessage is built per call and the same object goes to every listener,
        // so this method never passes null despite the @Nullable parameter.
        LiveTranscriptMessage msg = new LiveTranscriptMessage(op, ccMessage);
        for (ICmmLTTTextSinkListener l : mListeners) {
            l.onLTTTextMessageReceived(mConfInstType, msg);
        }
    }
}
