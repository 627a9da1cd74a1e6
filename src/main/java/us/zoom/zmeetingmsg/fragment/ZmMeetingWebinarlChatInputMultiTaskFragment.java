/*
 * Adds observers and a meeting chat listener on top of the webinar chat input fragment, and fills
 * in its emoji-click and send-hint hooks. Once the activity is created, registerAllObservers hooks
 * conference status and region commands and chat-deletion live data into one ConfLiveDataRegistry,
 * then adds a listener to the chat helper found through ServiceBridge. That listener forwards user
 * events and single-user status changes to handlers inherited from the base class. The unregister
 * hook removes only that listener; the live-data observers are bound to the fragment lifecycle
 * owner passed at registration.
 */
package us.zoom.zmeetingmsg.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.data.ZmChatMessagesDeletedInfo;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.ZmCMARegionChangeEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.module.api.chat.MeetingChatModelListener;
import us.zoom.bridge.ServiceBridge;

public class ZmMeetingWebinarlChatInputMultiTaskFragment extends ZmMeetingWebinarChatInputFragment {
    private static final String LOG_TAG = "ZmMeetingNormalChatInputMultiTaskFragment";
    /**
     * Listener added to the chat helper in addMeetingChatListener and removed in
     * unregisterConfUiCommandHandler; the same instance must be used for both calls.
     */
    private MeetingChatModelListener meetingChatListener = new MeetingChatModelListener() {
        // Keeps only ZmConfUserEventInfo elements, in their original order, and drops anything of
        // another type.
        private List<ZmConfUserEventInfo> filterUserEvents(List<Object> list) {
            List<ZmConfUserEventInfo> zmConfUserEventInfos = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Object o = list.get(i);
                if (o instanceof ZmConfUserEventInfo) {
                    zmConfUserEventInfos.add((ZmConfUserEventInfo) o);
                }
            }
            return zmConfUserEventInfos;
        }

        @Override
        public void onUserEvents(int instType, boolean isLargeGroup, int eventType, List<Object> list) {
            List<ZmConfUserEventInfo> zmConfUserEventInfos = filterUserEvents(list);
            // A batch is handled only when every element was a ZmConfUserEventInfo. For example,
            // three objects with one of another type filter down to two, and 2 ≠ 3, so nothing is
            // handled.
            if (zmConfUserEventInfos == null || zmConfUserEventInfos.size() != list.size()) {
                return;
            }
            handleUserEvents(instType, isLargeGroup, eventType, zmConfUserEventInfos);
        }

        @Override
        public void onUsersStatusChanged(int instType, boolean isLargeGroup, int cmd, List<Long> list) {

        }

        @Override
        public void onUserStatusChanged(int instType, int cmd, long userId, int action) {
            // Passes single-user status changes straight to the inherited handler with no
            // filtering.
            handleUserStatusChanged(instType, cmd, userId, action);
        }
    };
    /**
     * Owns the registrations made in both registerConfObservers and registerChatMessageObservers.
     */
    private final ConfLiveDataRegistry confLiveDataProvider = new ConfLiveDataRegistry();

    private void registerChatMessageObservers() {

        HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();

        observers.put(ZmConfLiveDataType.CHAT_MESSAGES_DELETED, new Observer<ZmChatMessagesDeletedInfo>() {
            @Override
            public void onChanged(ZmChatMessagesDeletedInfo chatMessageDeleteEvent) {
                // A null deletion event is reported through ThrowUtils and ignored, so
                // onChatMessageDeleted only ever gets a non-null value.
                if (chatMessageDeleteEvent == null) {
                    ThrowUtils.report("CHAT_MESSAGES_DELETED");
                    return;
                }

                onChatMessageDeleted(chatMessageDeleteEvent);
            }
        });
        // Observers are registered against the fragment's lifecycle owner, not the activity's, so
        // they follow the fragment's view lifecycle.
        confLiveDataProvider.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observers);
    }

    private void registerConfObservers() {

        HashMap<ZmConfUICmdType, Observer> observers = new HashMap<>();
        observers.put(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new Observer<ConfStatusData>() {
            @Override
            public void onChanged(ConfStatusData data) {
                Logger2.info(LOG_TAG, "CONF_CMD_STATUS_CHANGED onChange");
                onConfStatusChanged(data);
            }
        });

        //Region Change
        observers.put(ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED, new Observer<ZmCMARegionChangeEvent>() {
            @Override
            public void onChanged(@Nullable ZmCMARegionChangeEvent event) {
                // A null region event is reported and skipped; only a non-null event refreshes the
                // legal notice.
                if (event == null) {
                    ThrowUtils.report("ZmCMARegionChangeEvent");
                    return;
                }
                refreshLegalNotice();
            }
        });
        confLiveDataProvider.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observers);
    }

    /**
     * Runs once from onActivityCreated: conference commands first, then chat-deletion data, then
     * the chat model listener.
     */
    private void registerAllObservers() {
        registerConfObservers();
        registerChatMessageObservers();
        addMeetingChatListener();
    }

    /**
     * Deliberately empty override; this fragment registers its handlers from onActivityCreated
     * through registerAllObservers instead.
     */
    @Override
    protected void registerConfUiCommandHandler() {
    }

    private void addMeetingChatListener() {
        // Without an activity nothing is registered, and a missing chat helper service is skipped
        // silently.
        if (getActivity() == null) {
            return;
        }
        INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (chatHelper != null) {
            chatHelper.addMeetingChatModelListener(meetingChatListener);
        }
    }

    @Override
    protected void onClickBtnEmoji() {
        Logger2.info(LOG_TAG, "onClickBtnEmoji: ");
        // Notifies hasInitialized, when it is set, before the base class handles the click.
        if ( this.hasInitialized != null) {
            this.hasInitialized.onEmojiButtonClicked();
        }
        super.onClickBtnEmoji();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerAllObservers();
    }

    @Override
    protected void unregisterConfUiCommandHandler() {
        // Mirrors addMeetingChatListener by removing the same listener instance; nothing happens
        // if the service is absent.
        INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (chatHelper != null) {
            chatHelper.removeMeetingChatModelListener(meetingChatListener);
        }
    }

    @Override
    protected CharSequence getSendHintText() {
        // Returns an empty hint when the fragment is detached or has no context or resources, so
        // no resource lookup runs on a detached fragment.
        if (!isAdded() || getContext() == null || getResources() == null) {
            return "";
        }
        return getContext().getResources().getText(us.zoom.videomeetings.R.string.zm_webinar_txt_attendee_send_hint_11380);
    }
}
