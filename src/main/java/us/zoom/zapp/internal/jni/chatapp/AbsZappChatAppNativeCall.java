/*
 * Contract for the chat-app sink callbacks, plus the view-model binding inherited from
 * IZappJNICallBackLifeCycle. The sink methods are package-private, so only classes in this package
 * can implement or call them from Java; ZappChatAppNativeCall delegates each one to
 * ZappChatAppNativeCallImpl.
 */
package us.zoom.zapp.internal.jni.chatapp;

import us.zoom.zapp.jni.common.IZappJNICallBackLifeCycle;

public abstract class AbsZappChatAppNativeCall implements IZappJNICallBackLifeCycle {

    abstract void sinkComposeText(String text);

    abstract void sinkCopyText(String params);

    abstract String sinkGetChatAppContext(String callbackVal, String params, String sessionId);

    abstract void sinkAppendCardToComposeV2(byte[] card);

    abstract void sinkCloseModal();

    abstract String sinkGetChatMessage(String channelId, String messageId, String sessionId);

    abstract String sinkGetChatMessageType(String channelId, String messageId, String sessionId);

    abstract String sinkGetPreferredLanguage();

    abstract void sinkJumpToChatChannel(String channelId, String messageId, String refresh, String isThreadReply);

    abstract void sinkJumpToContact(String contactId);
}
