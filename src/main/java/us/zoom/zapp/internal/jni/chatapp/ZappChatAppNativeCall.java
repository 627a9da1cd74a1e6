/*
 * Process-wide singleton that owns one ZappChatAppNativeCallImpl and forwards every sink call and
 * view-model binding to it unchanged. initialize logs and runs the native init hook. The delegate
 * is built once, in the private constructor, using the conference-process flag that getInstance
 * reads on first use. All later calls therefore share that delegate and its bound
 * ViewModelProvider.
 */
package us.zoom.zapp.internal.jni.chatapp;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;

public class ZappChatAppNativeCall extends AbsZappChatAppNativeCall {
    private static final String TAG = "ZappChatAppNativeCall";

    private static ZappChatAppNativeCall instance = null;

    /**
     * Final delegate that does the actual work; this class adds no logic of its own to the sink
     * calls.
     */
    private final AbsZappChatAppNativeCall mBase;

    /**
     * Private, so getInstance is the only way to create the object.
     */
    private ZappChatAppNativeCall(boolean isConf) {
        mBase = new ZappChatAppNativeCallImpl(isConf);
    }

    /**
     * Lazy, synchronized creation. isConfProcess() is read only on the first call, so it decides for
     * the whole process whether the meeting or IM chat service is used.
     */
    public static synchronized ZappChatAppNativeCall getInstance() {
        if (instance == null) {
            instance = new ZappChatAppNativeCall(AppConfigHolder.getInstance().isConfProcess());
        }
        return instance;
    }

    private native void nativeInit();

    /**
     * Each call logs and runs nativeInit again; nothing here records whether it has already run.
     */
    public void initialize() {
        Logger2.info(TAG, "initialize");
        nativeInit();
    }

    @Override
    public void bindViewModelProvider(ViewModelProvider vmp) {
        // The provider is stored in the delegate, so every sink that needs the chat view model
        // sees whichever provider was bound last.
        this.mBase.bindViewModelProvider(vmp);

    }

    @Override
    public void unbindViewModelProvider() {
        this.mBase.unbindViewModelProvider();
    }

    @Override
    void sinkComposeText(String text) {
        this.mBase.sinkComposeText(text);
    }

    @Override
    void sinkCopyText(String params) {
        this.mBase.sinkCopyText(params);
    }

    @Override
    String sinkGetChatAppContext(String callbackVal, String params, String sessionId) {
        return this.mBase.sinkGetChatAppContext(callbackVal, params, sessionId);
    }

    @Override
    void sinkAppendCardToComposeV2(byte[] card) {
        this.mBase.sinkAppendCardToComposeV2(card);
    }

    @Override
    void sinkCloseModal() {
        this.mBase.sinkCloseModal();
    }

    @Override
    String sinkGetChatMessage(String channelId, String messageId, String sessionId) {
        return this.mBase.sinkGetChatMessage(channelId, messageId, sessionId);
    }

    @Override
    String sinkGetChatMessageType(String channelId, String messageId, String sessionId) {
        return this.mBase.sinkGetChatMessageType(channelId, messageId, sessionId);
    }

    @Override
    String sinkGetPreferredLanguage() {
        return mBase.sinkGetPreferredLanguage();
    }

    @Override
    void sinkJumpToChatChannel(String channelId, String messageId, String refresh, String isThreadReply) {
        this.mBase.sinkJumpToChatChannel(channelId, messageId, refresh, isThreadReply);
    }

    @Override
    void sinkJumpToContact(String contactId) {
        mBase.sinkJumpToContact(contactId);
    }

}
