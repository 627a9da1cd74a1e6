/*
 * Keeps per-call live transcription state in memory and relays native transcription, encryption,
 * call-end and feature-option events to UI listeners. Starting or enabling transcription registers
 * four native listeners as a group. Their callbacks fill the maps and sets keyed by call id, and
 * sentence and prompt changes are pushed to each registered LiveTranscriptListener along with the
 * manager's own list. When a call terminates, its entries are dropped. Once no active call
 * remains, the native listeners are unregistered and all state is cleared, so the next start
 * registers them again. The action codes these methods pass to the native layer are 1 to start, 2
 * to stop and 3 to switch language.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipE2EEResult;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IE2EECallListenerUI;
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallListenerUI;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptLanguageItem;
import us.zoom.zphone.zpbx.ui.livetranscript.PromptItem;
import us.zoom.zphone.zpbx.ui.livetranscript.SentenceItem;
import us.zoom.zphone.zpbx.ui.livetranscript.TranscriptItem;
import us.zoom.zphone.zpbx.ui.transcription.TranscriptionLanguages;

/**
 * Tracks live transcription state per call (transcript items, active calls, ASR engine
 * types) and forwards native transcription events to registered UI listeners.
 */
public class LiveTranscriptManager {
    private static final String TAG = "CmmPBXLiveTranscriptManager";
    /**
     * Volatile so that the double-checked read in getInstance sees a fully constructed instance.
     */
    private static volatile LiveTranscriptManager instance;
    /**
     * Transcript items per call id. Each list is created once by getOrCreateTranscript and then
     * mutated in place, so listeners that were handed it hold the same object the manager keeps
     * editing.
     */
    private final Map<String, List<TranscriptItem>> transcriptsByCall = new HashMap();
    /**
     * Call ids whose last successful native result was a start (action 1). switchLanguage and
     * addE2eePrompt act only on these.
     */
    private final Set<String> transcribingCalls = new HashSet();
    /**
     * ASR engine type reported with the start result. It is read through getAsrEngineType, which
     * falls back to 0.
     */
    private final Map<String, Integer> asrEngineTypes = new HashMap();
    /**
     * Call ids marked through suppressCall. Here only isSuppressed reads it, and removeCall or
     * clearCache drop its entries together with the other three collections.
     */
    private final Set<String> suppressedCalls = new HashSet();
    /**
     * UI listeners. addListener is the only path into this registry here, which is why every entry
     * can be cast to LiveTranscriptListener.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();
    private final LiveTranscriptUiListener liveTranscriptionListener = new LiveTranscriptUiListener();
    private final ICallServiceListenerUI.EmptyCallServiceListener callServiceListener = new ICallServiceListenerUI.EmptyCallServiceListener() {
        @Override
        public void OnCallTerminate(String callId, int reason) {
            if (StringUtils.isEmptyOrNull(callId)) {
                return;
            }
            // Listeners are told before removeCall, so that inside the callback getTranscript and
            // isTranscribing still return the ending call's state.
            for (ZmMarker listener : LiveTranscriptManager.this.listeners.getAll()) {
                ((LiveTranscriptListener) listener).onCallTerminated(callId, reason);
            }
            LiveTranscriptManager.this.removeCall(callId);
            // While other calls are still active, the native listeners and their state stay in
            // place. Only when the last active call ends are the listeners unregistered and every
            // map cleared; the next startTranscription or enableTranscription then registers them
            // again.
            if (CmmSIPCallManager.getInstance().hasActiveCall2()) {
                return;
            }
            LiveTranscriptManager.this.unregisterListeners();
            LiveTranscriptManager.this.clearCache();
        }
    };
    private final IDataServiceListenerUI.EmptyIDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            if (list == null || list.size() == 0) {
                return;
            }
            CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
            if (cmmSIPCallManager == null) {
                return;
            }
            // Reacts only when bit 54 is among the changed options. It then reads the current
            // value through PbxFeatureOptions rather than from the list, and sends the same
            // boolean to every listener.
            if (PbxFeatureOptions.hasFeatureBit(list, 54)) {
                boolean featureEnabled = PbxFeatureOptions.isPbxFeature54();
                for (ZmMarker listener : LiveTranscriptManager.this.listeners.getAll()) {
                    ((LiveTranscriptListener) listener).onFeatureEnabledChanged(featureEnabled);
                }
            }
        }
    };
    private final IE2EECallListenerUI.IE2EECallListenerAdapter e2eeListener = new IE2EECallListenerUI.IE2EECallListenerAdapter() {
        @Override
        public void onE2EECallStartedResult(String callId, SipE2EEResult sipE2EEResult) {
            if (StringUtils.isEmptyOrNull(callId)) {
                return;
            }
            // Only a start that returns code 0 adds the prompt, whereas an incoming encryption
            // request below adds it unconditionally.
            if (sipE2EEResult.getRetCode() == 0) {
                LiveTranscriptManager.this.addE2eePrompt(callId);
            }
        }

        @Override
        public void onReceiveE2EECallRequest(String callId) {
            if (StringUtils.isEmptyOrNull(callId)) {
                return;
            }
            LiveTranscriptManager.this.addE2eePrompt(callId);
        }
    };
    /**
     * Guards registerListeners and unregisterListeners, so each native listener is added at most
     * once and removal is skipped when nothing is registered.
     */
    private boolean registered = false;

    private LiveTranscriptManager() {
    }

    public static LiveTranscriptManager getInstance() {
        // Double-checked locking: the unsynchronized read avoids locking once the instance exists,
        // and the second check inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (LiveTranscriptManager.class) {
                if (instance == null) {
                    instance = new LiveTranscriptManager();
                }
            }
        }
        return instance;
    }

    private void unregisterListeners() {
        if (!this.registered) {
            Logger2.info(TAG, "already unregisterNativeListener, skip.");
            return;
        }
        ILiveTranscriptionCallListenerUI.getInstance().removeListener(this.liveTranscriptionListener);
        IE2EECallListenerUI.getInstance().removeListener(this.e2eeListener);
        ICallServiceListenerUI.getInstance().removeListener(this.callServiceListener);
        IDataServiceListenerUI.getInstance().removeListener(this.dataServiceListener);
        this.registered = false;
    }

    public void addListener(String callId, LiveTranscriptListener liveTranscriptListener) {
        // Drop an earlier registration of the same listener before adding it again
        for (ZmMarker listener : this.listeners.getAll()) {
            if (listener == liveTranscriptListener) {
                removeListener((LiveTranscriptListener) listener);
            }
        }
        this.listeners.add(liveTranscriptListener);
        // A listener that attaches mid-call is sent the existing transcript at once. When callId
        // has no transcript yet, the listener waits for the next update. The callId is used only
        // for this replay.
        List<TranscriptItem> transcript = getTranscript(callId);
        if (transcript == null) {
            return;
        }
        liveTranscriptListener.onTranscriptUpdated(callId, transcript);
    }

    public void removeListener(LiveTranscriptListener liveTranscriptListener) {
        this.listeners.remove(liveTranscriptListener);
    }

    public void startTranscription(String callId, String languageCode) {
        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
        if (cmmSIPCallManager.isCallIdTracked(callId)) {
            return;
        }
        // The native listeners must be in place before the request goes out, because the start
        // result and later sentences come back only through liveTranscriptionListener.
        getInstance().registerListeners();
        CmmSipApi.handleLiveTranscription(callId, 1, languageCode);
    }

    public void enableTranscription(String callId) {
        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
        if (cmmSIPCallManager.isCallIdTracked(callId)) {
            return;
        }
        getInstance().registerListeners();
        CmmSipApi.handleLiveTranscription(callId, 1);
    }

    public void disableTranscription(String callId) {
        // Sends stop (2) without checking state. transcribingCalls changes only when the native
        // stop result arrives.
        CmmSipApi.handleLiveTranscription(callId, 2);
    }

    public boolean switchLanguage(String callId, String languageCode) {
        // transcribingCalls holds a call only after a successful start result, so switching before
        // then returns false without contacting the native layer.
        if (!this.transcribingCalls.contains(callId)) {
            Logger2.error(TAG, "[switchLanguage] this call is not in transcript.");
            return false;
        }
        // Returns whatever the native call reports for the switch request (action 3).
        return CmmSipApi.handleLiveTranscription(callId, 3, languageCode);
    }

    public boolean hasTranscript(String callId) {
        // True from the first start result, sentence event or encryption prompt until removeCall
        // or clearCache, including after transcription has stopped.
        return this.transcriptsByCall.containsKey(callId);
    }

    public List<TranscriptItem> getTranscript(String callId) {
        // Returns the manager's live list, not a copy, or null when the call has none.
        return this.transcriptsByCall.get(callId);
    }

    public boolean isTranscribing(String callId) {
        return this.transcribingCalls.contains(callId);
    }

    public boolean isSuppressed(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        return this.suppressedCalls.contains(callId);
    }

    public boolean isTranscriptionPossible() {
        // Both this method and isTranscriptionEnabled ask updateAutoTurnLiveTranscript (false
        // here, true there) and treat a return of 0 as yes.
        return CmmSipApi.updateAutoTurnLiveTranscript(false) == 0;
    }

    public boolean isTranscriptionEnabled() {
        return CmmSipApi.updateAutoTurnLiveTranscript(true) == 0;
    }

    public int getAsrEngineType(String callId) {
        // Calls without a recorded start result, such as before the first result or after
        // removeCall, yield 0.
        Integer engineType = this.asrEngineTypes.get(callId);
        if (engineType != null) {
            return engineType.intValue();
        }
        return 0;
    }

    public List<PBXLiveTranscriptLanguageItem> getLanguageMenuItems(Context context) {
        return getLanguageMenuItems(context, null);
    }

    public List<PBXLiveTranscriptLanguageItem> getLanguageMenuItems(Context context, String callId) {
        String languageCode;
        Drawable drawable;
        if (context == null) {
            return null;
        }
        // Returns null for a null context or an empty language list. Otherwise the result keeps
        // the native sort order and may be empty when no language has a name resource.
        List<String> sortedTranscriptLanguages = CmmSipApi.getSortedTranscriptLanguages();
        if (CollectionUtils.isEmpty(sortedTranscriptLanguages)) {
            Logger2.error(TAG, "[generateConfirmLanguageMenuItem] The language list is empty.");
            return null;
        }
        // The check mark goes to the call's live transcription language code, or to the value from
        // getPbxPolicyLink when the call has none.
        SipCallItem callItemById = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (callItemById != null) {
            PhoneProtos.CmmLiveTranscriptionProto liveTranscription = callItemById.getLiveTranscription();
            languageCode = liveTranscription != null ? liveTranscription.getLanguageCode() : null;
        } else {
            languageCode = null;
        }
        if (StringUtils.isEmptyOrNull(languageCode)) {
            languageCode = CmmSipApi.getPbxPolicyLink();
        }
        ArrayList arrayList = new ArrayList();
        for (String language : sortedTranscriptLanguages) {
            // Languages missing from the TranscriptionLanguages map are left out. For example,
            // with [a, b, c] where only a and c have names and c is current, the menu lists a
            // unmarked and c with a tinted check.
            Integer nameRes = (Integer) TranscriptionLanguages.getLanguageMap().get(language);
            if (nameRes != null) {
                // The currently selected language gets a check mark
                if (StringUtils.isSameString(language, languageCode)) {
                    drawable = context.getDrawable(R.drawable.ic_zm_menu_icon_check);
                    if (drawable != null) {
                        drawable.setTint(context.getColor(R.color.text_text_stronger_neutral));
                    }
                } else {
                    drawable = null;
                }
                arrayList.add(new PBXLiveTranscriptLanguageItem(language, context.getString(nameRes.intValue()), drawable));
            }
        }
        return arrayList;
    }

    /**
     * Drops all four kinds of per-call state at once, without notifying listeners.
     */
    public void removeCall(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }
        this.transcriptsByCall.remove(callId);
        this.transcribingCalls.remove(callId);
        this.asrEngineTypes.remove(callId);
        this.suppressedCalls.remove(callId);
    }

    public void suppressCall(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }
        this.suppressedCalls.add(callId);
    }

    private List<TranscriptItem> getOrCreateTranscript(String callId) {
        List<TranscriptItem> emptyList;
        // A key that maps to null is handled like a missing key. It gets a new empty list, which
        // is stored so that later sentences and prompts edit that same instance.
        if (this.transcriptsByCall.containsKey(callId)) {
            emptyList = this.transcriptsByCall.get(callId);
        } else {
            emptyList = null;
        }
        if (emptyList == null) {
            emptyList = new ArrayList<>();
            this.transcriptsByCall.put(callId, emptyList);
        }
        return emptyList;
    }

    private void notifyTranscriptChanged(String callId, List<TranscriptItem> list) {
        // Every listener receives the same mutable list object that the manager holds.
        for (ZmMarker listener : this.listeners.getAll()) {
            ((LiveTranscriptListener) listener).onTranscriptUpdated(callId, list);
        }
    }

    // Stops transcription for an encrypted call and appends the E2EE prompt unless it is already last
    private void addE2eePrompt(String callId) {
        if (!isTranscribing(callId)) {
            return;
        }
        // The stop request goes out before the prompt is added. The call remains in
        // transcribingCalls until the native stop result arrives, so a second encryption event can
        // reach this point again.
        disableTranscription(callId);
        List<TranscriptItem> orCreateTranscript = getOrCreateTranscript(callId);
        // If the last item is already a PromptItem whose isDefaultType() is true, nothing is added
        // and no listener is notified, so repeated encryption events leave a single trailing
        // prompt.
        if (!CollectionUtils.isEmpty(orCreateTranscript)) {
            TranscriptItem transcriptItem = orCreateTranscript.get(orCreateTranscript.size() - 1);
            if ((transcriptItem instanceof PromptItem) && ((PromptItem) transcriptItem).isDefaultType()) {
                return;
            }
        }
        orCreateTranscript.add(new PromptItem(0, R.string.zm_pbx_transcript_e2e_prompt_288876));
        notifyTranscriptChanged(callId, orCreateTranscript);
    }

    public void registerListeners() {
        if (this.registered) {
            Logger2.info(TAG, "already registerNativeListener, skip.");
            return;
        }
        ILiveTranscriptionCallListenerUI.getInstance().addListener(this.liveTranscriptionListener);
        IE2EECallListenerUI.getInstance().addListener(this.e2eeListener);
        ICallServiceListenerUI.getInstance().addListener(this.callServiceListener);
        IDataServiceListenerUI.getInstance().addListener(this.dataServiceListener);
        this.registered = true;
    }

    private void clearCache() {
        Logger2.info(TAG, "clearMemoryCache");
        this.transcriptsByCall.clear();
        this.transcribingCalls.clear();
        this.asrEngineTypes.clear();
        this.suppressedCalls.clear();
    }

    private class LiveTranscriptUiListener extends ILiveTranscriptionCallListenerUI.EmptyCallListener {
        private LiveTranscriptUiListener() {
        }

        @Override
        public void onLiveTranscriptionResult2(String callId, PhoneProtos.CmmSIPCallLiveTranscriptionResultProto cmmSIPCallLiveTranscriptionResultProto) {
            if (StringUtils.isEmptyOrNull(callId)) {
                return;
            }
            // A null or failed result changes no state but is still forwarded below, so listeners
            // can receive a null proto.
            if (cmmSIPCallLiveTranscriptionResultProto == null || cmmSIPCallLiveTranscriptionResultProto.getErrorCode() != 0) {
                Logger2.error(LiveTranscriptManager.TAG, "OnLiveTranscriptionResult: failed.");
            } else if (cmmSIPCallLiveTranscriptionResultProto.getAction() == 1) {
                // A successful start marks the call as transcribing, stores its engine type and
                // creates an empty transcript, which makes hasTranscript true before any sentence
                // arrives.
                LiveTranscriptManager.this.transcribingCalls.add(callId);
                LiveTranscriptManager.this.asrEngineTypes.put(callId, Integer.valueOf(cmmSIPCallLiveTranscriptionResultProto.getAsrEngineType()));
                LiveTranscriptManager.this.getOrCreateTranscript(callId);
            } else if (cmmSIPCallLiveTranscriptionResultProto.getAction() == 2) {
                // A successful stop keeps the transcript and engine type, so the text is still
                // available after transcription ends.
                LiveTranscriptManager.this.transcribingCalls.remove(callId);
            }
            for (ZmMarker listener : LiveTranscriptManager.this.listeners.getAll()) {
                ((LiveTranscriptListener) listener).onTranscriptionResult(callId, cmmSIPCallLiveTranscriptionResultProto);
            }
        }

        // action: 1 = insert, 2 = replace, 3 = remove the sentence at index
        @Override
        public void onReceivedLiveTranscriptSentence2(String callId, int action, int index, PhoneProtos.CmmLiveTranscriptionSentenceProto cmmLiveTranscriptionSentenceProto) {
            if (StringUtils.isEmptyOrNull(callId)) {
                return;
            }
            if (cmmLiveTranscriptionSentenceProto == null) {
                Logger2.error(LiveTranscriptManager.TAG, "[onReceivedLiveTranscriptionSentence] sentence is null.");
                return;
            }
            CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
            SipCallItem callItemById = cmmSIPCallManager.getCallItemById(callId);
            // Sentences for a call still waiting to be answered are dropped entirely: no
            // transcript is created and no listener is told.
            if (cmmSIPCallManager.isCallPendingAnswer(callItemById)) {
                return;
            }
            // The transcript is created here even when the action or index later turns out to be
            // unusable.
            List<TranscriptItem> orCreateTranscript = LiveTranscriptManager.this.getOrCreateTranscript(callId);
            if (action == 2) {
                // Replace needs an existing index from 0 to size-1, so with 3 items index 3 is
                // ignored. Replacing a non-sentence item such as a prompt still happens, but it is
                // logged.
                if (index >= 0 && index < orCreateTranscript.size()) {
                    if (!(orCreateTranscript.set(index, new SentenceItem(cmmLiveTranscriptionSentenceProto)) instanceof SentenceItem)) {
                        Logger2.error(LiveTranscriptManager.TAG, "replace sentence at a wrong index!");
                    }
                }
            } else if (action == 1) {
                // Insert also accepts index == size, which appends: with 3 items, index 3 adds a
                // fourth item at the end, while index 4 is ignored.
                if (index >= 0 && index <= orCreateTranscript.size()) {
                    orCreateTranscript.add(index, new SentenceItem(cmmLiveTranscriptionSentenceProto));
                }
            } else if (action == 3 && index >= 0 && index < orCreateTranscript.size()) {
                // Remove needs an index from 0 to size-1. Unknown actions and out-of-range indexes
                // change nothing.
                orCreateTranscript.remove(index);
            }
            // Listeners are notified after every sentence event that gets this far, even when the
            // list did not change.
            LiveTranscriptManager.this.notifyTranscriptChanged(callId, orCreateTranscript);
        }

        @Override
        public void onTranscriptLanguageMismatch2(String callId) {
            // A language mismatch is forwarded as onTranscriptReady and leaves all state
            // unchanged.
            for (ZmMarker listener : LiveTranscriptManager.this.listeners.getAll()) {
                ((LiveTranscriptListener) listener).onTranscriptReady(callId);
            }
        }
    }

    /**
     * Every callback defaults to a no-op, so implementers override only what they need. The
     * manager's native handlers call these, and addListener also calls onTranscriptUpdated.
     */
    public interface LiveTranscriptListener extends ZmMarker {
        default void onTranscriptionResult(String callId, PhoneProtos.CmmSIPCallLiveTranscriptionResultProto cmmSIPCallLiveTranscriptionResultProto) {
        }

        default void onTranscriptUpdated(String callId, List<TranscriptItem> list) {
        }

        default void onTranscriptReady(String callId) {
        }

        default void onFeatureEnabledChanged(boolean enabled) {
        }

        default void onCallTerminated(String callId, int reason) {
        }
    }
}
