/*
 * Implements the in-meeting live-stream controls: the public start, stop, request and query
 * methods forward to ZoomMeetingSDKLiveStreamHelper and turn its int result into a
 * MobileRTCSDKError. The constructor registers two listeners, one with SDKConfUIEventHandler and
 * one with SDKCustomEventHandler, which translate conference and custom events into calls on the
 * InMeetingLiveStreamListener objects held in the ListenerRegistry. Two pieces of state are shared
 * across these paths. pendingReqId links a raw-stream request to its later privilege result.
 * rawLiveStreamInfos is a per-user cache that getRawLivingInfoList rebuilds, conference event 1
 * clears, and user-left events consult. Most callbacks are posted to a main-looper Handler, so
 * listeners run on the main thread.
 */
package us.zoom.internal.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.RTCConference;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.eventtrack.RequestRawLiveStreamPrivilegeHandlerBridge;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.ReqLocalLiveStreamResult;
import us.zoom.internal.jni.bean.ReqRawLiveStreamPrivilegeParam;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLiveStreamHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.sdk.InMeetingLiveStreamController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.RawLiveStreamInfo;

public class InMeetingLiveStreamControllerImpl implements InMeetingLiveStreamController {
    private static final String TAG = "InMeetingLiveStreamControllerImpl";
    /**
     * Request id from the last successful requestRawLiveStreaming; "" means none pending. It is
     * cleared by a matching privilege result, by a result without param, or by status 104 for the
     * local user.
     */
    private String pendingReqId = "";
    /**
     * Bound to the main looper; posting through it moves listener callbacks onto the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by user id and rebuilt on each getRawLivingInfoList call; onUserLeftEvent uses it to
     * tell whether a departing user affects the raw-stream list.
     */
    private Map<Long, RawLiveStreamInfo> rawLiveStreamInfos = new HashMap<>();
    private SDKCustomEventHandler.ISDKCustomEventHandlerListener customEventListener = new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {
        @Override
        public void onConfCmdRawLiveStreamStatusChangeNotification() {
            notifyRawLivingInfoChanged();
        }

        @Override
        public void onLiveStreamReminderStatusChanged(boolean success, boolean enable) {
            // This callback and onUserThresholdReachedForLiveStream call listeners on the calling
            // thread without posting; success picks the status callback and failure the failure
            // callback.
            ZmMarker[] listeners = InMeetingLiveStreamControllerImpl.this.listeners.getAll();
            if (listeners != null) {
                for (ZmMarker listener : listeners) {
                    InMeetingLiveStreamListener modulelistener = (InMeetingLiveStreamListener) listener;
                    if (success) {
                        modulelistener.onLiveStreamReminderStatusChanged(enable);
                    } else {
                        modulelistener.onLiveStreamReminderStatusChangeFailed();
                    }
                }
            }
        }

        @Override
        public void onRequestRawLiveStreamPrivilegeNotification(ReqRawLiveStreamPrivilegeParam param) {
            // Posted so the handler bridge is built and handed to listeners on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyRawLiveStreamPrivilegeRequested(param);
                }
            });
        }

        @Override
        public void onUserThresholdReachedForLiveStream(int threshold) {
            ZmMarker[] listeners = InMeetingLiveStreamControllerImpl.this.listeners.getAll();
            if (listeners != null) {
                for (ZmMarker listener : listeners) {
                    InMeetingLiveStreamListener modulelistener = (InMeetingLiveStreamListener) listener;
                    modulelistener.onUserThresholdReachedForLiveStream(threshold);
                }
            }
        }
    };
    private SDKConfUIEventHandler.ISDKConfUIListener confUIListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public boolean onConfStatusChanged2(int event, long param) {
            // notifyLiveStreamStatus always returns true, so this listener always reports the
            // event as handled.
            return notifyLiveStreamStatus(event, param);
        }

        @Override
        public void onRequestLocalLiveStreamPrivilegeResult(ReqLocalLiveStreamResult result) {
            // A timeout takes precedence. A denial is reported only if it matches the pending
            // request id. Grants are not reported here; they arrive through user status 104.
            // pendingReqId is cleared only when the result matches it, so a repeated result for
            // the same id is ignored and a late result for an older request keeps the newer id.
            if (result.isTimeOut) {
                notifyRawLiveStreamPrivilegeRequestTimeout();
            } else if (!result.isGrant && pendingReqId.equals(result.param.reqId)) {
                notifyRawLiveStreamPrivilegeChanged(result.isGrant);
            }
            if (result.param == null || pendingReqId.equals(result.param.reqId)) {
                pendingReqId = "";
            }
        }

        @Override
        public boolean onUserLeftEvent(List<Long> lstLeftUser) {
            // One notification is enough: the posted task calls getRawLivingInfoList, which clears
            // and rebuilds the whole cache, so later users in the list are dropped then as well.
            for (Long userId : lstLeftUser) {
                RawLiveStreamInfo liveStreamInfo = rawLiveStreamInfos.remove(userId);
                if (liveStreamInfo != null) {
                    notifyRawLivingInfoChanged();
                    break;
                }
            }
            return true;
        }

        @Override
        public boolean onUserStatusChanged(final int status, final long userId, int type) {
            // Only statuses 104 (privilege change) and 105 (raw-stream list change) are handled
            // here, on the main thread; the super result is returned unchanged for every status.
            if (status == 104 || status == 105) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleUserStatusChanged(status, userId);
                    }
                });
            }
            return super.onUserStatusChanged(status, userId, type);
        }
    };
    private ListenerRegistry listeners = new ListenerRegistry();

    public InMeetingLiveStreamControllerImpl() {
        SDKConfUIEventHandler.getInstance().addListener(confUIListener);
        SDKCustomEventHandler.getInstance().addListener(customEventListener);
    }

    private void notifyRawLiveStreamPrivilegeRequested(ReqRawLiveStreamPrivilegeParam param) {
        // While callbacks are blocked the request is dropped, not deferred.
        if (MeetingStateHelper.isCallbackBlocked()) {
            return;
        }
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            // One bridge object, carrying the request's id, user, URL and name, is shared by all
            // listeners for this request.
            RequestRawLiveStreamPrivilegeHandlerBridge handler = new RequestRawLiveStreamPrivilegeHandlerBridge(param.reqId,
                    param.userId, param.userName, param.reqURL, param.reqName);
            for (ZmMarker listener : listeners) {
                InMeetingLiveStreamListener modulelistener = (InMeetingLiveStreamListener) listener;
                modulelistener.onRequestRawLiveStreamPrivilegeRequested(handler);
            }
        }
    }

    private boolean notifyLiveStreamStatus(int event, long param) {
        ZmMarker[] listeners = this.listeners.getAll();
        // Event 1 clears the raw-stream cache before dispatch, even when no listener is
        // registered.
        if (event == 1) {
            clearRawLivingInfos();
        }
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                InMeetingLiveStreamListener modulelistener = (InMeetingLiveStreamListener) listener;
                // Event 54 with param 1 reports StartSucceed. With any other param it reports
                // Connecting if the conference status says the stream is connecting, else Stop.
                // Event 57 reports StartFailedOrEnded, event 56 reports StartTimeout, and every
                // other event is ignored.
                switch (event) {
                    case 54: {
                        if (param == 1) {
                            modulelistener.onLiveStreamStatusChange(MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartSucceed);
                        } else {
                            SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
                            if (status != null && status.isLiveStreamConnecting()) {
                                modulelistener.onLiveStreamStatusChange(MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_Connecting);
                            } else {
                                modulelistener.onLiveStreamStatusChange(MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_Stop);
                            }
                        }
                    }
                    break;
                    case 57:
                        modulelistener.onLiveStreamStatusChange(MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartFailedOrEnded);
                        break;
                    case 56:
                        modulelistener.onLiveStreamStatusChange(MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartTimeout);
                        break;
                }
            }
        }
        return true;
    }

    private void notifyRawLivingInfoChanged() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ZmMarker[] listeners = InMeetingLiveStreamControllerImpl.this.listeners.getAll();
                if (listeners != null) {
                    // Fetched once per notification and passed as the same list to every listener;
                    // the fetch also refreshes the per-user cache.
                    List<RawLiveStreamInfo> infos = getRawLivingInfoList();
                    for (ZmMarker listener : listeners) {
                        InMeetingLiveStreamListener modulelistener = (InMeetingLiveStreamListener) listener;
                        modulelistener.onUserRawLiveStreamingStatusChanged(infos);
                    }
                }
            }
        });
    }

    @Override
    public void addListener(InMeetingLiveStreamListener inMeetingLiveStreamListener) {
        listeners.add(inMeetingLiveStreamListener);
    }

    @Override
    public boolean canEnableLiveStreamReminder() {
        return ZoomMeetingSDKLiveStreamHelper.getInstance().canEnableLiveStreamReminder();
    }

    @Override
    public MobileRTCSDKError canStartRawLiveStream() {
        int ret = ZoomMeetingSDKLiveStreamHelper.getInstance().canStartRawLiveStream();
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(TAG, "canStartRawLiveStream error: " + ret);
        }

        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError enableLiveStreamReminder(boolean enabled) {
        int ret = ZoomMeetingSDKLiveStreamHelper.getInstance().enableLiveStreamReminder(enabled);
        return SdkErrorHelper.toSdkError(ret, "enableLiveStreamReminder");
    }

    @Override
    public LiveStreamChannel getCurrentLiveStreamChannel() {
        // Returns null unless the app is in a meeting and both the conference context and the
        // conference status are available.
        if (!MeetingStateHelper.isInMeeting()) {
            return null;
        }
        CmmConfContext confContext = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        if (confContext == null) {
            return null;
        }
        SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
        if (status == null) {
            return null;
        }

        String key = ZoomMeetingSDKLiveStreamHelper.getInstance().getCurrentLiveStreamKey();
        // The URL stays "" when there is no current key, so a channel is still returned with an
        // empty key and URL.
        String url = "";
        if (!TextUtils.isEmpty(key)) {
            url = confContext.getLiveUrlByKey(key);
        }
        String name = ZoomMeetingSDKLiveStreamHelper.getInstance().getCurrentLiveStreamName();
        return new LiveStreamChannel(key, url, name);
    }

    @Override
    public List<LiveStreamChannel> getLiveStreamChannels() {
        if (!MeetingStateHelper.isInMeeting()) {
            return null;
        }
        List<LiveStreamChannel> streamChannels = new ArrayList<>();
        CmmConfContext confContext = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        if (confContext == null) {
            return null;
        }
        SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
        if (status == null) {
            return null;
        }
        // Channels with an empty key, or with a null or empty URL, are skipped, so the result can
        // be shorter than count. A count of 0 yields an empty list, not null.
        int count = status.getLiveChannelsCount();
        for (int i = 0; i < count; i++) {
            String key = ZoomMeetingSDKLiveStreamHelper.getInstance().getLiveStreamKey(i);
            String name = ZoomMeetingSDKLiveStreamHelper.getInstance().getLiveStreamName(i);
            if (key.length() > 0) {
                String url = confContext.getLiveUrlByKey(key);
                if (url != null && url.length() > 0) {
                    streamChannels.add(new LiveStreamChannel(key, url, name));
                }
            }
        }
        return streamChannels;
    }

    @Override
    public List<Long> getRawLiveStreamPrivilegeUserList() {
        return ZoomMeetingSDKLiveStreamHelper.getInstance().getRawLiveStreamPrivilegeUserList();
    }

    @Override
    public List<RawLiveStreamInfo> getRawLivingInfoList() {
        // Besides returning the list, this clears and repopulates the per-user cache; when the
        // helper returns null, the cache ends up empty and null is returned.
        List<RawLiveStreamInfo> infoList = ZoomMeetingSDKLiveStreamHelper.getInstance().getRawLivingInfoList();
        rawLiveStreamInfos.clear();
        if (infoList != null) {
            for (RawLiveStreamInfo info : infoList) {
                rawLiveStreamInfos.put(info.getUserId(), info);
            }
        }

        return infoList;
    }

    @Override
    public boolean isLiveStreamReminderEnabled() {
        return ZoomMeetingSDKLiveStreamHelper.getInstance().isLiveStreamReminderEnabled();
    }

    @Override
    public boolean isRawLiveStreamSupported() {
        return ZoomMeetingSDKLiveStreamHelper.getInstance().isRawLiveStreamSupported();
    }

    @Override
    public void removeListener(InMeetingLiveStreamListener inMeetingLiveStreamListener) {
        listeners.remove(inMeetingLiveStreamListener);
    }

    @Override
    public MobileRTCSDKError removeRawLiveStreamPrivilege(long userId) {
        int ret = ZoomMeetingSDKLiveStreamHelper.getInstance().setRawLiveStreamPrivilege(userId, false);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(TAG, "removeRawLiveStreamPrivilege error: " + ret);
        }

        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError requestRawLiveStream(String streamUrl) {
        // Same as requestRawLiveStreaming with an empty name.
        return requestRawLiveStreaming(streamUrl, "");
    }

    @Override
    public MobileRTCSDKError requestRawLiveStreaming(String streamUrl, String name) {
        // URLs are checked only for an http: or https: prefix; anything else fails before the
        // helper is called.
        if (!isHttpUrl(streamUrl)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        // One-element array used as an out parameter that the helper fills with the new request
        // id.
        String[] reqId = new String[1];
        int ret = ZoomMeetingSDKLiveStreamHelper.getInstance().requestRawLiveStreaming(streamUrl, reqId, name);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(TAG, "requestRawLiveStream error: " + ret);
        } else {
            // Only a successful request replaces pendingReqId, so a failed retry keeps the earlier
            // id pending.
            pendingReqId = reqId[0];
            Logger2.log(TAG, "requestRawLiveStream success reqId: " + reqId[0]);
        }

        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError startLiveStreamWithStreamingURL(String streamUrl, String streamName, String streamKey) {
       // All three arguments must be non-empty, or the call fails without reaching the helper.
       if(TextUtils.isEmpty(streamKey)||TextUtils.isEmpty(streamName)|| TextUtils.isEmpty(streamUrl)){
           return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
       }

        int ret = ZoomMeetingSDKLiveStreamHelper.getInstance().startLiveStreamWithStreamingURL(streamUrl,streamName,streamKey);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(TAG, "startLiveStreamWithStreamingURL error: " + ret);
        }

        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError startRawLiveStream(String streamUrl) {
        return startRawLiveStreaming(streamUrl, "");
    }

    @Override
    public MobileRTCSDKError startRawLiveStreaming(String streamUrl, String name) {
        if (!isHttpUrl(streamUrl)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        int ret = ZoomMeetingSDKLiveStreamHelper.getInstance().startRawLiveStreaming(streamUrl, name);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(TAG, "startRawLiveStream error: " + ret);
        }

        // The meeting video side is told the raw stream started only when the helper returns
        // exactly 0.
        if(ret==0) {
            RTCConference rtcConference = RTCConference.getInstance();
            if (null != rtcConference) {
                rtcConference.getMeetingVideo().onRawLiveStreamStarted();
            }
        }

        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError stopLiveStream() {
        int ret = ZoomMeetingSDKLiveStreamHelper.getInstance().stopLiveStream();
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(TAG, "stopLiveStream error: " + ret);
        }

        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError stopRawLiveStream() {
        int ret = ZoomMeetingSDKLiveStreamHelper.getInstance().stopRawLiveStream();
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(TAG, "stopRawLiveStream error: " + ret);
        }

        // The meeting video side is told the raw stream stopped only when the helper returns
        // exactly 0.
        if(ret==0) {
            RTCConference rtcConference = RTCConference.getInstance();
            if (null != rtcConference) {
                rtcConference.getMeetingVideo().onRawLiveStreamStopped();
            }
        }

        return SdkErrorHelper.toSdkError(ret);
    }

    /**
     * Called on conference event 1 so the cache does not keep users from an earlier state.
     */
    private void clearRawLivingInfos() {
        rawLiveStreamInfos.clear();
    }

    private void notifyRawLiveStreamPrivilegeChanged(final boolean status) {
        if (MeetingStateHelper.isCallbackBlocked()) {
            return;
        }

        // Posted to the main thread; the listener set is read when the task runs, not when it is
        // posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ZmMarker[] listeners = InMeetingLiveStreamControllerImpl.this.listeners.getAll();
                if (listeners != null) {
                    for (ZmMarker listener : listeners) {
                        InMeetingLiveStreamListener modulelistener = (InMeetingLiveStreamListener) listener;
                        modulelistener.onRawLiveStreamPrivilegeChanged(status);
                    }
                }
            }
        });
    }

    /**
     * Called only from handleUserStatusChanged, which already runs on the main thread, so
     * listeners are called directly.
     */
    private void notifyUserRawLiveStreamPrivilegeChanged(long userId, boolean hasPrivilege) {
        if (MeetingStateHelper.isCallbackBlocked()) {
            return;
        }
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                InMeetingLiveStreamListener modulelistener = (InMeetingLiveStreamListener) listener;
                modulelistener.onUserRawLiveStreamPrivilegeChanged(userId, hasPrivilege);
            }
        }
    }

    private void handleUserStatusChanged(int event, long userId) {
        switch (event) {
            // Status 105 re-fetches and broadcasts the raw-stream list. Status 104 is a privilege
            // change: for the local user it clears pendingReqId and reports the user's current
            // privilege, which is how grants reach listeners. For another user it is reported only
            // when the local user is host or co-host.
            case 105:
                notifyRawLivingInfoChanged();
                break;
            case 104:
                CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
                // The user may already be gone by the time the posted task runs; the event is then
                // ignored.
                if (user == null) {
                    return;
                }
                if (ZoomMeetingSDKParticipantHelper.isMyself(user.getNodeId())) {
                    pendingReqId = "";
                    notifyRawLiveStreamPrivilegeChanged(user.hasLocalLiveStreamPrivilege());
                } else if (MeetingStateHelper.isHostOrCoHost()) {
                    notifyUserRawLiveStreamPrivilegeChanged(userId, user.hasLocalLiveStreamPrivilege());
                }
                break;
        }
    }

    private void notifyRawLiveStreamPrivilegeRequestTimeout() {
        if (MeetingStateHelper.isCallbackBlocked()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                ZmMarker[] listeners = InMeetingLiveStreamControllerImpl.this.listeners.getAll();
                if (listeners != null) {
                    for (ZmMarker listener : listeners) {
                        InMeetingLiveStreamListener modulelistener = (InMeetingLiveStreamListener) listener;
                        modulelistener.onRawLiveStreamPrivilegeRequestTimeout();
                    }
                }
            }
        });
    }

    private boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int startIndex = 6;
        if (url.length()<7) return false;
        try {
            String head = url.substring(0, startIndex).toLowerCase();
            return head.startsWith("http:") || head.startsWith("https:");
        } catch (Exception e) {
            return false;
        }
    }
}
