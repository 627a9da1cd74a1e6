/*
 * Default handler for conference events tied to a SwitchSceneViewModel. Binding makes it the
 * model's external listener, adds it as a conference UI event sink keyed by its runtime class
 * name, and adds it as a share observer. Every callback here returns false without further action,
 * and most of them log, so real handling belongs to subclasses. onCleared removes both
 * registrations and drops the model, so bindSwitchSceneViewModel has to run before events can
 * reach a subclass.
 */
package us.zoom.switchscene.external;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.handler.UiCommandHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareObserver;
import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;

public class BaseUiExternalSwitchSceneEventHandler implements UiSwitchSceneEventHandler, UiCommandHandler, ShareObserver {
    private static final String TAG = "BaseUiExternalSwitchSceneEventHandler";

    protected FragmentActivity activity;
    /**
     * Null before binding and after onCleared; subclasses check it before sending intents.
     */
    protected SwitchSceneViewModel switchSceneViewModel;

    public void bindSwitchSceneViewModel(@NonNull SwitchSceneViewModel switchSceneViewModel) {
        Logger2.debug(TAG, "[bindSwitchSceneViewModel]");
        this.switchSceneViewModel = switchSceneViewModel;
        this.switchSceneViewModel.setExternalListener(this);
        // The key is this.getClass().getName(), so a subclass registers under its own class name,
        // and onCleared removes it with the same key.
        ConfViewModelMgr.getInstance().addConfUINativeEvent(this.getClass().getName(), this);
        MeetingSDKMgr.INSTANCE.getContainerApi().getShareObservable().observe(this);
    }

    @Override
    public <T> boolean handleUICommand(ConfUICommand<T> cmd) {
        Logger2.info(TAG, "[handleUICommand] cmd" + cmd);
        // The base version takes no action; ExternalUiSwitchSceneEventHandler returns true only
        // after it has sent an intent.
        return false;
    }

    @Override
    public boolean onUserEvents(int confId, boolean isPerientOnly, int evtType, @NonNull List<ZmConfUserEventInfo> userEvents) {
        Logger2.info(TAG, "[onUserEvents] eventType" + evtType);
        return false;
    }

    @Override
    public boolean onUserStatusChanged(int confId, int cmd, long userId, int val) {
        Logger2.info(TAG, "[onUserStatusChanged] cmd" + cmd);
        return false;
    }

    @Override
    public boolean onUsersStatusChanged(int confId, boolean isPerientOnly, int cmd, List<Long> userIds) {
        Logger2.info(TAG, "[onUsersStatusChanged] userCmd" + cmd);
        return false;
    }

    @Override
    public boolean onChatMessagesReceived(int confId, boolean isPerientOnly, List<ChatMessage> chatMessages) {
        return false;
    }

    @Override
    public void onCleared() {
        Logger2.debug(TAG, "[onCleared]");
        // Undoes the registrations made in bindSwitchSceneViewModel, in reverse order.
        MeetingSDKMgr.INSTANCE.getContainerApi().getShareObservable().unobserve(this);
        ConfViewModelMgr.getInstance().removeConfUINativeEvent(this.getClass().getName());
        // Callbacks that still arrive after this see null and return early in the subclass.
        switchSceneViewModel = null;
    }
}
