package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.model.BuddyThreadModel;
import us.zoom.zmsg.view.mm.thread.model.E2EThreadModel;
import us.zoom.zmsg.view.mm.thread.model.RobotThreadModel;

/**
 * The thread models of one session (E2E state, buddy state, robot/PMC state), all writing to the
 * session's ThreadState and reporting to its listeners. Resuming re-reads their state; destroying
 * releases what they registered.
 */
public class DeepLinkRepository {
    @NonNull
    private final List<ThreadModel> models;

    public DeepLinkRepository(@NonNull MessengerInstance messengerInstance, @NonNull ThreadState state,
            @NonNull ThreadCallback callback) {
        models = Arrays.asList(
                new E2EThreadModel(messengerInstance, state, callback),
                new BuddyThreadModel(messengerInstance, state, callback),
                new RobotThreadModel(messengerInstance, state, callback));
    }

    public void onResume() {
        for (ThreadModel model : models) {
            model.onRefresh();
        }
    }

    public void onDestroy() {
        for (ThreadModel model : models) {
            model.onDetach();
        }
    }
}
