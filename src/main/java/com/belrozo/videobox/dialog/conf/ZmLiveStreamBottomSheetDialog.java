/*
 * Shows the live-stream bottom sheet and keeps it current by listening for conference commands
 * while it is resumed. A static set of four command types is registered with ConfHandlerRegistry
 * in onResume and unregistered in onPause, so events reach the nested handler only between those
 * two calls. The handler reaches the dialog through the weak reference mRef in WeakRefUiHandler.
 * It narrows each callback to a few command or event codes, calls refreshContent on a match and
 * returns true, and returns false in every other case.
 */
package com.belrozo.videobox.dialog.conf;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.HashSet;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmLiveStreamBottomSheetDialog extends ZmBaseLiveStreamBottomSheetDialog {
    private static final String TAG = "ZmLiveStreamBottomSheetDialog";
    /**
     * Shared by every instance and filled once in the static block. The same set object goes to
     * both register and unregister, so the two calls cover the same command types.
     */
    private static final HashSet<ZmConfUICmdType> cmdTypes = new HashSet<>();
    @Nullable
    private ConfCmdHandler cmdHandler;

    /**
     * Static nested class, so it holds no implicit reference to the dialog; its only link is the
     * weak reference kept by WeakRefUiHandler.
     */
    private static class ConfCmdHandler extends WeakRefUiHandler<ZmLiveStreamBottomSheetDialog> {
        public ConfCmdHandler(ZmLiveStreamBottomSheetDialog zmLiveStreamBottomSheetDialog) {
            super(zmLiveStreamBottomSheetDialog);
        }

        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> confUICommand) {
            Logger2.debug(getClass().getName(), "handleUICommand cmd=%s", confUICommand.toString());
            // mRef may be null or cleared, and the dialog may not be resumed. Each of the three
            // callbacks returns false in those cases, so a sheet that is not resumed is never
            // refreshed.
            if (this.mRef == null) {
                return false;
            }
            ZmLiveStreamBottomSheetDialog zmLiveStreamBottomSheetDialog = this.mRef.get();
            if (zmLiveStreamBottomSheetDialog == null || !zmLiveStreamBottomSheetDialog.isResumed()) {
                return false;
            }
            ZmConfUICmdType type = confUICommand.getCmdInfo().getType();
            T data = confUICommand.getData();
            // Only a CONF_CMD_STATUS_CHANGED command whose payload is a ConfStatusData with
            // command code 54 refreshes the sheet. For example, the same type carrying code 53, or
            // a payload of another class, returns false.
            if (type != ZmConfUICmdType.CONF_CMD_STATUS_CHANGED || !(data instanceof ConfStatusData) || ((ConfStatusData) data).getCmd() != 54) {
                return false;
            }
            zmLiveStreamBottomSheetDialog.refreshContent();
            return true;
        }

        @Override
        public boolean onUserEvents(int instType, boolean isLargeGroup, int eventType, List<ZmConfUserEventInfo> userEvents) {
            Logger2.debug(ZmLiveStreamBottomSheetDialog.TAG, "onUserEvents() called with: instType = [" + instType + "], isLargeGroup = [" + isLargeGroup + "], eventType = [" + eventType + "], userEvents = [" + userEvents + "]");
            if (this.mRef == null) {
                return false;
            }
            ZmLiveStreamBottomSheetDialog zmLiveStreamBottomSheetDialog = this.mRef.get();
            if (zmLiveStreamBottomSheetDialog == null || !zmLiveStreamBottomSheetDialog.isResumed()) {
                return false;
            }
            // Only user event type 1 refreshes the sheet; any other event type returns false.
            if (eventType != 1) {
                return false;
            }
            zmLiveStreamBottomSheetDialog.refreshContent();
            return true;
        }

        @Override
        public boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
            Logger2.debug(ZmLiveStreamBottomSheetDialog.TAG, "onUserStatusChanged() called with: instType = [" + instType + "], cmd = [" + cmd + "], userId = [" + userId + "], userAction = [" + userAction + "]");
            // The base handler runs first. If it reports the change as handled, this method
            // returns true without its own checks or refresh.
            if (super.onUserStatusChanged(instType, cmd, userId, userAction)) {
                return true;
            }
            if (this.mRef == null) {
                return false;
            }
            ZmLiveStreamBottomSheetDialog zmLiveStreamBottomSheetDialog = this.mRef.get();
            // Refreshes only for user command codes 105, 53, 54 and 1. For example, cmd 53 on a
            // resumed dialog refreshes and returns true, while cmd 2 returns false.
            if (zmLiveStreamBottomSheetDialog == null || !zmLiveStreamBottomSheetDialog.isResumed() || (cmd != 105 && cmd != 53 && cmd != 54 && cmd != 1)) {
                return false;
            }
            zmLiveStreamBottomSheetDialog.refreshContent();
            return true;
        }
    }

    static {
        cmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        cmdTypes.add(ZmConfUICmdType.CONF_STATUS_CHANGED);
        cmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        cmdTypes.add(ZmConfUICmdType.USER_EVENTS);
    }

    @Nullable
    public static ZmLiveStreamBottomSheetDialog showDialog(FragmentManager fragmentManager) {
        // When shouldShow refuses a sheet under TAG, the caller gets null and must handle it.
        if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            return null;
        }
        ZmLiveStreamBottomSheetDialog zmLiveStreamBottomSheetDialog = new ZmLiveStreamBottomSheetDialog();
        // showNow commits the transaction synchronously, so the returned instance is already added
        // to the manager.
        zmLiveStreamBottomSheetDialog.showNow(fragmentManager, TAG);
        return zmLiveStreamBottomSheetDialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.cmdHandler != null) {
            // Unregisters with the same session type, handler and type set that onResume used.
            // This is skipped if onResume never ran.
            ConfHandlerRegistry.unregister(this, ZmUISessionType.View, this.cmdHandler, cmdTypes);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reusing the handler keeps one object per dialog. setTarget points its weak reference
        // back at this instance before the handler is registered again.
        ConfCmdHandler confCmdHandler = this.cmdHandler;
        if (confCmdHandler == null) {
            this.cmdHandler = new ConfCmdHandler(this);
        } else {
            confCmdHandler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.View, this.cmdHandler, cmdTypes);
    }
}
