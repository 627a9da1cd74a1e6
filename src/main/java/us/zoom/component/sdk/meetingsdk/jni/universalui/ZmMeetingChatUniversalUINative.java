/*
 * Connects the chat universal UI handler interface to native code. Each method checks that
 * MeetingSDKMgr is initialized, serializes ConfInstInfo with ProtoUtils, and forwards to a native
 * method. The native method names differ from the interface method names, so the Impl call in each
 * body shows which native entry point a call reaches. There is no state in the class; a caller
 * that passes non-null l10n info to setUniversalUiL10nInfo triggers the native init, and
 * refreshUniversalUi triggers the native uninit.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.UniversalUiHandler;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmMeetingChatUniversalUINative implements UniversalUiHandler {

    public ZmMeetingChatUniversalUINative() {

    }

    @Override
    public int getUniversalUiMode(ConfInstInfo instInfo, UserInfo self, BuddyInfo receiver) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // -1 is the mode returned when the SDK is uninitialized.
            return -1;
        }
        // self and receiver may be null and then reach native as null arrays. instInfo is encoded
        // on every call, with no null check.
        byte[] receiverBytes = receiver == null ? null : ProtoUtils.INSTANCE.encodeBuddyInfo(receiver);
        byte[] userBytes = self == null ? null : ProtoUtils.INSTANCE.encodeUserInfo(self);
        return checkMessageDeliveryCapImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo), userBytes, receiverBytes);

    }

    private native int checkMessageDeliveryCapImpl(byte[] instInfo, byte[] self, byte[] receiver);

    @Override
    public void refreshUniversalUi(ConfInstInfo instInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // refreshUniversalUi calls unInitChatUniversalUIImpl, so a refresh here takes the native
        // uninit path.
        unInitChatUniversalUIImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo));
    }


    private native void unInitChatUniversalUIImpl(byte[] instInfo);

    @Override
    public boolean isUniversalUiSupported(ConfInstInfo instInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The boolean comes from isSelfChatDisabledForDLPFailImpl.
        return isSelfChatDisabledForDLPFailImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo));
    }

    private native boolean isSelfChatDisabledForDLPFailImpl(byte[] instInfo);

    @Override
    public String getUniversalUiUrl(ConfInstInfo instInfo, boolean self) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // The returned string comes from getLegalBtnTextImpl, with self passed through. The
        // fallback is an empty string.
        return getLegalBtnTextImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo), self);
    }

    private native String getLegalBtnTextImpl(byte[] instInfo, boolean self);

    @Override
    public void setUniversalUiL10nInfo(ConfInstInfo instInfo, ConfAppProtos.ChatUniversalUiL10nInfoProto info) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // A null info skips the native init completely. Nothing is encoded and there is no error.
        if (info != null) {
            initChatUniversalUIImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo), info.toByteArray());
        }
    }

    private native void initChatUniversalUIImpl(byte[] instInfo, byte[] infoBytes);

    @Override
    public String getUniversalUiTitle(ConfInstInfo instInfo, boolean self) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // The title comes from getLegalNoticeImpl, with the same empty-string fallback as the URL
        // method.
        return getLegalNoticeImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo), self);
    }

    private native String getLegalNoticeImpl(byte[] instInfo, boolean self);

    @Override
    public boolean isUniversalUiEnabled(ConfInstInfo instInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The boolean comes from isSelfChatDLPEnabledImpl.
        return isSelfChatDLPEnabledImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo));
    }

    private native boolean isSelfChatDLPEnabledImpl(byte[] instInfo);
}
