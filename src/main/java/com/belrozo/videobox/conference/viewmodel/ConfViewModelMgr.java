/*
 * Process-wide singleton that fans conference events out to string-keyed UiCommandHandler
 * instances and resolves activity-level ViewModels. Each event method returns false at once when
 * no handler is registered, and otherwise calls every handler. Chat, user-event and users-status
 * events then report true regardless of handler results, while single-user status and UI commands
 * report true only if at least one handler did. Native messages are mapped to a ZmConfUICmdType
 * and sent through sendUICommand. Handlers must be added and removed on the main thread, and
 * ViewModel lookup relies on the class map the meeting service fills at construction.
 */
package com.belrozo.videobox.conference.viewmodel;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.context.ConfCommandMap;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.ConfEventListener;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.handler.UiCommandHandler;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataListener;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.viewmodel.BaseViewModelMgr;
import us.zoom.libtools.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.meeting.IZmMeetingService;

public class ConfViewModelMgr extends BaseViewModelMgr implements ConfEventListener {
    /**
     * Maps activity classes to their ViewModel classes; it is filled once in the constructor and
     * only read afterwards.
     */
    private final HashMap<Class<? extends FragmentActivity>, Class<? extends ViewModel>> viewModelMap;
    /**
     * Created eagerly when the class is initialised, so the meeting service lookup in the
     * constructor runs at that moment.
     */
    private static ConfViewModelMgr INSTANCE = new ConfViewModelMgr();

    private ConfViewModelMgr() {
        super();
        this.viewModelMap = new HashMap<>();
        // If the service is absent, the map stays empty and both ViewModel getters return null for
        // every activity.
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService != null) {
            meetingService.initConfActivityViewModel(viewModelMap);
        } else {
            ThrowUtils.throwNullPointer("ZmConfViewModelMgr init failed");
        }
    }

    /**
     * Concurrent map keyed by caller-chosen strings; a put with an existing key replaces that
     * key's handler.
     */
    private ConcurrentHashMap<String, UiCommandHandler> confUINativeEvents = new ConcurrentHashMap<>();
    /**
     * A plain HashSet: a listener added twice is kept once, and unlike the handler map it is not a
     * concurrent collection.
     */
    private HashSet<ConfLiveDataListener> liveDataListeners = new HashSet<>();
    private boolean initialized = true;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that initialises
     * this class.
     */
    private Handler handler = new Handler();

    public static ConfViewModelMgr getInstance() {
        return INSTANCE;
    }


    public void addLiveDataListener(ConfLiveDataListener listener) {
        liveDataListeners.add(listener);
    }

    public synchronized void releaseConfResource() {
        // The release check runs later on that handler's thread, not within the caller's call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
                if (meetingService != null) {
                    meetingService.checkReleaseConfResource();
                }
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public boolean hasConfUINativeEvents() {
        return !confUINativeEvents.isEmpty();
    }

    @Override
    protected String getTag() {
        return "ZmConfViewModelMgr";
    }

    @Override
    public boolean onChatMessagesReceived(int instType, boolean isLargeGroup,
            List<ChatMessage> chatMessages) {
        if (confUINativeEvents.isEmpty()) {
            Logger2.info(getTag(), "onChatMessagesReceived is not call because mConfUINativeEvents is empty");
            return false;
        }
        // values() is a live view of the map, so this second check sees removals made after the
        // first.
        Collection<UiCommandHandler> handlers = confUINativeEvents.values();
        if (handlers.isEmpty()) {
            return false;
        }
        for (UiCommandHandler eventListener : handlers) {
            eventListener.onChatMessagesReceived(instType, isLargeGroup, chatMessages);
        }
        return true;
    }

    @Override
    public boolean onUserEvents(int instType, boolean isLargeGroup, int userEvent, List<ZmConfUserEventInfo> eventInfoList) {
        if(confUINativeEvents.isEmpty()){
            Logger2.info(getTag(),"onUserEvents is not call because mConfUINativeEvents is empty");
            return false;
        }
        Collection<UiCommandHandler> handlers = confUINativeEvents.values();
        if(handlers.isEmpty()){
            return false;
        }
        for (UiCommandHandler eventListener : handlers) {
            eventListener.onUserEvents(instType,isLargeGroup,userEvent,eventInfoList);
        }
        return true;
    }

    @Override
    public boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
        if(confUINativeEvents.isEmpty()){
            Logger2.info(getTag(),"onUserStatusChanged is not call because mConfUINativeEvents is empty");
            return false;
        }
        Logger2.info(getTag(),"start onUserStatusChanged cmd =%d userId=%d userAction=%d",cmd,userId,userAction);
        Collection<UiCommandHandler> handlers = confUINativeEvents.values();
        if(handlers.isEmpty()){
            return false;
        }

        // For cmd 48, 43 or 44, a NEW_EMOJI_REACTION_RECEIVED command carrying instType and userId
        // goes to all handlers first. The raw status change is still forwarded afterwards.
        if (cmd == 48 || cmd == 43 || cmd == 44) {
            ConfUICmdData uiData = new ConfUICmdData(instType,ZmConfUICmdType.NEW_EMOJI_REACTION_RECEIVED);
            ConfCmdData cmdData = new ConfCmdData(instType, userId);
            ConfUICommand cmdWrapper = new ConfUICommand(uiData, cmdData);
            sendUICommand(cmdWrapper);
        }

        boolean ret = false;
        // Every handler is called even after one returns true; e.g. results false, true, false
        // give true.
        for (UiCommandHandler eventListener : handlers) {
            if (eventListener.onUserStatusChanged(instType,cmd,userId,userAction)) {
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int cmd, List<Long> userIds) {
        if(confUINativeEvents.isEmpty()){
            Logger2.info(getTag(),"onUsersStatusChanged is not call because mConfUINativeEvents is empty");
            return false;
        }
        Logger2.info(getTag(),"start onUsersStatusChanged instType =%d isLargeGroup=%b userCmd=%d",instType,isLargeGroup,cmd);
        Collection<UiCommandHandler> handlers = confUINativeEvents.values();
        if(handlers.isEmpty()){
            return false;
        }
        for (UiCommandHandler eventListener : handlers) {
            eventListener.onUsersStatusChanged(instType, isLargeGroup, cmd, userIds);
        }
        return true;
    }

    /**
     * Null entries in the set are skipped.
     */
    public void notifyLiveDataListeners() {
        for (ConfLiveDataListener listener : liveDataListeners) {
            if (listener != null) {
                listener.notifyChanged();
            }
        }
    }

    public void removeConfUINativeEvent(String key) {
        Logger2.debug(getTag(),"removeConfUINativeEvent key=%s",key);
        // Off the main thread, throwIllegalThreadState reports the call; if that returns, the
        // removal still happens.
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("removeConfUINativeEvent");
        }
        confUINativeEvents.remove(key);
    }

    /**
     * With destroyAll, each non-null listener gets release(true) before the set is emptied;
     * otherwise listeners are dropped without release.
     */
    public void clearLiveDataListeners(boolean destroyAll) {
        if (destroyAll) {
            for (ConfLiveDataListener listener : liveDataListeners) {
                if (listener != null) {
                    listener.release(true);
                }
            }
        }
        liveDataListeners.clear();
    }

    /**
     * 绑定一个公共事件分发器  这个事件分发器将会负责所有Native事件回调
     */
    public void addConfUINativeEvent(String key, UiCommandHandler confUINativeEvent) {
        // The handler must be non-null: getClass() here would throw, and ConcurrentHashMap also
        // rejects null values.
        Logger2.debug(getTag(),"addConfUINativeEvent key=%s confUINativeEvent=%s",key,confUINativeEvent.getClass().getName());
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwIllegalThreadState("addConfUINativeEvent");
        }
        this.confUINativeEvents.put(key, confUINativeEvent);
    }

    @Override
    public <T> boolean onConfNativeMsg( ConfNativeMessage<T> confNativeMessage) {
        if(confUINativeEvents.isEmpty()){
            Logger2.info(getTag(),"onConfNativeMsg is not call because mConfUINativeEvents is empty");
            return false;
        }
        T msgData = confNativeMessage.getPayload();
        ConfNativeMessageData nativeMessageData = confNativeMessage.getMessageData();
        // A native command without an entry in ConfCommandMap.commands is logged, reported through
        // throwNullPointer and answered with false.
        ZmConfUICmdType command = ConfCommandMap.commands.get(nativeMessageData.getCmd());
        if(command == null){
            Logger2.error(getTag(), "onConfNativeMsg");
            ThrowUtils.throwNullPointer("onConfNativeMsg");
            return false;
        }
        // The payload is passed on unchanged as the command's data, tagged with the message's
        // instType.
        return sendUICommand(new ConfUICommand(new ConfUICmdData(nativeMessageData.getInstType(), command), msgData));
    }

    @Override
    public <T> boolean sendUICommand( ConfUICommand<T> confUICommand) {
        if (confUINativeEvents.isEmpty()) {
            Logger2.info(getTag(),"sendUICommand is not call because mConfUINativeEvents is empty");
            return false;
        }
        Logger2.info(getTag(),"start sendUICommand cmd =%s",confUICommand.toString());
        Collection<UiCommandHandler> handlers = confUINativeEvents.values();
        if (handlers.isEmpty()) {
            return false;
        }
        boolean ret = false;
        for (UiCommandHandler eventListener : handlers) {
            // As in onUserStatusChanged, all handlers see the command and the result is true if
            // any one handled it.
            if (eventListener.handleUICommand(confUICommand)) {
                ret = true;
            }
        }
        return ret;
    }



    /**
     * Returns null when the activity is null, the meeting service is missing, no ViewModel class
     * is registered for the activity class the service reports, or the ViewModel is not a
     * ZmBaseViewModel. ViewModelProvider returns the activity's existing instance when there is
     * one, so repeated calls share one ViewModel.
     */
    public <T extends BaseConfModel> T getViewModelByKey(FragmentActivity fragment, String key) {
        if (fragment == null) {
            return null;
        }
        Class<? extends ViewModel> viewModelClass = null;
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService != null) {
            viewModelClass = viewModelMap.get(meetingService.getViewModelConfActivityForSDK(fragment));
        }
        if (viewModelClass == null) {
            return null;
        }
        ViewModel viewModel = new ViewModelProvider(fragment).get(viewModelClass);
        if (viewModel instanceof ZmBaseViewModel) {
            return (T) ((com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel) viewModel).getModel(key);
        }
        return null;
    }

    /**
     * 由于此方法是提供给外部获取当前ConfActivity的Activity级的ViewMode
     * 所以ConfActivity的子类Activity需要在初始化viewMap时注册，否则此方法不可用
     */
    public <T extends com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel> T getViewModel(FragmentActivity fragmentActivity) {
        if (fragmentActivity == null) {
            return null;
        }
        Class<? extends ViewModel> viewModelClass = null;
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService != null) {
            viewModelClass = viewModelMap.get(meetingService.getViewModelConfActivityForSDK(fragmentActivity));
        }
        if (viewModelClass == null) {
            return null;
        }
        // The cast to T is unchecked, so a caller asking for the wrong subtype fails only where
        // the result is used.
        return (T) new ViewModelProvider(fragmentActivity).get(viewModelClass);
    }

}
