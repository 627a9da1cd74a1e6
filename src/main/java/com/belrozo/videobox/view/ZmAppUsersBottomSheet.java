/*
 * Shows a bottom sheet that reacts to the conference app-icon-updated UI command while its view
 * exists. onViewCreated creates or retargets a handler that holds the sheet only weakly, and
 * registers it for the command set. onDestroyView unregisters it with the same arguments. On an
 * AppStatusEvent, updateUserName runs the base update, then posts a task to the hosting ZMActivity
 * that finds the sheet by TAG and refreshes its header.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.data.AppStatusEvent;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmBaseAppUsersBottomSheet;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.HashSet;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmAppUsersBottomSheet extends ZmBaseAppUsersBottomSheet {

    private static final String TAG = "ZmAppUsersBottomSheet";

    /**
     * Commands the handler listens for. The static block fills this set once, every instance
     * shares it, and the same set goes to both register and unregister so the two calls match.
     */
    private static final HashSet<ZmConfUICmdType> cmdTypes = new HashSet<>();

    static {
        cmdTypes.add(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED);
    }

    /**
     * Survives view recreation: onDestroyView unregisters but keeps the field, so a later
     * onViewCreated reuses the handler and only points it back at this sheet.
     */
    @Nullable
    private AppUsersHandler handler;

    @Override
    protected void onBackClicked() {
        // A detached sheet has no activity, so there is no fragment manager to dismiss from and
        // the click is ignored.
        if (getActivity() != null) {
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, handler, cmdTypes);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (handler == null) {
            handler = new AppUsersHandler(this);
        } else {
            handler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, handler, cmdTypes);
    }

    public static void show(@Nullable FragmentManager fragmentManager, int pos) {
        Bundle args = new Bundle();
        // The position travels in the arguments, which are also handed to shouldShow. The sheet is
        // created and shown synchronously under TAG only when shouldShow returns true.
        args.putInt("postion", pos);
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, args)) {
            ZmAppUsersBottomSheet bottomSheet = new ZmAppUsersBottomSheet();
            bottomSheet.setArguments(args);
            bottomSheet.showNow(fragmentManager, TAG);
        }
    }

    @Override
    protected void updateUserName(@NonNull AppStatusEvent event) {
        super.updateUserName(event);
        // Commands can arrive after the sheet has detached; then only the base update runs.
        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException(TAG + "-> sinkConfAppIconUpdated: " + getActivity()));
            return;
        }

        ZMActivity activity = (ZMActivity) getActivity();
        // The id carries the app id, so app id 42 gives
        // "ZmAppUsersBottomSheet-sinkConfAppIconChanged-42" and updates for different apps get
        // different task ids.
        String taskId = TAG + "-sinkConfAppIconChanged-" + event.getAppId();
        activity.getNonNullEventTaskManagerOrThrowException().postTask(taskId, new EventTask(taskId) {
            @Override
            public void run(@NonNull EventTarget target) {
                // The task runs later against the activity it is delivered to, so the sheet is
                // looked up again by TAG instead of using this instance. If it was dismissed
                // meanwhile, nothing is refreshed.
                ZmAppUsersBottomSheet fragment = (ZmAppUsersBottomSheet) ((ZMActivity) target).getSupportFragmentManager().findFragmentByTag(
                    TAG
                );
                if (fragment != null) {
                    fragment.refreshHeader();
                }
            }
        });
    }

    private static class AppUsersHandler extends WeakRefUiHandler<ZmAppUsersBottomSheet> {

        public AppUsersHandler(ZmAppUsersBottomSheet target) {
            super(target);
        }


        @Override
        public <T> boolean handleUICommand(@NonNull ConfUICommand<T> cmd) {
            Logger2.logFormat(getClass().getName(), "handleUICommand cmd=%s", cmd.toString());
            // A missing reference, or a sheet already collected, makes the command count as not
            // handled.
            if (mRef == null) {
                return false;
            }
            ZmAppUsersBottomSheet fragment = mRef.get();
            if (fragment == null) {
                return false;
            }

            ZmConfUICmdType cmdType = cmd.getCmdInfo().getType();
            T data = cmd.getData();
            // Only the icon-updated command that carries an AppStatusEvent is handled. Any other
            // command or payload returns false.
            if (cmdType == ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED && data instanceof AppStatusEvent) {
                fragment.updateUserName((AppStatusEvent) data);
                return true;
            }
            return false;
        }
    }
}
