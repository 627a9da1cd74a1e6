/*
 * Fans out the old-style conference events of one conference instance to every registered
 * IZmConfCallback and reports whether any of them handled each event. A subclass fixes the
 * instance type through the constructor. Outer code registers listeners, and the conference-status
 * and ToS privacy events also go to an optional lifecycle handler after the listeners. Each
 * dispatcher calls the listener before ORing its answer into handled, so every listener sees every
 * event no matter what earlier ones returned. The copy-on-write list lets listeners register or
 * unregister from inside a callback.
 */
package com.belrozo.videobox.conference.jni;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.module.confinst.ConfModuleBase;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.biz_wrraper.ConfLifecycleHandler;

/**
 * Receives the old-style conference events of one conference instance type and hands each to the registered outer
 * listeners; the status and ToS events also go to the lifecycle handler.
 */
public abstract class ZmConfCallback extends ConfModuleBase {
    /**
     * Copy-on-write so that each dispatch loop iterates a snapshot. A listener added or removed
     * during a callback neither throws ConcurrentModificationException nor changes the loop in
     * progress. Each add or remove copies the array, which suits a list read on every event and
     * changed rarely.
     */
    protected final CopyOnWriteArrayList<IZmConfCallback> mOuterListeners = new CopyOnWriteArrayList<>();
    /**
     * Null until setmConfLifecycleHandler is called. Only onConfStatusChanged,
     * onConfStatusChanged2 and onUserConfirmTosPrivacy consult it, and each checks for null first.
     */
    @Nullable
    protected ConfLifecycleHandler mConfLifecycleHandler;

    /**
     * The user events and the lifecycle calls send mConfinstType, inherited from ConfModuleBase;
     * ZmConfBoMasterCallback builds its instance with type 2.
     */
    protected ZmConfCallback(int confinstType) {
        super(confinstType);
    }

    /**
     * Replaces any earlier handler. Passing null stops the lifecycle dispatch from the next event
     * on.
     */
    public void setmConfLifecycleHandler(@Nullable ConfLifecycleHandler handler) {
        mConfLifecycleHandler = handler;
    }

    /**
     * The contains check, which uses equals, keeps a listener from being added twice, so a repeat
     * registration does not make it receive each event twice. Listeners are called in the order
     * they were first registered.
     */
    public void registerOuterListener(IZmConfCallback listener) {
        if (!mOuterListeners.contains(listener)) {
            mOuterListeners.add(listener);
        }
    }

    /**
     * Removes the first equal entry; a listener that was never registered is ignored without
     * error.
     */
    public void unregisterOuterListener(IZmConfCallback listener) {
        mOuterListeners.remove(listener);
    }

    /**
     * Pattern shared by every dispatcher below: handled starts false and each listener's answer is
     * ORed in. Example: listeners returning false, true, false give true after all three have run;
     * with no listeners the result is false.
     */
    public boolean OnConnectingMMR() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            // The listener call sits on the left because || short-circuits. Written as handled ||
            // listener call, every listener after the first true would be skipped.
            handled = listener.OnConnectingMMR() || handled;
        }
        return handled;
    }

    /**
     * name reaches each listener unchanged; a null name passes through as null, since nothing here
     * checks it.
     */
    public boolean OnPTInvitationSent(String name) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.OnPTInvitationSent(name) || handled;
        }
        return handled;
    }

    /**
     * All six arguments go through unchanged. The return is true when any listener took this
     * result, whether result itself is true or false.
     */
    public boolean OnPTInviteRoomSystemResult(boolean result, String name, String ip, String e164num, int type, int encryptedType) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.OnPTInviteRoomSystemResult(result, name, ip, e164num, type, encryptedType) || handled;
        }
        return handled;
    }

    /**
     * type is forwarded as an int with no range check, and the answer is the OR of the listeners'
     * answers.
     */
    public boolean OnPTNotify_LoginSuccess(int type) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.OnPTNotify_LoginSuccess(type) || handled;
        }
        return handled;
    }

    /**
     * No arguments; false when no listener is registered or none of them claims the request.
     */
    public boolean OnRequestPassword() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.OnRequestPassword() || handled;
        }
        return handled;
    }

    /**
     * Every registered listener is called even after one returns true, so several listeners can
     * react to the same event.
     */
    public boolean OnRequestWaitingForHost() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.OnRequestWaitingForHost() || handled;
        }
        return handled;
    }

    /**
     * success is forwarded as given. A true return means some listener handled the event, not that
     * the verification succeeded.
     */
    public boolean OnVerifyPasswordResult(boolean success) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.OnVerifyPasswordResult(success) || handled;
        }
        return handled;
    }

    /**
     * Audio and video preset changes have separate dispatchers; this one reaches only the
     * listeners' audio method.
     */
    public boolean OnWaitingRoomPresetAudioStatusChanged() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.OnWaitingRoomPresetAudioStatusChanged() || handled;
        }
        return handled;
    }

    /**
     * Video counterpart of the method above, with the same OR over all listeners.
     */
    public boolean OnWaitingRoomPresetVideoStatusChanged() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.OnWaitingRoomPresetVideoStatusChanged() || handled;
        }
        return handled;
    }

    /**
     * requestID and savedPath are not checked here, so listeners receive nulls if the caller
     * passes them.
     */
    public boolean downloadResourceFileDone(boolean success, String requestID, String savedPath) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.downloadResourceFileDone(success, requestID, savedPath) || handled;
        }
        return handled;
    }

    /**
     * complete and total are doubles forwarded unchanged; no division happens here, so a total of
     * 0 cannot fail at this level.
     */
    public boolean downloadResourceFileProgress(String requestID, double complete, double total) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.downloadResourceFileProgress(requestID, complete, total) || handled;
        }
        return handled;
    }

    /**
     * Neither vanity URL confirmation carries arguments; each reaches every listener, and a true
     * answer does not end the loop.
     */
    public boolean joinConf_ConfirmMultiVanityURLs() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.joinConf_ConfirmMultiVanityURLs() || handled;
        }
        return handled;
    }

    public boolean joinConf_ConfirmUnreliableVanityURL() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.joinConf_ConfirmUnreliableVanityURL() || handled;
        }
        return handled;
    }

    /**
     * type goes to every listener unchanged; the result event below carries type and result
     * together.
     */
    public boolean joinConf_VerifyMeetingInfo(int type) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.joinConf_VerifyMeetingInfo(type) || handled;
        }
        return handled;
    }

    /**
     * type and result reach listeners in the order the caller gave them, both as plain ints.
     */
    public boolean joinConf_VerifyMeetingInfoResult(int type, int result) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.joinConf_VerifyMeetingInfoResult(type, result) || handled;
        }
        return handled;
    }

    /**
     * With no listeners registered this returns false and has no other effect.
     */
    public boolean notifyCallTimeout() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.notifyCallTimeout() || handled;
        }
        return handled;
    }

    /**
     * All eight arguments are forwarded in order. The string arguments may be null as the caller
     * gave them, since nothing here checks them.
     */
    public boolean notifyChatMessageReceived(boolean isSelfSend, String msgID, long sender, String senderDisplayName, long receiver, String receiverDisplayName, String content, long time) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.notifyChatMessageReceived(isSelfSend, msgID, sender, senderDisplayName, receiver, receiverDisplayName, content, time) || handled;
        }
        return handled;
    }

    /**
     * percentage is forwarded without clamping, so a value outside 0 to 100 reaches listeners as
     * it is.
     */
    public boolean notifyWaitingRoomVideoDownloadProgress(int percentage) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.notifyWaitingRoomVideoDownloadProgress(percentage) || handled;
        }
        return handled;
    }

    /**
     * Both arrays go to every listener as the same references, so a listener that writes into one
     * changes what the next listener reads. Parsing is left to each listener.
     */
    public boolean onActivateCTAItemListChanged(byte[] newActiveItemsBytes, byte[] newDeactiveItemsBytes) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onActivateCTAItemListChanged(newActiveItemsBytes, newDeactiveItemsBytes) || handled;
        }
        return handled;
    }

    /**
     * Same shared-reference rule as the CTA list: activeItemsBytes is never copied between
     * listeners.
     */
    public boolean onActivateDocumentItemListChanged(byte[] activeItemsBytes) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onActivateDocumentItemListChanged(activeItemsBytes) || handled;
        }
        return handled;
    }

    /**
     * Speaker list bytes, shared by all listeners like the other item lists.
     */
    public boolean onActivateSpeakerItemListChanged(byte[] activeItemsBytes) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onActivateSpeakerItemListChanged(activeItemsBytes) || handled;
        }
        return handled;
    }

    /**
     * A notice with no arguments; the returned flag is the OR over all listeners.
     */
    public boolean onAnnotateOnAttendeeStartDraw() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onAnnotateOnAttendeeStartDraw() || handled;
        }
        return handled;
    }

    /**
     * renderInfo is a long passed unchanged to each listener; nothing here reads it.
     */
    public boolean onAnnotateShutDown(long renderInfo) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onAnnotateShutDown(renderInfo) || handled;
        }
        return handled;
    }

    /**
     * isMyselfAnnotation and renderViewHandle are forwarded together; true if any listener handled
     * the start-up.
     */
    public boolean onAnnotateStartedUp(boolean isMyselfAnnotation, long renderViewHandle) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onAnnotateStartedUp(isMyselfAnnotation, renderViewHandle) || handled;
        }
        return handled;
    }

    /**
     * success false still reaches every listener, so a failed download can be handled as well as a
     * successful one.
     */
    public boolean onBacksplashDownloadResult(boolean success) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onBacksplashDownloadResult(success) || handled;
        }
        return handled;
    }

    /**
     * The region string and the status int are forwarded without checks.
     */
    public boolean onCMARegionStatusChanged(String region, int status) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onCMARegionStatusChanged(region, status) || handled;
        }
        return handled;
    }

    /**
     * Each listener receives the same isPromote flag and decides alone whether to claim the event.
     */
    public boolean onChangeWebinarRoleReceive(boolean isPromote) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onChangeWebinarRoleReceive(isPromote) || handled;
        }
        return handled;
    }

    /**
     * deleteBy is an int code forwarded as given, alongside msgID.
     */
    public boolean onChatMessageDeletedBy(String msgID, int deleteBy) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onChatMessageDeletedBy(msgID, deleteBy) || handled;
        }
        return handled;
    }

    /**
     * Six arguments are forwarded; the two long date values are passed unchanged, with no
     * conversion here.
     */
    public boolean onCheckCMRPrivilege(int result, boolean hasCMREdit, String detailLink, boolean isOverUsed, long latestOverusedDate, long gracePeriodDate) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onCheckCMRPrivilege(result, hasCMREdit, detailLink, isOverUsed, latestOverusedDate, gracePeriodDate) || handled;
        }
        return handled;
    }

    /**
     * isBelongTo and isNewSession reach each listener together with sessionID.
     */
    public boolean onCheckIfMeBelongsToSession(boolean isBelongTo, String sessionID, boolean isNewSession) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onCheckIfMeBelongsToSession(isBelongTo, sessionID, isNewSession) || handled;
        }
        return handled;
    }

    /**
     * Five arguments in the caller's order. instanceId is a separate value from this object's
     * mConfinstType and is not compared with it.
     */
    public boolean onClinicalNoteStatusChanged(long instanceId, String sessionId, String noticeId, int status, int controlReason) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onClinicalNoteStatusChanged(instanceId, sessionId, noticeId, status, controlReason) || handled;
        }
        return handled;
    }

    /**
     * msgId, content and time are forwarded, and a true return does not keep later listeners from
     * receiving the caption.
     */
    public boolean onClosedCaptionMessageReceived(String msgId, String content, long time) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onClosedCaptionMessageReceived(msgId, content, time) || handled;
        }
        return handled;
    }

    /**
     * contentBytes is shared, not copied, across listeners.
     */
    public boolean onCommonDisclaimerReceived(byte[] contentBytes) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onCommonDisclaimerReceived(contentBytes) || handled;
        }
        return handled;
    }

    /**
     * Same shared-array rule as the disclaimer event.
     */
    public boolean onCommonNoticeDeleted(byte[] contentBytes) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onCommonNoticeDeleted(contentBytes) || handled;
        }
        return handled;
    }

    /**
     * Only this method, onConfStatusChanged2 and onUserConfirmTosPrivacy also reach the lifecycle
     * handler.
     */
    public boolean onConfStatusChanged(int eStatus) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onConfStatusChanged(eStatus) || handled;
        }
        // Runs after all listeners, whether or not they handled the event. Its answer is ORed in,
        // so a handler returning true makes the whole call true even when every listener returned
        // false.
        if (mConfLifecycleHandler != null) {
            // mConfinstType tells the handler which instance's status changed.
            handled = mConfLifecycleHandler.dispatchOnConfStatusChanged(mConfinstType, eStatus) || handled;
        }
        return handled;
    }

    /**
     * Same two-step dispatch as onConfStatusChanged: listeners first, then the handler with cmd
     * and ret, with both answers ORed. Example: all listeners false and handler true give true.
     */
    public boolean onConfStatusChanged2(int cmd, long ret) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onConfStatusChanged2(cmd, ret) || handled;
        }
        if (mConfLifecycleHandler != null) {
            handled = mConfLifecycleHandler.dispatchOnConfStatusChanged2(mConfinstType, cmd, ret) || handled;
        }
        return handled;
    }

    /**
     * result, type and index are forwarded; true when any listener handled it.
     */
    public boolean onCustom3DAvatarAllElementsInAvatarDownloaded(boolean result, int type, int index) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onCustom3DAvatarAllElementsInAvatarDownloaded(result, type, index) || handled;
        }
        return handled;
    }

    /**
     * A single result flag is forwarded; false from every listener, or no listeners at all, gives
     * false.
     */
    public boolean onCustom3DAvatarAllElementsInDefaultComponentDownloaded(boolean result) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onCustom3DAvatarAllElementsInDefaultComponentDownloaded(result) || handled;
        }
        return handled;
    }

    /**
     * Four arguments, with category last, matching the listener method's order.
     */
    public boolean onCustom3DAvatarElementDownloaded(boolean result, int type, int index, int category) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onCustom3DAvatarElementDownloaded(result, type, index, category) || handled;
        }
        return handled;
    }

    /**
     * Unlike the element event above, this thumbnail event carries no result flag, only type,
     * index and category.
     */
    public boolean onCustom3DAvatarElementThumbDownloaded(int type, int index, int category) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onCustom3DAvatarElementThumbDownloaded(type, index, category) || handled;
        }
        return handled;
    }

    /**
     * cmd and ret are both ints here, while onConfStatusChanged2 takes ret as a long.
     */
    public boolean onDeviceStatusChanged(int cmd, int ret) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onDeviceStatusChanged(cmd, ret) || handled;
        }
        return handled;
    }

    /**
     * status is forwarded unchecked.
     */
    public boolean onDownLoadTempVBStatus(int status) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onDownLoadTempVBStatus(status) || handled;
        }
        return handled;
    }

    /**
     * senderID, emojiContent and emojiType reach each listener in that order.
     */
    public boolean onEmojiReactionReceived(long senderID, String emojiContent, int emojiType) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onEmojiReactionReceived(senderID, emojiContent, emojiType) || handled;
        }
        return handled;
    }

    /**
     * The three arrays are forwarded as the same references, with no length check between them.
     */
    public boolean onEmojiReactionReceivedInWebinar(String[] emojis, int[] counts, int[] reactionCategory) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onEmojiReactionReceivedInWebinar(emojis, counts, reactionCategory) || handled;
        }
        return handled;
    }

    /**
     * Same four-argument shape as onCustom3DAvatarElementDownloaded.
     */
    public boolean onFaceMakeupDataDownloaded(boolean result, int type, int index, int category) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onFaceMakeupDataDownloaded(result, type, index, category) || handled;
        }
        return handled;
    }

    /**
     * transparency is forwarded without a range check.
     */
    public boolean onGalleryPlusTransparencyChanged(long senderId, int transparency) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onGalleryPlusTransparencyChanged(senderId, transparency) || handled;
        }
        return handled;
    }

    /**
     * wallPaperId is passed on as given, null included, since nothing here checks it.
     */
    public boolean onGalleryPlusWallpaperChanged(long senderId, String wallPaperId) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onGalleryPlusWallpaperChanged(senderId, wallPaperId) || handled;
        }
        return handled;
    }

    /**
     * state is forwarded as an int; onToggleZappFeature below takes its state the same way.
     */
    public boolean onGetPtUserZappStatus(int state) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onGetPtUserZappStatus(state) || handled;
        }
        return handled;
    }

    /**
     * Two long handles and isBound are forwarded together.
     */
    public boolean onHostBindTelNotification(long operatorHandle, long boundHandle, boolean isBound) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onHostBindTelNotification(operatorHandle, boundHandle, isBound) || handled;
        }
        return handled;
    }

    /**
     * verifyError is forwarded as an int code with the user's ID.
     */
    public boolean onIdpVerifyResult(long userID, int verifyError) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onIdpVerifyResult(userID, verifyError) || handled;
        }
        return handled;
    }

    /**
     * The array is shared among listeners, like every byte-array event here.
     */
    public boolean onIndicatorAppStatusUpdated(byte[] contentBytes) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onIndicatorAppStatusUpdated(contentBytes) || handled;
        }
        return handled;
    }

    /**
     * tabID is forwarded unchanged.
     */
    public boolean onIndicatorTabDeleted(String tabID) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onIndicatorTabDeleted(tabID) || handled;
        }
        return handled;
    }

    /**
     * contentBytes is shared among listeners and left unparsed.
     */
    public boolean onIndicatorTabReceived(byte[] contentBytes) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onIndicatorTabReceived(contentBytes) || handled;
        }
        return handled;
    }

    /**
     * externalURL is forwarded without validation; what to do with it is up to the listeners.
     */
    public boolean onJumpToExternalURL(String externalURL) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onJumpToExternalURL(externalURL) || handled;
        }
        return handled;
    }

    /**
     * The caller passes four values, and this class adds mConfinstType in front for each listener.
     */
    public boolean onKBUserEvent(int action, long userId, long uniqueUserId, int flag) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            // Adding the instance type here lets one listener registered with several callbacks
            // tell which instance the user event came from.
            handled = listener.onKBUserEvent(mConfinstType, action, userId, uniqueUserId, flag) || handled;
        }
        return handled;
    }

    /**
     * Nothing to forward; the OR of the listeners' answers is the result.
     */
    public boolean onLaunchConfParamReady() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onLaunchConfParamReady() || handled;
        }
        return handled;
    }

    /**
     * The request carries only senderID; the response below adds isAgree.
     */
    public boolean onLeaveCompanionModeReqReceived(long senderID) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onLeaveCompanionModeReqReceived(senderID) || handled;
        }
        return handled;
    }

    /**
     * isAgree and senderID are forwarded in that order.
     */
    public boolean onLeaveCompanionModeRspReceived(boolean isAgree, long senderID) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onLeaveCompanionModeRspReceived(isAgree, senderID) || handled;
        }
        return handled;
    }

    /**
     * userID and the flag are forwarded together.
     */
    public boolean onLeavingSilentModeStatusChanged(long userID, boolean isLeavingSilentMode) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onLeavingSilentModeStatusChanged(userID, isLeavingSilentMode) || handled;
        }
        return handled;
    }

    /**
     * message is one object shared by all listeners, with type forwarded alongside it.
     */
    public boolean onLiveTranscriptionClosedCaptionMessageReceived(ConfAppProtos.CCMessage message, int type) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onLiveTranscriptionClosedCaptionMessageReceived(message, type) || handled;
        }
        return handled;
    }

    /**
     * requestID and senderID are forwarded; true when any listener took the request.
     */
    public boolean onLocalRecordPermissionReqReceived(String requestID, long senderID) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onLocalRecordPermissionReqReceived(requestID, senderID) || handled;
        }
        return handled;
    }

    /**
     * A call with no arguments; every listener runs before the result is returned.
     */
    public boolean onMsgAppInit() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onMsgAppInit() || handled;
        }
        return handled;
    }

    /**
     * Same argument-free dispatch as onMsgAppInit.
     */
    public boolean onMyRosterCompleted() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onMyRosterCompleted() || handled;
        }
        return handled;
    }

    /**
     * renderInfo, eRunType and deviceID are forwarded in order.
     */
    public boolean onMyVideoDeviceRunStarted(long renderInfo, int eRunType, String deviceID) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onMyVideoDeviceRunStarted(renderInfo, eRunType, deviceID) || handled;
        }
        return handled;
    }

    /**
     * No arguments; true only if some listener returned true.
     */
    public boolean onNeedPromptBiometricDisclaimer() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onNeedPromptBiometricDisclaimer() || handled;
        }
        return handled;
    }

    /**
     * reason is forwarded as an int code.
     */
    public boolean onPTAskToLeave(int reason) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onPTAskToLeave(reason) || handled;
        }
        return handled;
    }

    /**
     * status is forwarded unchecked.
     */
    public boolean onPbxCompliantMeetingCallStatusChanged(int status) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onPbxCompliantMeetingCallStatusChanged(status) || handled;
        }
        return handled;
    }

    /**
     * contextBytes is shared across listeners.
     */
    public boolean onProctoringModeContextChanged(byte[] contextBytes) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onProctoringModeContextChanged(contextBytes) || handled;
        }
        return handled;
    }

    /**
     * agree and userID are forwarded.
     */
    public boolean onPromoteConfirmReceive(boolean agree, long userID) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onPromoteConfirmReceive(agree, userID) || handled;
        }
        return handled;
    }

    /**
     * Carries only content, unlike onClosedCaptionMessageReceived, which also has a message ID and
     * time.
     */
    public boolean onRealtimeClosedCaptionMessageReceived(String content) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onRealtimeClosedCaptionMessageReceived(content) || handled;
        }
        return handled;
    }

    /**
     * liveURL is forwarded without validation.
     */
    public boolean onReceiveLiveURL(String liveURL) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onReceiveLiveURL(liveURL) || handled;
        }
        return handled;
    }

    /**
     * The request has reqId and senderId; the response below reports isTimeOut and isDecline
     * instead, and both carry switchAction.
     */
    public boolean onReceiveSwitchClinicalNoteRequestMsg(String reqId, long senderId, int switchAction) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onReceiveSwitchClinicalNoteRequestMsg(reqId, senderId, switchAction) || handled;
        }
        return handled;
    }

    /**
     * Both flags and switchAction are forwarded as given.
     */
    public boolean onReceiveSwitchClinicalNoteResponseMsg(boolean isTimeOut, boolean isDecline, int switchAction) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onReceiveSwitchClinicalNoteResponseMsg(isTimeOut, isDecline, switchAction) || handled;
        }
        return handled;
    }

    /**
     * ctaID and the updateAction int code are forwarded; the document and speaker update events
     * use the same shape.
     */
    public boolean onRecvCTAUpdateMessage(String ctaID, int updateAction) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onRecvCTAUpdateMessage(ctaID, updateAction) || handled;
        }
        return handled;
    }

    /**
     * docID and updateAction are forwarded, as for the CTA update.
     */
    public boolean onRecvDocumentUpdateMessage(String docID, int updateAction) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onRecvDocumentUpdateMessage(docID, updateAction) || handled;
        }
        return handled;
    }

    /**
     * action and isOK are forwarded; the indication below sends sponsorUserID and action.
     */
    public boolean onRecvMoveGRConfirm(int action, boolean isOK) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onRecvMoveGRConfirm(action, isOK) || handled;
        }
        return handled;
    }

    /**
     * sponsorUserID and action reach each listener in that order.
     */
    public boolean onRecvMoveGRIndication(long sponsorUserID, int action) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onRecvMoveGRIndication(sponsorUserID, action) || handled;
        }
        return handled;
    }

    /**
     * speakerID and updateAction are forwarded, matching the other update messages.
     */
    public boolean onRecvSpeakerUpdateMessage(String speakerID, int updateAction) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onRecvSpeakerUpdateMessage(speakerID, updateAction) || handled;
        }
        return handled;
    }

    /**
     * destURL is forwarded even when success is false.
     */
    public boolean onRequestCTAUrlResult(boolean success, String destURL) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onRequestCTAUrlResult(success, destURL) || handled;
        }
        return handled;
    }

    /**
     * paramBytes is shared across listeners.
     */
    public boolean onRequestLocalLiveStreamPrivilegeReceived(byte[] paramBytes) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onRequestLocalLiveStreamPrivilegeReceived(paramBytes) || handled;
        }
        return handled;
    }

    /**
     * result is forwarded as an int.
     */
    public boolean onRequestRealNameAuthSMS(int result) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onRequestRealNameAuthSMS(result) || handled;
        }
        return handled;
    }

    /**
     * Same shape as the CTA URL result: success and destURL, with destURL passed regardless of
     * success.
     */
    public boolean onRequestResourceUrlResult(boolean success, String destURL) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onRequestResourceUrlResult(success, destURL) || handled;
        }
        return handled;
    }

    /**
     * No arguments.
     */
    public boolean onRequestUserConfirm() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onRequestUserConfirm() || handled;
        }
        return handled;
    }

    /**
     * success is forwarded; the set result below has the same shape.
     */
    public boolean onSessionBrandingAppearanceInfoResult(boolean success) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onSessionBrandingAppearanceInfoResult(success) || handled;
        }
        return handled;
    }

    /**
     * success is forwarded to every listener.
     */
    public boolean onSetSessionBrandingAppearanceResult(boolean success) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onSetSessionBrandingAppearanceResult(success) || handled;
        }
        return handled;
    }

    /**
     * No arguments; the OR over listeners is returned.
     */
    public boolean onSettingStatusChanged() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onSettingStatusChanged() || handled;
        }
        return handled;
    }

    /**
     * The three chat share events carry no arguments and dispatch identically.
     */
    public boolean onShareMeetingChatInfoChanged() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onShareMeetingChatInfoChanged() || handled;
        }
        return handled;
    }

    public boolean onShareMeetingChatStart() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onShareMeetingChatStart() || handled;
        }
        return handled;
    }

    public boolean onShareMeetingChatStop() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onShareMeetingChatStop() || handled;
        }
        return handled;
    }

    /**
     * type and sourceId are forwarded.
     */
    public boolean onShareRenderEvent(int type, long sourceId) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onShareRenderEvent(type, sourceId) || handled;
        }
        return handled;
    }

    /**
     * Both join indexes are forwarded, the former one first.
     */
    public boolean onSimuliveMasterVideoPlayerChanged(int oriJoinIndex, int nowJoinIndex) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onSimuliveMasterVideoPlayerChanged(oriJoinIndex, nowJoinIndex) || handled;
        }
        return handled;
    }

    /**
     * isAutoReply and replyText are forwarded together.
     */
    public boolean onSimuliveWebinarAutoReplyStatusChanged(boolean isAutoReply, String replyText) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onSimuliveWebinarAutoReplyStatusChanged(isAutoReply, replyText) || handled;
        }
        return handled;
    }

    /**
     * requestID and senderID are forwarded; the response below reports isTimeout and isDecline.
     */
    public boolean onStartCMRRequestReceived(String requestID, long senderID) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onStartCMRRequestReceived(requestID, senderID) || handled;
        }
        return handled;
    }

    public boolean onStartCMRRequestResponseReceived(boolean isTimeout, boolean isDecline) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onStartCMRRequestResponseReceived(isTimeout, isDecline) || handled;
        }
        return handled;
    }

    /**
     * fromUserID and isAnonymous are forwarded.
     */
    public boolean onStartLiveTranscriptRequestReceived(long fromUserID, boolean isAnonymous) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onStartLiveTranscriptRequestReceived(fromUserID, isAnonymous) || handled;
        }
        return handled;
    }

    /**
     * suspendFeatures is a long forwarded as given; nothing here reads its bits.
     */
    public boolean onSuspendMeetingReceived(long senderID, long suspendFeatures) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onSuspendMeetingReceived(senderID, suspendFeatures) || handled;
        }
        return handled;
    }

    /**
     * contentBytes is shared across listeners.
     */
    public boolean onToastStatusUpdated(byte[] contentBytes) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onToastStatusUpdated(contentBytes) || handled;
        }
        return handled;
    }

    /**
     * state is forwarded as an int.
     */
    public boolean onToggleZappFeature(int state) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onToggleZappFeature(state) || handled;
        }
        return handled;
    }

    /**
     * result is forwarded as an int.
     */
    public boolean onUpgradeThisFreeMeeting(int result) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onUpgradeThisFreeMeeting(result) || handled;
        }
        return handled;
    }

    /**
     * title and description are forwarded. Unlike onUserConfirmTosPrivacy, these confirmations
     * never reach the lifecycle handler.
     */
    public boolean onUserConfirmRecoverMeeting(String title, String description) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onUserConfirmRecoverMeeting(title, description) || handled;
        }
        return handled;
    }

    public boolean onUserConfirmStartArchive(String title, String description) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onUserConfirmStartArchive(title, description) || handled;
        }
        return handled;
    }

    /**
     * Listeners run first; then the lifecycle handler, when set, gets the same title and
     * description.
     */
    public boolean onUserConfirmTosPrivacy(String title, String description) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onUserConfirmTosPrivacy(title, description) || handled;
        }
        // Called after the listeners, but its outcome is not folded into handled, so the returned
        // value reflects only the outer listeners.
        if (mConfLifecycleHandler != null) {
            mConfLifecycleHandler.dispatchConfTosPrivacyNotification2(mConfinstType, title, description);
        }
        return handled;
    }

    /**
     * mConfinstType goes in front, as for onKBUserEvent.
     */
    public boolean onUserEvent(int action, long userId, long uniqueUserId, int flag) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onUserEvent(mConfinstType, action, userId, uniqueUserId, flag) || handled;
        }
        return handled;
    }

    /**
     * cmd, userID, userAction and isMyself follow the instance type this class adds.
     */
    public boolean onUserStatusChanged(int cmd, long userID, int userAction, boolean isMyself) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onUserStatusChanged(mConfinstType, cmd, userID, userAction, isMyself) || handled;
        }
        return handled;
    }

    /**
     * Both flags are forwarded.
     */
    public boolean onVerifyMyGuestRoleResult(boolean isSuccess, boolean isGuest) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onVerifyMyGuestRoleResult(isSuccess, isGuest) || handled;
        }
        return handled;
    }

    /**
     * All seven arguments are forwarded in order.
     */
    public boolean onVideoFECCCmd(int command, long commander, long executive, long receiver, long cameraIndex, int reason, long userInfo) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onVideoFECCCmd(command, commander, executive, receiver, cameraIndex, reason, userInfo) || handled;
        }
        return handled;
    }

    /**
     * All five arguments are forwarded in order.
     */
    public boolean onVideoFECCGroupChanged(boolean isControlled, boolean isAdded, long userID, boolean isSuccess, int error) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onVideoFECCGroupChanged(isControlled, isAdded, userID, isSuccess, error) || handled;
        }
        return handled;
    }

    /**
     * status is forwarded unchecked.
     */
    public boolean onVideoFaceAttributeStatusChanged(int status) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onVideoFaceAttributeStatusChanged(status) || handled;
        }
        return handled;
    }

    /**
     * layoutID, xmlPath, retCode and progress are forwarded in order.
     */
    public boolean onVideoLayoutDownload(String layoutID, String xmlPath, int retCode, int progress) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onVideoLayoutDownload(layoutID, xmlPath, retCode, progress) || handled;
        }
        return handled;
    }

    /**
     * type and userID are forwarded.
     */
    public boolean onVideoRenderEvent(int type, long userID) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onVideoRenderEvent(type, userID) || handled;
        }
        return handled;
    }

    /**
     * The four ints are forwarded, with no check that curPageIndex lies within totalPageNum.
     */
    public boolean onWBPageChanged(int curPageIndex, int totalPageNum, int pageOp, int pageID) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onWBPageChanged(curPageIndex, totalPageNum, pageOp, pageID) || handled;
        }
        return handled;
    }

    /**
     * No arguments.
     */
    public boolean onWebinarLiteRegRequired() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onWebinarLiteRegRequired() || handled;
        }
        return handled;
    }

    /**
     * No arguments; true only if a listener returned true.
     */
    public boolean onWebinarNeedInputScreenName() {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onWebinarNeedInputScreenName() || handled;
        }
        return handled;
    }

    /**
     * needApproval is forwarded.
     */
    public boolean onWebinarNeedRegister(boolean needApproval) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onWebinarNeedRegister(needApproval) || handled;
        }
        return handled;
    }

    /**
     * isNewSwitch is forwarded; with no listeners the result is false.
     */
    public boolean onZoomStreamingServiceSwitchChanged(boolean isNewSwitch) {
        boolean handled = false;
        for (IZmConfCallback listener : mOuterListeners) {
            handled = listener.onZoomStreamingServiceSwitchChanged(isNewSwitch) || handled;
        }
        return handled;
    }
}
