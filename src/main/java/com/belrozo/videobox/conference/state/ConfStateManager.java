/*
 * Receives conference events from native code, checking for the main thread on the user-event,
 * user-status and native-message paths. Each native message first updates shared state here, such
 * as starting or releasing the per-instance-type event caches or recording the launch reason, and
 * then goes to an optional delegate listener. User events and status changes that the delegate
 * leaves unhandled go to the cache for their instance type. Caches are created lazily by
 * getOrCreateCacheNativeEventModule, started together by initCaches, and all dropped on status
 * command 1.
 */
package com.belrozo.videobox.conference.state;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.context.CacheNativeEventModule;
import com.belrozo.videobox.conference.context.CacheRefreshListener;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.ConfEventListener;
import com.belrozo.videobox.conference.model.ConfMessageHandler;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.status.ConfStatus;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import java.util.HashSet;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.module.api.zapp.internal.IZmZappInternalConfService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;

public class ConfStateManager implements ConfEventListener {
    private static final String TAG = "ZmConfStateMgr";
    /**
     * Created eagerly, and the private constructor keeps it the only instance.
     */
    private static final ConfStateManager INSTANCE = new ConfStateManager();

    @Nullable
    private ConfEventListener delegate;

    /**
     * Filled once at construction and only exposed through getPassThroughCmds; nothing in this
     * class reads it.
     */
    private final HashSet<Integer> passThroughCmds = new HashSet<>();

    /**
     * One cache module per conference instance type, keyed by the type number; entries are added
     * lazily or by initCaches, and all are removed by releaseCaches.
     */
    private final SparseArray<CacheNativeEventModule> contextsByInstType = new SparseArray<>();

    @NonNull
    private final CacheRefreshListener cacheListener = new CacheRefreshListener() {

        // Refreshes only an existing module; a refresh for a type with no cache is dropped rather
        // than creating one.
        @Override
        public void onCacheRefresh(int instType) {
            CacheNativeEventModule context = contextsByInstType.get(instType);
            if (context != null) {
                context.onCacheRefresh(instType);
            }
        }

    };

    private ConfStateManager() {
        passThroughCmds.add(2);
        passThroughCmds.add(0);
        passThroughCmds.add(1);
        passThroughCmds.add(8);
        passThroughCmds.add(45);
        passThroughCmds.add(121);
        passThroughCmds.add(163);
        passThroughCmds.add(164);
        passThroughCmds.add(311);
        passThroughCmds.add(165);
        passThroughCmds.add(266);
        passThroughCmds.add(198);
        passThroughCmds.add(211);
    }

    public static ConfStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ensures a cache exists for type 1, then calls start on every module in the map, including
     * ones created earlier by getOrCreateCacheNativeEventModule.
     */
    private void initCaches() {
        Logger2.debug(TAG, "startCache");
        // inst type 1 is always cached
        CacheNativeEventModule listener = contextsByInstType.get(
                1, null);
        if (listener == null) {
            listener = new CacheNativeEventModule(1);
            contextsByInstType.put(1,
                    listener);
        }

        int cacheListeners = contextsByInstType.size();
        for (int index = 0; index < cacheListeners; index++) {
            CacheNativeEventModule cacheListener = contextsByInstType
                    .valueAt(index);
            if (cacheListener != null) {
                cacheListener.start();
            }
        }
    }

    /**
     * Stops every module before clearing the map, so a later event for any type builds and starts
     * a fresh module.
     */
    private void releaseCaches() {
        int count = contextsByInstType.size();
        for (int i = 0; i < count; i++) {
            CacheNativeEventModule listener = contextsByInstType.valueAt(i);
            if (listener != null) {
                listener.stop();
            }
        }
        contextsByInstType.clear();
    }

    /**
     * The delegate is read at each call, so replacing it changes how events and forwarded messages
     * are handled from then on.
     */
    public void setDelegate(final ConfEventListener delegate) {
        this.delegate = delegate;
    }

    @NonNull
    public CacheRefreshListener getCacheListener() {
        return cacheListener;
    }

    /**
     * Returns the live set rather than a copy, so changes made by one caller are seen by every
     * other holder.
     */
    public HashSet<Integer> getPassThroughCmds() {
        return passThroughCmds;
    }

    @Override
    public boolean onUserEvent(int confInstType, int eventType, long userId, long uuid, int flag) {
        Logger2.info(TAG, "onUserEvent, instType=%d, eventType=%d, userId=%d, uuid=%d, flag=%d", confInstType, eventType, userId, uuid, flag);
        // Events must arrive on the main thread, because SparseArray is not thread-safe and the
        // delegate is read without locking.
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("onUserEvent is not called from main thread");
        }

        if (delegate == null) {
            return true;
        }

        // The delegate gets the first chance; only when it returns false does the event go to the
        // cache for confInstType, which is created and started if absent.
        if (delegate.onUserEvent(confInstType, eventType, userId, uuid, flag)) {
            return true;
        }

        CacheNativeEventModule context = this.getOrCreateCacheNativeEventModule(confInstType);

        boolean isUserEvent = context.onUserEvent(eventType, userId, uuid, flag);
        return isUserEvent;

    }

    @Override
    public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int flag, boolean noUnmuteConfirm) {
        Logger2.info(TAG, "onUserStatusChanged, cmd=%d, userId=%d", cmd, userId);
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("onUserStatusChanged is not called from main thread");
        }
        // The Zapp conference service hears every status change, even when no delegate is set or
        // the delegate handles it.
        IZmZappConfService confService = ServiceBridge.getInstance().getService(IZmZappConfService.class);
        if (confService != null) {
            confService.onUserStatusChanged(confInstType, cmd, userId, flag, noUnmuteConfirm);
        }

        if (delegate == null) {
            return true;
        }

        // first hook chain
        if (delegate.onUserStatusChanged(confInstType, cmd, userId, flag, noUnmuteConfirm)) {
            return true;
        }

        // The order is delegate, then cache, then the delegate's message handler; the handler sees
        // only changes that neither earlier step took, and the method returns true in every case.
        CacheNativeEventModule context = this.getOrCreateCacheNativeEventModule(confInstType);
        boolean isHandled = context.onUserStatusChanged(cmd, userId);
        if (isHandled) {
           return true;
        }
        delegate.getMessageHandler().onUserStatusChanged(confInstType, cmd, userId, flag);
        Logger2.info(TAG, "onUserStatusChanged end");
        return true;
    }

    /** The conference's state flags, as ConfInstMgr keeps them. */
    public ConfStatus getConfState() {
        return ConfInstMgr.getInstance().getConfState();
    }

    @NonNull
    @Override
    public ConfMessageHandler getMessageHandler() {
        // Returns the forwarder field below, which is set when the object is built, so callers
        // never get null, even before a delegate is set.
        return messageForwarder;
    }

    @SuppressLint({ "WrongConstant" })
    @Override
    public boolean onSourceEvent(@Nullable String srcId, int srcType, boolean bannerVisible,
                     @Nullable String srcMimeType, long width,
                     @Nullable String extras, long convOpt1,
                     @Nullable String convOpt2, @Nullable String convOpt3,
                     long convOpt4) {
        // The source type doubles as the instance-type key; unlike the other events, this path
        // neither checks the thread nor consults the delegate.
        CacheNativeEventModule context = this.getOrCreateCacheNativeEventModule(srcType);
        return context.onSourceEvent(srcId, bannerVisible, srcMimeType, width, extras, convOpt1, convOpt2, convOpt3, convOpt4);
    }

    @Override
    public <T> boolean onConfNativeMsg(@NonNull ConfNativeMessage<T> msg) {
        Logger2.debug(TAG, "onConfNativeMsg, msg=%s", msg.toString());
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("onConfNativeMsg is not called from main thread");
        }

        // State handling runs before the delegate check, so caches start and stop even when no
        // delegate is set.
        handleNativeMsgState(msg);

        if (delegate == null) {
            return true;
        }

        return delegate.onConfNativeMsg(msg);
    }

    /**
     * Acts on only three command types, and only when the payload has the expected class; a
     * CONF_CMD_STATUS_CHANGED message whose payload is not ConfStatusData is ignored.
     */
    public <T> void handleNativeMsgState(@NonNull ConfNativeMessage<T> msg) {
        T msgData = msg.getPayload();
        ZmConfNativeMsgType type = msg.getMessageData().getCmd();
        if (type == ZmConfNativeMsgType.CONF_CMD_STATUS_CHANGED) {
            if (msgData instanceof ConfStatusData) {
                handleConfStatus(msg.getMessageData().getInstType(), (ConfStatusData) msgData);
            }
        } else if (type == ZmConfNativeMsgType.CONF_STATUS_CHANGED) {
            if (msgData instanceof Integer) {
                handleFeatureToggle(msg.getMessageData().getInstType(), (Integer) msgData);
            }
        } else if (type == ZmConfNativeMsgType.SETTING_STATUS_CHANGED) {
            MeetingCommonUtils.refreshVideoEffectsTips();
        }

    }

    private void handleConfStatus(int confInstType, @NonNull ConfStatusData confStatusData) {
        int confStatusCmd = confStatusData.getCmd();
        // Status 8 first tells the meeting service and then starts the caches; status 0 stores the
        // default context's launch reason in shared storage; status 1 releases every cache; any
        // other command changes nothing here.
        if (confStatusCmd == 8) {
            IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
            if (meetingService != null) {
                meetingService.sendConfReadyToPt();
            }
            initCaches();
        } else if (confStatusCmd == 0) {
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext != null) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setLaunchReason(defaultConfContext.getWillLaunchReason());
            }
        }  else if (confStatusCmd == 1) {
            releaseCaches();
        }
    }

    private void handleFeatureToggle(int confInstType, int statusType) {
        // Status types 14 and 15 both notify the Zapp internal service when Zapp is enabled and
        // the service exists, then start the caches; initCaches reuses modules already in the map.
        if (statusType == 15 || statusType == 14) {
            if (ConfHelper2.isZappEnabled()) {
                IZmZappInternalService zappInternalService = (IZmZappInternalConfService) ServiceBridge.getInstance().getService(IZmZappInternalConfService.class);
                if (zappInternalService != null) {
                    zappInternalService.onToggleFeature(1, true);
                }
            }
            initCaches();
        }
    }

    @NonNull
    private final ConfMessageHandler messageForwarder = new ConfMessageHandler() {

        @Override
        public boolean isActive() {
            if (delegate == null) {
                return false;
            }
            return delegate.getMessageHandler().isActive();
        }

        @Override
        public <T> boolean handleConfUICmd(@Nullable ConfUICommand<T> uiCommand) {
            if (delegate == null) {
                return false;
            }
            return delegate.getMessageHandler().handleConfUICmd(uiCommand);
        }

        @Override
        public <T> boolean handleConfNativeMsg(@NonNull ConfNativeMessage<T> msg) {
            if (delegate == null) {
                return false;
            }
            return delegate.getMessageHandler().handleConfNativeMsg(msg);
        }

        @Override
        public boolean onChatMessagesReceived(int confInstType, boolean isMyMsg, @NonNull List<ChatMessage> msgList) {
            if (delegate == null) {
                return false;
            }
            return delegate.getMessageHandler().onChatMessagesReceived(confInstType, isMyMsg, msgList);
        }

        @Override
        public boolean onUserEvents(int confInstType, boolean isMyMsg, int eventType, @NonNull List<ZmConfUserEventInfo> list) {
            if (delegate == null) {
                return false;
            }
            return delegate.getMessageHandler().onUserEvents(confInstType, isMyMsg, eventType, list);
        }

        @Override
        public boolean onUsersStatusChanged(int confInstType, boolean isMyMsg, int cmd, @NonNull List<Long> list) {
            if (delegate == null) {
                return false;
            }
            return delegate.getMessageHandler().onUsersStatusChanged(confInstType, isMyMsg, cmd, list);
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int param) {
            if (delegate == null) {
                return false;
            }
            return delegate.getMessageHandler().onUserStatusChanged(confInstType, cmd, userId, param);
        }

    };

    @NonNull
    public CacheNativeEventModule getOrCreateCacheNativeEventModule(int instType) {
        CacheNativeEventModule context = contextsByInstType.get(instType, null);
        if (context == null) {
            context = new CacheNativeEventModule(instType);
            contextsByInstType.put(instType, context);
            context.start();
            Logger2.debug(TAG, "getOrCreateCacheNativeEventModule instType=%d", instType);
        }
        return context;
    }
}
