/*
 * Registers two groups of live-data observers each time onCreateDialog runs, before the base
 * dialog is built, and removes them all in onDestroyView. UI events are registered as conf
 * live-data types. Host, co-host and moderator changes go through the integer-keyed user-command
 * registration. Subclasses supply onUiEvent and handleUserStatusChanged and get the filtered
 * values from these observers.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;

import java.util.HashMap;
import java.util.List;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;

/**
 * Base for user dialogs. It forwards single-row user UI events to onUiEvent, and host, co-host and
 * moderator changes to handleUserStatusChanged.
 */
public abstract class ZmNewUserDialogFragment extends ZmBaseUserDialogFragment {
    /**
     * Owns every observer from both observe methods, so onDestroyView can remove them together.
     */
    private ConfLiveDataRegistry liveDataObserver = new ConfLiveDataRegistry();

    private void observeUiEvents() {
        HashMap<ZmConfLiveDataType, Observer> commands = new HashMap<>();
        commands.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewState>() {
            @Override
            public void onChanged(@Nullable ConfViewState confViewState) {
                if (confViewState == null) {
                    // A null state is reported through ThrowUtils and nothing is forwarded.
                    ThrowUtils.throwNullPointer("ON_USER_UI_EVENTS");
                } else {
                    int rows = confViewState.getRows();
                    int columns = confViewState.getColumns();
                    List<Long> userIds = confViewState.getIds();
                    // Example: a state with 1 row and 4 columns calls onUiEvent(4, ids); a state
                    // with 0 rows, 2 rows or any other count is ignored.
                    if (rows == 1) {
                        onUiEvent(columns, userIds);
                    }
                }
            }
        });
        liveDataObserver.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), commands);
    }

    private void observeHostChanges() {
        // Keys are integer conf command ids, labelled by the comment above each put. All four
        // share the same handling: the instance type and user id go to handleUserStatusChanged.
        SparseArray<Observer> commands = new SparseArray<>();
        // CMD_HOST_CHANGED
        commands.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    // Each of the four handlers reports a null payload through ThrowUtils under
                    // its own command name instead of forwarding it.
                    ThrowUtils.throwNullPointer("CMD_HOST_CHANGED");
                } else {
                    handleUserStatusChanged(confCmdData.getInstType(), confCmdData.getUserId());
                }
            }
        });
        // CMD_USER_ASSIGNCOHOST
        commands.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_ASSIGNCOHOST");
                } else {
                    handleUserStatusChanged(confCmdData.getInstType(), confCmdData.getUserId());
                }
            }
        });
        // CMD_USER_REVOKECOHOST
        commands.put(54, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_REVOKECOHOST");
                } else {
                    handleUserStatusChanged(confCmdData.getInstType(), confCmdData.getUserId());
                }
            }
        });
        // CMD_BO_MODERATOR_CHANGED
        commands.put(29, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("CMD_BO_MODERATOR_CHANGED");
                } else {
                    handleUserStatusChanged(confCmdData.getInstType(), confCmdData.getUserId());
                }
            }
        });
        // These use the user-command registration, unlike the UI events, which use conf live-data
        // types.
        liveDataObserver.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), commands);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // User-command observers are added first, then UI-event observers, and both before the
        // base dialog is created.
        observeHostChanges();
        observeUiEvents();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // All observers from both groups are removed before the base view teardown runs.
        liveDataObserver.removeAllObservers();
        super.onDestroyView();
    }
}
