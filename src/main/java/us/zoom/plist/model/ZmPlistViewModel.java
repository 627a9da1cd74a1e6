/*
 * Turns conference UI callbacks into live data for the participant list. A fragment that adds this
 * view model as a lifecycle observer registers the private CommandHandler for the Dialog session
 * in onCreate and removes it in onDestroy, with the same command set both times. The handler
 * forwards each callback to a package-private on* method, which sets the same event on one to
 * three streams at once. Nothing in this class writes the other streams; they change only through
 * their getters.
 */
package us.zoom.plist.model;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.HashSet;
import java.util.List;

import us.zoom.feature.newbo.ZmNewBOViewModel.BOLiveData;
import us.zoom.libtools.lifecycle.MutableState2;

/**
 * Participant-list events of one activity as live data. While a fragment that observes its
 * lifecycle is created, the conf status, user event and user status callbacks of the UI session
 * are passed on to the streams below; the other streams carry what their posters set.
 */
public class ZmPlistViewModel extends ViewModel implements DefaultLifecycleObserver {

    /**
     * Static and shared by all instances. The same set object goes to register and unregister, so
     * both calls name the same command types.
     */
    private static final HashSet<ZmConfUICmdType> UI_COMMANDS = new HashSet<>();

    static {
        // Five types are listed, but handleUICommand acts only on CONF_CMD_STATUS_CHANGED. The
        // other four arrive through the handler's dedicated overrides.
        UI_COMMANDS.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        UI_COMMANDS.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);
        UI_COMMANDS.add(ZmConfUICmdType.USER_EVENTS);
        UI_COMMANDS.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        UI_COMMANDS.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
    }

    /**
     * Of these MutableLiveData streams, only userEvents, userListEvents, confStatus and userStatus
     * are set inside this class. The rest change only when a caller sets them through a getter.
     */
    private final MutableLiveData<Boolean> userListRefresh = new MutableLiveData<>();
    private final MutableLiveData<Boolean> titleUpdate = new MutableLiveData<>();
    private final MutableLiveData<byte[]> boStatusUpdate = new MutableLiveData<>();
    private final MutableLiveData<ZmRefreshData> refreshData = new MutableLiveData<>();
    private final MutableLiveData<ZmUserEventData> userEvents = new MutableLiveData<>();
    private final MutableLiveData<ZmUserListEventData> userListEvents = new MutableLiveData<>();
    private final MutableLiveData<ConfStatusData> confStatus = new MutableLiveData<>();
    private final MutableLiveData<ConfCmdData> confCmd = new MutableLiveData<>();
    private final MutableLiveData<Boolean> forceRefresh = new MutableLiveData<>();
    private final MutableLiveData<ZmOnSmallBatchUsersData> smallBatchUsersUpdate = new MutableLiveData<>();
    private final MutableLiveData<ZmOnSmallBatchUsersData> smallBatchUsersLeft = new MutableLiveData<>();
    private final MutableLiveData<ZmUserStatusData> userStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> settingsRefresh = new MutableLiveData<>();
    private final MutableLiveData<Boolean> panelState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> updateCmaIconLiveData = new MutableLiveData<>();

    /**
     * Receives the very ConfStatusData object that confStatus gets, so observers of either stream
     * see one instance.
     */
    private final BOLiveData<ConfStatusData> confCmdEvent = new BOLiveData<>();
    private final BOLiveData<Boolean> idpVerifyEvent = new BOLiveData<>();
    private final BOLiveData<UserListChangedEvent> userListChangedEvent = new BOLiveData<>();
    private final BOLiveData<UserStatusEvent> userStatusEvent = new BOLiveData<>();
    private final BOLiveData<UserIdListEvent> userIdListEvent = new BOLiveData<>();
    private final BOLiveData<UserEventListEvent> userEventListEvent = new BOLiveData<>();
    private final BOLiveData<Long> confInstChangedEvent = new BOLiveData<>();
    private final BOLiveData<Integer> attentionStatusEvent = new BOLiveData<>();

    /**
     * Set only from onUserStatusChanged, with the status command wrapped in an AlignmentSpanState.
     */
    private final MutableState2<AlignmentSpanState> userEventLiveData = new MutableState2<>();

    /**
     * One handler per view model, created with it. Callbacks reach this instance only through the
     * handler's reference, which the handler checks on every call.
     */
    private final CommandHandler commandHandler = new CommandHandler(this);

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Only a Fragment owner registers. With an activity or any other owner, nothing is
        // registered and no callback ever reaches this view model.
        if (owner instanceof Fragment) {
            ConfHandlerRegistry.register((Fragment) owner, ZmUISessionType.Dialog, commandHandler, UI_COMMANDS);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (owner instanceof Fragment) {
            // Uses the same fragment, session type, handler and command set as onCreate, so it
            // undoes exactly that registration.
            ConfHandlerRegistry.unregister((Fragment) owner, ZmUISessionType.Dialog, commandHandler, UI_COMMANDS);
        }
    }

    void onConfStatusChanged(@NonNull ConfStatusData data) {
        // MutableLiveData.setValue must run on the main thread and notifies active observers
        // before returning, so confStatus observers run before confCmdEvent is set.
        confStatus.setValue(data);
        confCmdEvent.setValue(data);
    }

    void onChatMessagesReceived(boolean isAll, List<ChatMessage> messages) {
        // instType is dropped here; the event keeps only the all flag and the message list.
        userListChangedEvent.setValue(new UserListChangedEvent(isAll, messages));
    }

    void onUserEvents(int instType, boolean isAll, int eventType, List<ZmConfUserEventInfo> events) {
        // One ZmUserListEventData object goes to both userEvents and userListEvents, which
        // compiles only because it is a ZmUserEventData. An observer that changes it changes what
        // the other stream holds.
        ZmUserListEventData data = new ZmUserListEventData(instType, isAll, eventType, events);
        userEvents.setValue(data);
        userListEvents.setValue(data);
        // A separate UserEventListEvent carrying the same four values and sharing the same events
        // list.
        userEventListEvent.setValue(new UserEventListEvent(instType, isAll, eventType, events));
    }

    void onUserStatusChanged(int instType, int cmd, long userId) {
        // Posts in this order: the full event first, then only cmd to userStatus and
        // userEventLiveData. Example: cmd 3 for user 42 yields UserStatusEvent(instType, 3, 42),
        // then ZmUserStatusData(3), then AlignmentSpanState(3).
        userStatusEvent.setValue(new UserStatusEvent(instType, cmd, userId));
        userStatus.setValue(new ZmUserStatusData(cmd));
        userEventLiveData.setValue(new AlignmentSpanState(cmd));
    }

    void onUsersStatusChanged(int instType, boolean isAll, int cmd, List<Long> userIds) {
        // The id list is passed on as is; the flag and cmd become the event's all and type.
        userIdListEvent.setValue(new UserIdListEvent(instType, isAll, cmd, userIds));
    }

    /**
     * The getters hand out the mutable streams themselves, so any holder can set values as well as
     * observe them.
     */
    public MutableLiveData<Boolean> getUserListRefresh() {
        return userListRefresh;
    }

    public MutableLiveData<Boolean> getTitleUpdate() {
        return titleUpdate;
    }

    public MutableLiveData<byte[]> getBOStatusUpdate() {
        return boStatusUpdate;
    }

    public MutableLiveData<ZmRefreshData> getRefreshData() {
        return refreshData;
    }

    public MutableLiveData<ZmUserEventData> getUserEvents() {
        return userEvents;
    }

    public MutableLiveData<ZmUserListEventData> getUserListEvents() {
        return userListEvents;
    }

    public MutableLiveData<ConfStatusData> getConfStatus() {
        return confStatus;
    }

    public MutableLiveData<ConfCmdData> getConfCmd() {
        return confCmd;
    }

    public MutableLiveData<Boolean> getForceRefresh() {
        return forceRefresh;
    }

    public MutableLiveData<ZmOnSmallBatchUsersData> getSmallBatchUsersUpdate() {
        return smallBatchUsersUpdate;
    }

    public MutableLiveData<ZmOnSmallBatchUsersData> getSmallBatchUsersLeft() {
        return smallBatchUsersLeft;
    }

    public MutableLiveData<ZmUserStatusData> getUserStatus() {
        return userStatus;
    }

    public MutableLiveData<Boolean> getSettingsRefresh() {
        return settingsRefresh;
    }

    public MutableLiveData<Boolean> getPanelState() {
        return panelState;
    }

    public MutableLiveData<Boolean> getUpdateCmaIconLiveData() {
        return updateCmaIconLiveData;
    }

    public BOLiveData<ConfStatusData> getConfCmdEvent() {
        return confCmdEvent;
    }

    public BOLiveData<Boolean> getIdpVerifyEvent() {
        return idpVerifyEvent;
    }

    public BOLiveData<UserListChangedEvent> getUserListChangedEvent() {
        return userListChangedEvent;
    }

    public BOLiveData<UserStatusEvent> getUserStatusEvent() {
        return userStatusEvent;
    }

    public BOLiveData<UserIdListEvent> getUserIdListEvent() {
        return userIdListEvent;
    }

    public BOLiveData<UserEventListEvent> getUserEventListEvent() {
        return userEventListEvent;
    }

    public BOLiveData<Long> getConfInstChangedEvent() {
        return confInstChangedEvent;
    }

    public BOLiveData<Integer> getAttentionStatusEvent() {
        return attentionStatusEvent;
    }

    public MutableState2<AlignmentSpanState> getUserEventLiveData() {
        return userEventLiveData;
    }

    private static class CommandHandler extends WeakRefUiHandler<ZmPlistViewModel> {
        CommandHandler(ZmPlistViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> cmd) {
            // An empty reference means the view model is gone. Returning false reports the command
            // as not handled.
            ZmPlistViewModel viewModel = mRef == null ? null : mRef.get();
            if (viewModel == null) {
                return false;
            }
            T data = cmd.getData();
            // Both the command type and the payload class are checked, so a status command with
            // any other payload is declined.
            if (cmd.getCmdInfo().getType() == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED && data instanceof ConfStatusData) {
                viewModel.onConfStatusChanged((ConfStatusData) data);
                return true;
            }
            return false;
        }

        @Override
        public boolean onChatMessagesReceived(int instType, boolean flag, List<ChatMessage> messages) {
            ZmPlistViewModel viewModel = mRef == null ? null : mRef.get();
            if (viewModel == null) {
                return false;
            }
            // Forwards the call and returns true whenever the view model exists, whatever the
            // messages are.
            viewModel.onChatMessagesReceived(flag, messages);
            return true;
        }

        @Override
        public boolean onUserEvents(int instType, boolean flag, int eventType, List<ZmConfUserEventInfo> events) {
            ZmPlistViewModel viewModel = mRef == null ? null : mRef.get();
            if (viewModel == null) {
                return false;
            }
            // All four values pass through unchanged.
            viewModel.onUserEvents(instType, flag, eventType, events);
            return true;
        }

        @Override
        public boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
            ZmPlistViewModel viewModel = mRef == null ? null : mRef.get();
            if (viewModel == null) {
                return false;
            }
            // userAction is not passed on; only instType, cmd and userId reach the view model.
            viewModel.onUserStatusChanged(instType, cmd, userId);
            return true;
        }

        @Override
        public boolean onUsersStatusChanged(int instType, boolean flag, int cmd, List<Long> userIds) {
            ZmPlistViewModel viewModel = mRef == null ? null : mRef.get();
            if (viewModel == null) {
                return false;
            }
            // Returns true as soon as the view model is present; an empty list is forwarded like
            // any other.
            viewModel.onUsersStatusChanged(instType, flag, cmd, userIds);
            return true;
        }
    }
}
