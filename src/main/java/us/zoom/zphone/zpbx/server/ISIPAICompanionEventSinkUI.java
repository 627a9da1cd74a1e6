/*
 * Fans out AI companion results for voicemail intents and call summaries from one shared sink
 * object to its registered listeners. Each protected On* entry point calls its private Impl
 * counterpart inside a catch-all that hands any Throwable to the current thread's default
 * uncaught-exception handler. The Impl methods parse any protobuf byte payload into a PhoneProtos
 * message. They then call the matching Listener method on every listener with the result code, the
 * parsed message or passed-through strings, and the error text. nativeInit and nativeUninit tie
 * the sink to a native handle, which ISIPAICompanionMgr registers with its native manager.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.zphone.server.ISIPBaseListenerUI;

/**
 * Extends ISIPBaseListenerUI, whose listener list (getMListenerList) and native handle
 * (getMNativeHandler) are the state every method here reads. The constructor is private, so
 * getInstance is the only way to obtain an instance.
 */
public class ISIPAICompanionEventSinkUI extends ISIPBaseListenerUI {
    /**
     * Log tag for the begin and end markers written around each dispatch.
     */
    private static final String TAG = "ISIPAICompanionEventSinkUI";
    /**
     * Created lazily by getInstance and never reset, so every listener registration and the native
     * registration attach to this one object.
     */
    private static ISIPAICompanionEventSinkUI instance;

    /** Receives AI companion events forwarded from the native layer. */
    public interface Listener extends ZmMarker {
        /**
         * Receives the result code, the parsed intent list (or null when the payload could not be
         * parsed), and the error text.
         */
        void onGetAllIntents(int i, PhoneProtos.CmmSIPCallVoicemailIntentProtoList cmmSIPCallVoicemailIntentProtoList, String str);

        /**
         * Called with the result code, the error message, the string list and the metadata string,
         * in that order, none of them parsed.
         */
        void onUpdateVoicemailIntentResult(int i, String str, List<String> list, String str2);

        /**
         * The string is the trace id; the detail proto is null when its bytes fail to parse.
         */
        void onRequestCallSummaryDetail(int i, String str, PhoneProtos.CallSummaryDetailProto callSummaryDetailProto);

        /**
         * The recipient list is parsed from the bytes the dispatcher names as failed share
         * recipients, or is null if they do not parse.
         */
        void onRequestShareCallSummary(int i, String str, String str2, PhoneProtos.CallSummaryShareRecipientProtoList callSummaryShareRecipientProtoList);

        void onDeleteIntents(int i, List<String> list, String str);

        void onUpdateIntent(int i, PhoneProtos.CmmSIPCallVoicemailIntentProto cmmSIPCallVoicemailIntentProto, String str);

        void onGetIntent(int i, PhoneProtos.CmmSIPCallVoicemailIntentProto cmmSIPCallVoicemailIntentProto, String str);

        void onGenerateIntentDescription(int i, PhoneProtos.CmmSIPCallVoicemailIntentProtoList cmmSIPCallVoicemailIntentProtoList, String str);

        void onCreateIntents(int i, PhoneProtos.CmmSIPCallVoicemailIntentProtoList cmmSIPCallVoicemailIntentProtoList, String str);

        /**
         * Both strings, the trace id and the call summary id, arrive unchanged; delete and edit
         * share this shape.
         */
        void onRequestRateCallSummary(int i, String str, String str2);

        void onRequestDeleteCallSummary(int i, String str, String str2);

        void onRequestEditCallSummary(int i, String str, String str2);
    }

    private ISIPAICompanionEventSinkUI() {
    }

    /**
     * Synchronized so two threads calling at the same moment cannot each create an instance; every
     * later call returns the same object.
     */
    public static synchronized ISIPAICompanionEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPAICompanionEventSinkUI();
        }
        return instance;
    }

    /**
     * Parses the payload once before the loop, so all listeners receive the same message object.
     * If parseFrom throws, for example on malformed bytes, the exception is swallowed and
     * listeners get null along with the unchanged result code and error text.
     */
    private void OnCreateIntentsImpl(int result, byte[] wrapAllIntentsResult, String errorMessage) {
        Logger2.e(TAG, "OnCreateIntentsImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        PhoneProtos.CmmSIPCallVoicemailIntentProtoList allIntents = null;
        try {
            allIntents = PhoneProtos.CmmSIPCallVoicemailIntentProtoList.parseFrom(wrapAllIntentsResult);
        } catch (Exception e) {
        }
        if (listeners != null) {
            // Every registered listener must implement Listener; otherwise the cast throws
            // ClassCastException, which the calling On* wrapper forwards to the uncaught-exception
            // handler.
            for (ZmMarker listener : listeners) {
                ((Listener) listener).onCreateIntents(result, allIntents, errorMessage);
            }
        }
        Logger2.e(TAG, "OnCreateIntentsImpl end");
    }

    /**
     * The id list is passed through without parsing, so there is no null-payload case here.
     */
    private void OnDeleteIntentsImpl(int result, List<String> list, String errorMessage) {
        Logger2.e(TAG, "OnDeleteIntentsImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((Listener) listener).onDeleteIntents(result, list, errorMessage);
            }
        }
        Logger2.e(TAG, "OnDeleteIntentsImpl end");
    }

    /**
     * Same flow as OnCreateIntentsImpl: the generated descriptions come back as a whole intent
     * list. The third argument lands in the listener's error text slot, although the protected
     * wrapper names it metaData.
     */
    private void OnGenerateIntentDescriptionImpl(int result, byte[] wrapDescription, String errorMessage) {
        Logger2.e(TAG, "OnGenerateIntentDescriptionImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        PhoneProtos.CmmSIPCallVoicemailIntentProtoList allIntents = null;
        try {
            allIntents = PhoneProtos.CmmSIPCallVoicemailIntentProtoList.parseFrom(wrapDescription);
        } catch (Exception e) {
        }
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((Listener) listener).onGenerateIntentDescription(result, allIntents, errorMessage);
            }
        }
        Logger2.e(TAG, "OnGenerateIntentDescriptionImpl end");
    }

    /**
     * Same parse-then-dispatch flow; a payload that fails to parse reaches listeners as null, not
     * as an empty list.
     */
    private void OnGetAllIntentsImpl(int result, byte[] wrapAllIntentsResult, String errorMessage) {
        Logger2.e(TAG, "OnGetAllIntentsImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        PhoneProtos.CmmSIPCallVoicemailIntentProtoList allIntents = null;
        try {
            allIntents = PhoneProtos.CmmSIPCallVoicemailIntentProtoList.parseFrom(wrapAllIntentsResult);
        } catch (Exception e) {
        }
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((Listener) listener).onGetAllIntents(result, allIntents, errorMessage);
            }
        }
        Logger2.e(TAG, "OnGetAllIntentsImpl end");
    }

    /**
     * Parses a single intent proto rather than a list; the result is null on parse failure.
     */
    private void OnGetIntentImpl(int result, byte[] wrapVoicemailResult, String errorMessage) {
        Logger2.e(TAG, "OnGetIntentImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        PhoneProtos.CmmSIPCallVoicemailIntentProto cmmSIPCallVoicemailIntentProto = null;
        try {
            cmmSIPCallVoicemailIntentProto = PhoneProtos.CmmSIPCallVoicemailIntentProto.parseFrom(wrapVoicemailResult);
        } catch (Exception e) {
        }
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((Listener) listener).onGetIntent(result, cmmSIPCallVoicemailIntentProto, errorMessage);
            }
        }
        Logger2.e(TAG, "OnGetIntentImpl end");
    }

    /**
     * Call summary results carry the error code first and the trace id second; the detail bytes
     * are parsed once and shared by all listeners.
     */
    private void OnRequestCallSummaryDetailImpl(int nError, String traceId, byte[] wrapCallSummaryDetail) {
        Logger2.e(TAG, "OnRequestCallSummaryDetailImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        PhoneProtos.CallSummaryDetailProto callSummaryDetailProto = null;
        try {
            callSummaryDetailProto = PhoneProtos.CallSummaryDetailProto.parseFrom(wrapCallSummaryDetail);
        } catch (Exception e) {
        }
        for (ZmMarker listener : listeners) {
            ((Listener) listener).onRequestCallSummaryDetail(nError, traceId, callSummaryDetailProto);
        }
        Logger2.e(TAG, "OnRequestCallSummaryDetailImpl end");
    }

    /**
     * There is no payload to parse, so the trace id and summary id go to listeners unchanged; the
     * edit and rate dispatchers below follow the same pattern.
     */
    private void OnRequestDeleteCallSummaryImpl(int nError, String traceId, String callSummaryId) {
        Logger2.e(TAG, "OnRequestDeleteCallSummaryImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        for (ZmMarker listener : listeners) {
            ((Listener) listener).onRequestDeleteCallSummary(nError, traceId, callSummaryId);
        }
        Logger2.e(TAG, "OnRequestDeleteCallSummaryImpl end");
    }

    private void OnRequestEditCallSummaryImpl(int nError, String traceId, String callSummaryId) {
        Logger2.e(TAG, "OnRequestEditCallSummaryImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        for (ZmMarker listener : listeners) {
            ((Listener) listener).onRequestEditCallSummary(nError, traceId, callSummaryId);
        }
        Logger2.e(TAG, "OnRequestEditCallSummaryImpl end");
    }

    private void OnRequestRateCallSummaryImpl(int nError, String traceId, String callSummaryId) {
        Logger2.e(TAG, "OnRequestRateCallSummaryImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        for (ZmMarker listener : listeners) {
            ((Listener) listener).onRequestRateCallSummary(nError, traceId, callSummaryId);
        }
        Logger2.e(TAG, "OnRequestRateCallSummaryImpl end");
    }

    /**
     * The bytes parsed here are the recipients whose share failed. They are delivered as a
     * CallSummaryShareRecipientProtoList, or as null if they do not parse.
     */
    private void OnRequestShareCallSummaryImpl(int nError, String traceId, String callSummaryId, byte[] protoCallSummaryFailedShareRecipientList) {
        Logger2.e(TAG, "OnRequestShareCallSummaryImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        PhoneProtos.CallSummaryShareRecipientProtoList callSummaryShareRecipientProtoList = null;
        try {
            callSummaryShareRecipientProtoList = PhoneProtos.CallSummaryShareRecipientProtoList.parseFrom(protoCallSummaryFailedShareRecipientList);
        } catch (Exception e) {
        }
        for (ZmMarker listener : listeners) {
            ((Listener) listener).onRequestShareCallSummary(nError, traceId, callSummaryId, callSummaryShareRecipientProtoList);
        }
        Logger2.e(TAG, "OnRequestShareCallSummaryImpl end");
    }

    /**
     * Same as OnGetIntentImpl, but routed to onUpdateIntent.
     */
    private void OnUpdateIntentImpl(int result, byte[] wrapVoicemailResult, String errorMessage) {
        Logger2.e(TAG, "OnUpdateIntentImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        PhoneProtos.CmmSIPCallVoicemailIntentProto cmmSIPCallVoicemailIntentProto = null;
        try {
            cmmSIPCallVoicemailIntentProto = PhoneProtos.CmmSIPCallVoicemailIntentProto.parseFrom(wrapVoicemailResult);
        } catch (Exception e) {
        }
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((Listener) listener).onUpdateIntent(result, cmmSIPCallVoicemailIntentProto, errorMessage);
            }
        }
        Logger2.e(TAG, "OnUpdateIntentImpl end");
    }

    /**
     * Arguments keep the order received: result code, error message, id list, metadata.
     */
    private void OnUpdateVoicemailIntentResultImpl(int result, String errorMessage, List<String> list, String metaData) {
        Logger2.e(TAG, "OnUpdateVoicemailIntentResultImpl begin");
        ZmMarker[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((Listener) listener).onUpdateVoicemailIntentResult(result, errorMessage, list, metaData);
            }
        }
        Logger2.e(TAG, "OnUpdateVoicemailIntentResultImpl end");
    }

    /** No-op implementation of {@link Listener}. */
    public static class ListenerAdapter implements Listener {
        /**
         * Each override ignores its arguments. A subclass therefore overrides only the callbacks
         * it cares about, and every other dispatch does nothing for it.
         */
        @Override
        public void onGetAllIntents(int requestId, PhoneProtos.CmmSIPCallVoicemailIntentProtoList cmmSIPCallVoicemailIntentProtoList, String errorMessage) {
        }

        @Override
        public void onDeleteIntents(int requestId, List<String> ids, String errorMessage) {
        }

        @Override
        public void onGenerateIntentDescription(int requestId, PhoneProtos.CmmSIPCallVoicemailIntentProtoList cmmSIPCallVoicemailIntentProtoList, String errorMessage) {
        }

        @Override
        public void onGetIntent(int requestId, PhoneProtos.CmmSIPCallVoicemailIntentProto cmmSIPCallVoicemailIntentProto, String errorMessage) {
        }

        @Override
        public void onCreateIntents(int requestId, PhoneProtos.CmmSIPCallVoicemailIntentProtoList cmmSIPCallVoicemailIntentProtoList, String errorMessage) {
        }

        @Override
        public void onUpdateIntent(int requestId, PhoneProtos.CmmSIPCallVoicemailIntentProto cmmSIPCallVoicemailIntentProto, String errorMessage) {
        }

        @Override
        public void onRequestCallSummaryDetail(int nError, String traceId, PhoneProtos.CallSummaryDetailProto callSummaryDetailProto) {
        }

        @Override
        public void onRequestDeleteCallSummary(int nError, String traceId, String callSummaryId) {
        }

        @Override
        public void onRequestEditCallSummary(int nError, String traceId, String callSummaryId) {
        }

        @Override
        public void onRequestRateCallSummary(int nError, String traceId, String callSummaryId) {
        }

        @Override
        public void onRequestShareCallSummary(int nError, String traceId, String callSummaryId, PhoneProtos.CallSummaryShareRecipientProtoList callSummaryShareRecipientProtoList) {
        }

        /**
         * These parameter names differ from what the dispatcher sends: the first value is the
         * result code and the second is the error message string.
         */
        @Override
        public void onUpdateVoicemailIntentResult(int requestId, String messageId, List<String> ids, String intentId) {
        }

        /** Hooks some subclasses override; no sink event calls them. */
        public void onCompanionStatusChanged(int status, List<String> requestIds, String extra) {
        }

        public void onTranscribeTaskDone(int status, String taskId, List<String> requestIds, String extra) {
        }

        public void onCallSummaryChanged(int errCode, String callerNumber, String originCallLogId) {
        }
    }

    /**
     * Returns the handle from nativeInitImpl unchanged; ISIPAICompanionMgr.registerEventSink
     * treats an init() result of 0 as failure.
     */
    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    /**
     * Does nothing unless initialized() is true. Otherwise it releases the current handle and then
     * stores 0, so getMNativeHandler no longer returns the released value.
     */
    @Override
    public void nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0L);
        }
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long j);

    /**
     * Each protected On* method wraps its Impl in catch (Throwable). Exceptions and errors from
     * parsing, casting or listener code therefore go to the current thread's default
     * uncaught-exception handler instead of propagating to the caller.
     */
    protected void OnUpdateVoicemailIntentResult(int nError, String errorMessage, List<String> ids, String intentId) {
        try {
            OnUpdateVoicemailIntentResultImpl(nError, errorMessage, ids, intentId);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    protected void OnUpdateIntent(int nError, byte[] wrapVoicemailResult, String errorMessage) {
        try {
            OnUpdateIntentImpl(nError, wrapVoicemailResult, errorMessage);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    protected void OnRequestCallSummaryDetail(int nError, String traceId, byte[] wrapCallSummaryDetail) {
        try {
            OnRequestCallSummaryDetailImpl(nError, traceId, wrapCallSummaryDetail);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    protected void OnRequestDeleteCallSummary(int nError, String traceId, String callSummaryId) {
        try {
            OnRequestDeleteCallSummaryImpl(nError, traceId, callSummaryId);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    protected void OnRequestEditCallSummary(int nError, String traceId, String callSummaryId) {
        try {
            OnRequestEditCallSummaryImpl(nError, traceId, callSummaryId);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    protected void OnRequestRateCallSummary(int nError, String traceId, String callSummaryId) {
        try {
            OnRequestRateCallSummaryImpl(nError, traceId, callSummaryId);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    /**
     * The byte array is the failed-recipient list that OnRequestShareCallSummaryImpl parses.
     */
    protected void OnRequestShareCallSummary(int nError, String traceId, String callSummaryId, byte[] protoCallSummaryFailedShareRecipientList) {
        try {
            OnRequestShareCallSummaryImpl(nError, traceId, callSummaryId, protoCallSummaryFailedShareRecipientList);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    protected void OnCreateIntents(int result, byte[] wrapAllIntentsResult, String errorMessage) {
        try {
            OnCreateIntentsImpl(result, wrapAllIntentsResult, errorMessage);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    protected void OnDeleteIntents(int result, List<String> ids, String errorMessage) {
        try {
            OnDeleteIntentsImpl(result, ids, errorMessage);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    protected void OnGetAllIntents(int result, byte[] wrapAllIntentsResult, String errorMessage) {
        try {
            OnGetAllIntentsImpl(result, wrapAllIntentsResult, errorMessage);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    protected void OnGetIntent(int result, byte[] wrapVoicemailResult, String errorMessage) {
        try {
            OnGetIntentImpl(result, wrapVoicemailResult, errorMessage);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    /**
     * The third argument, named metaData here, is delivered as the error text of
     * onGenerateIntentDescription.
     */
    protected void OnGenerateIntentDescription(int result, byte[] wrapDescription, String metaData) {
        try {
            OnGenerateIntentDescriptionImpl(result, wrapDescription, metaData);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
