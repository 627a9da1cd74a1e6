/*
 * Concrete record action sheet, shown under a fixed tag, that refreshes itself when conference
 * events arrive. onViewCreated registers two handlers for the dialog session, one for inner
 * messages and one for UI commands, each limited to the types in its static set, and onDestroyView
 * unregisters them before the view goes away. The handlers hold the sheet weakly and, on a
 * matching event, call a sheet method that posts a named task to the retained EventTaskManager,
 * which then runs it against its target to reload items or refresh record entries.
 */
package com.belrozo.videobox.conference.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.handler.WeakRefMessageHandler;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfInnerMessage;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.HashSet;
import java.util.List;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

public class ZmScrollOldRecordActionSheet extends ZmBaseNewRecordActionSheet {

    private static final String TAG10 = "ZmScrollOldRecordActionSheet";

    /**
     * Static and shared by every instance; registration and unregistration must pass the same set
     * for each handler.
     */
    private final static HashSet<ZmConfInnerMsgType> innerMsgTypes = new HashSet<>();
    private final static HashSet<ZmConfUICmdType> uiCmdTypes = new HashSet<>();

    static {
        uiCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.CHAT_MESSAGE_DELETED);
        uiCmdTypes.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);

        innerMsgTypes.add(ZmConfInnerMsgType.ANNOTATE_STATUS_CHANGED);
    }

    private InnerMessageHandler innerHandler;
    private UiCommandHandler uiHandler;

    /**
     * Dismisses whatever action sheet is registered under TAG10, and returns false when none is
     * found.
     */
    public static boolean dismissIfShowing(FragmentManager manager) {
        return dismissByTag(manager, TAG10);
    }

    /**
     * shouldShowDialog decides whether a new sheet is created at all; showNow commits at once, so
     * the fragment is in the manager when this returns.
     */
    public static void showSheet(final FragmentManager fragmentManager) {
        if (shouldShowDialog(fragmentManager, TAG10, null)) {
            ZmScrollOldRecordActionSheet sheet = new ZmScrollOldRecordActionSheet();
            sheet.showNow(fragmentManager, TAG10);
        }
    }

    private void updateFeedback() {
        getNonNullTaskManager().postUniqueActionAlways("sinkUpdateFeedback", new EventTask("sinkUpdateFeedback") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmScrollOldRecordActionSheet) {
                } else {
                }
            }
        });
    }

    private void updateRaiseHandButton() {
        getNonNullTaskManager().postUniqueActionAlways("sinkUpdateRaiseHandBtn", new EventTask("sinkUpdateRaiseHandBtn") {
            @Override
            public void run(@NonNull EventTarget target) {
            }
        });
    }

    private void updateMoreRecord() {

        getNonNullTaskManager().postUniqueActionAlways("sinkUpdateMoreRecord", new EventTask("sinkUpdateMoreRecord") {
            @Override
            public void run(@NonNull EventTarget target) {
                // The type is checked because the manager may run the task against another
                // EventTarget; a mismatch is reported, not thrown.
                if (target instanceof ZmScrollOldRecordActionSheet) {
                    ((ZmScrollOldRecordActionSheet) target).refreshRecordItems();
                } else {
                    ThrowUtils.report("MoreActionSheet: sinkUpdateRecord");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so no handler stays registered for a sheet whose view is gone.
        if (innerHandler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, innerHandler, innerMsgTypes);
        }
        if (uiHandler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, uiHandler, uiCmdTypes);
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        getNonNullTaskManager().postUniqueActionAlways("sinkMoreBottomSheetPermissionResult",
                new EventTask("sinkMoreBottomSheetPermissionResult") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handlers outlive view recreation on the same fragment, so a kept handler is pointed back
        // at this sheet instead of being replaced.
        if (innerHandler == null) {
            innerHandler = new InnerMessageHandler(this);
        } else {
            innerHandler.setTarget(this);
        }

        if (uiHandler == null) {
            uiHandler = new UiCommandHandler(this);
        } else {
            uiHandler.setTarget(this);
        }

        // Registered on every view creation and balanced by the unregistration in onDestroyView.
        ConfHandlerRegistry.register(this,
                ZmUISessionType.Dialog, innerHandler, innerMsgTypes);
        ConfHandlerRegistry.register(this,
                ZmUISessionType.Dialog, uiHandler, uiCmdTypes);
    }

    /**
     * Handles UI commands whose types are in uiCmdTypes; returns false when the weakly held sheet
     * is gone or the type is not handled here.
     */
    private static class UiCommandHandler extends WeakRefUiHandler<ZmScrollOldRecordActionSheet> {

        private static final String logTag = "MyWeakConfUIExternalHandler in MoreActionSheet";

        public UiCommandHandler(ZmScrollOldRecordActionSheet zmBaseToolbarFragment) {
            super(zmBaseToolbarFragment);
        }

        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> confUICommand) {
            Logger2.d(logTag, "handleUICommand cmd=%s", confUICommand.toString());
            // A missing or cleared reference leaves the command unhandled.
            if (mRef == null) {
                return false;
            }
            ZmScrollOldRecordActionSheet sheet = mRef.get();
            if (sheet == null) {
                return false;
            }

            ZmConfUICmdType cmdType = confUICommand.getCmdInfo().getType();
            T data = confUICommand.getData();
            // Returns true even when the data is not ConfStatusData or no branch matches. A
            // status whose cmd is 95 goes to updateMoreRecord.
            if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (data instanceof ConfStatusData) {
                    ConfStatusData confStatusData = (ConfStatusData) data;
                    // Other cmd values route as follows: 120 to updateFeedback, 177 with value 1
                    // to a full item reload, 59 to updateLobbyChanged with value 1 meaning
                    // enabled, and 34 to updateRaiseHandButton.
                    if (confStatusData.getCmd() == 120) {
                        sheet.updateFeedback();
                    } else if (confStatusData.getCmd() == 177) {
                        if (confStatusData.getValue() == 1L) {
                            sheet.broadcastUpdateActionSheet();
                        }
                    } else if (confStatusData.getCmd() == 95) {
                        sheet.updateMoreRecord();
                    } else if (confStatusData.getCmd() == 59) {
                        sheet.updateLobbyChanged(confStatusData.getValue() == 1L);
                    } else if (confStatusData.getCmd() == 34) {
                        sheet.updateRaiseHandButton();
                    }
                }
                return true;
            } else if (cmdType == ZmConfUICmdType.CHAT_MESSAGE_DELETED) {
                // A deleted chat message reloads the whole item list.
                sheet.broadcastUpdateActionSheet();
                return true;
            }
            return false;
        }

        @Override
        public boolean onChatMessagesReceived(int instType, boolean isLargeGroup, List<ChatMessage> list) {
            // Every received batch triggers a reload, whatever the instType or group size.
            Logger2.d(logTag, "onChatMessagesReceived isLargeGroup=%B", isLargeGroup);
            if (mRef == null) {
                return false;
            }
            ZmBaseRecordClientActionSheet sheet = mRef.get();
            if (sheet == null) {
                return false;
            }
            sheet.broadcastUpdateActionSheet();
            return true;
        }

        @Override
        public boolean onUserStatusChanged(int instType, int status, long data, int data1) {
            if (mRef == null) {
                return false;
            }
            ZmScrollOldRecordActionSheet sheet = mRef.get();
            if (sheet == null) {
                return false;
            }
            // Statuses other than 43, 44, 48, 29 and 1 are left unhandled and return false.
            if (status == 43 ||
                    status == 44 ||
                    status == 48) {
                sheet.updateFeedback();
                return true;
            } else if (status == 29
                    || status == 1) {
                sheet.broadcastUpdateActionSheet();
                return true;
            }
            return false;
        }
    }

    /**
     * Listens only for ANNOTATE_STATUS_CHANGED, which reloads the items; the weak target is
     * checked the same way as in UiCommandHandler.
     */
    private static class InnerMessageHandler extends WeakRefMessageHandler<ZmScrollOldRecordActionSheet> {

        private static final String logTag = "MyWeakConfInnerHandler in MoreActionSheet";

        public InnerMessageHandler(ZmScrollOldRecordActionSheet zmBaseToolbarFragment) {
            super(zmBaseToolbarFragment);
        }

        @Override
        public <T> boolean handleMessage(ConfInnerMessage<T> confInnerMessage) {
            Logger2.d(logTag, "handleInnerMsg msg=%s mRef=" + target, confInnerMessage.toString());
            // A missing or cleared target leaves the message unhandled.
            if (target == null) {
                return false;
            }
            ZmBaseRecordClientActionSheet sheet = target.get();
            if (sheet == null) {
                return false;
            }
            if (confInnerMessage.getType() == ZmConfInnerMsgType.ANNOTATE_STATUS_CHANGED) {
                sheet.broadcastUpdateActionSheet();
                return true;
            }


            return false;
        }
    }

    private void updateLobbyChanged(boolean isEnable) {
        getNonNullTaskManager().postUniqueActionAlways("sinkLobbyChanged", new EventTask("sinkLobbyChanged") {
            @Override
            public void run(@NonNull EventTarget target) {
            }
        });
    }
}
