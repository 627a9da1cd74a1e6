/*
 * Shows a bottom sheet that, while its view exists, listens for two conference UI commands: app
 * icon updated and the request for an app's learn-more link. onViewCreated creates or retargets a
 * handler that holds the sheet only weakly, and onDestroyView unregisters it with the same session
 * type and command set. Each command's AppStatusEvent goes to a private method that posts a task
 * to the hosting ZMActivity. That task finds the sheet by TAG and passes the event to
 * updateAppIcon or clearAppLearnMore.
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
import com.belrozo.videobox.conference.ui.dialog.ZmBaseAppsWithRealTimeAccessBottomSheet;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.HashSet;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmAppsWithRealTimeAccessBottomSheet extends ZmBaseAppsWithRealTimeAccessBottomSheet {

    private static final String TAG = "ZmAppsWithRealTimeAccessBottomSheet";

    /**
     * The static block fills this set once. Both commands are registered and unregistered together
     * through this one shared set.
     */
    private static final HashSet<ZmConfUICmdType> cmdTypes = new HashSet<>();

    static {
        cmdTypes.add(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED);
        cmdTypes.add(ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK);
    }

    /**
     * Kept after onDestroyView, so a recreated view reuses the handler and only retargets it.
     */
    @Nullable
    private AppsRealTimeAccessHandler handler;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, handler, cmdTypes);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.log(TAG, "onViewCreated, start");
        super.onViewCreated(view, savedInstanceState);
        if (handler == null) {
            handler = new AppsRealTimeAccessHandler(this);
        } else {
            handler.setTarget(this);
        }
        // Registered on every view creation; the matching unregister is in onDestroyView.
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, handler, cmdTypes);
        Logger2.log(TAG, "onViewCreated, end");
    }

    public static void show(@Nullable FragmentManager fragmentManager) {
        // No arguments are passed. The sheet is created and shown synchronously under TAG only
        // when shouldShow returns true.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmAppsWithRealTimeAccessBottomSheet bottomSheet = new ZmAppsWithRealTimeAccessBottomSheet();
            bottomSheet.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Static, so it holds no implicit reference to the outer sheet; it reaches the sheet only
     * through mRef.
     */
    private static class AppsRealTimeAccessHandler extends WeakRefUiHandler<ZmAppsWithRealTimeAccessBottomSheet> {

        public AppsRealTimeAccessHandler(ZmAppsWithRealTimeAccessBottomSheet target) {
            super(target);
        }

        @Override
        public <T> boolean handleUICommand(@NonNull ConfUICommand<T> cmd) {
            Logger2.logFormat(getClass().getName(), "handleUICommand cmd=%s", cmd.toString());
            // Without a live sheet the command is reported as not handled.
            if (mRef == null) {
                return false;
            }
            ZmAppsWithRealTimeAccessBottomSheet fragment = mRef.get();
            if (fragment == null) {
                return false;
            }

            ZmConfUICmdType cmdType = cmd.getCmdInfo().getType();
            T data = cmd.getData();
            // Either known command is reported handled even when its payload is not an
            // AppStatusEvent; then nothing is forwarded. Every other command returns false.
            if (cmdType == ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED) {
                if (data instanceof AppStatusEvent) {
                    fragment.onAppIconUpdated((AppStatusEvent) data);
                }
                return true;
            } else if (cmdType == ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK) {
                if (data instanceof AppStatusEvent) {
                    fragment.onAppLearnMoreUpdated((AppStatusEvent) data);
                }
                return true;
            }
            return false;
        }
    }

    private void onAppIconUpdated(@NonNull AppStatusEvent event) {
        // A detached sheet has no activity to post to, so the event is dropped.
        if (getActivity() == null) {
            return;
        }

        // Only a ZMActivity offers the event task manager. The return keeps the cast below from
        // running if wrapAndThrow comes back without throwing.
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException(TAG + "-> sinkConfAppIconUpdated: " + getActivity()));
            return;
        }

        ZMActivity activity = (ZMActivity) getActivity();
        // Keyed by app id, so app id 42 gives "sinkConfAppIconChanged-42" and updates for
        // different apps get separate task ids.
        String taskId = "sinkConfAppIconChanged-" + event.getAppId();

        activity.getNonNullEventTaskManagerOrThrowException().postTask(taskId, new EventTask(taskId) {
            @Override
            public void run(@NonNull EventTarget target) {
                // Looked up by TAG when the task runs, because this instance may no longer be the
                // sheet being shown. If no sheet is found, the icon is left as it is.
                ZmAppsWithRealTimeAccessBottomSheet appsBottomSheet = (ZmAppsWithRealTimeAccessBottomSheet) ((ZMActivity) target).getSupportFragmentManager().findFragmentByTag(
                    TAG
                );
                if (appsBottomSheet != null) {
                    appsBottomSheet.updateAppIcon(event);
                }
            }
        });
    }

    private void onAppLearnMoreUpdated(@NonNull AppStatusEvent event) {
        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException(TAG + "-> sinkConfAppLearnMoreUpdated: " + getActivity()));
            return;
        }

        ZMActivity activity = (ZMActivity) getActivity();
        // The posted id carries the app id, while the EventTask itself is named with the fixed
        // prefix alone.
        String taskId = "sinkConfAppLearnMoreUpdated-" + event.getAppId();
        activity.getNonNullEventTaskManagerOrThrowException().postTask(taskId, new EventTask("sinkConfAppLearnMoreUpdated") {
            @Override
            public void run(@NonNull EventTarget target) {
                ZmAppsWithRealTimeAccessBottomSheet appsBottomSheet = (ZmAppsWithRealTimeAccessBottomSheet) ((ZMActivity) target).getSupportFragmentManager().findFragmentByTag(
                    TAG
                );
                // Runs only if a sheet is still registered under TAG in the activity's fragment
                // manager.
                if (appsBottomSheet != null) {
                    appsBottomSheet.clearAppLearnMore(event);
                }
            }
        });
    }

}
