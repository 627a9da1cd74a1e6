/*
 * Shows a cancelable alert with OK and sign-out buttons, whose message and title come either as
 * text or as resource ids. The factories store these in the fragment arguments, and onCreateDialog
 * resolves them, preferring text over ids. Sign-out registers the static ptUiListener and starts
 * logout. Logout completion arrives either through the afterLogout callback or through PT app
 * event 70, and either path runs cleanUpAfterLogout. That cleanup unregisters the listener,
 * finishes the stacked activities except the meeting activity, and opens the login screen.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.ptapp.LogoutHandler;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.interfaces.DataNetworkListenerAdapter;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class NotifyResignInDialog extends ZMDialogFragment {
    private static final String TAG = "NotifyResignInDialog";
    /**
     * The text keys take precedence over the id keys. An id is read only when its text entry is
     * absent.
     */
    private static final String MESSAGE_KEY = "message";
    private static final String TITLE_KEY = "title";
    private static final String MESSAGE_ID_KEY = "messageId";
    private static final String TITLE_ID_KEY = "titleId";
    private static final String FINISH_ON_DISMISS_KEY = "finishActivityOnDismiss";
    /**
     * Looked up once when the fragment is created and may be null, in which case no listener is
     * registered at sign-out.
     */
    private IMainService mainService;

    /**
     * Android recreates fragments through a public no-argument constructor, so all dialog content
     * travels in the arguments instead of the constructor.
     */
    public NotifyResignInDialog() {
        this.mainService = ServiceBridge.getInstance().getService(IMainService.class);
    }

    public static NotifyResignInDialog createForMessageAndTitleIds(int messageIndexId, int titleIndexId, boolean finishOnDismiss) {

        final NotifyResignInDialog fragment = new NotifyResignInDialog();
        fragment.setCancelable(true);

        final Bundle argument = new Bundle();
        argument.putInt(MESSAGE_ID_KEY, messageIndexId);
        argument.putInt(TITLE_ID_KEY, titleIndexId);
        argument.putBoolean(FINISH_ON_DISMISS_KEY, finishOnDismiss);
        fragment.setArguments(argument);
        return fragment;
    }

    public static NotifyResignInDialog createForMessageIdAndTitleId(int messageIndexId, int titleIndexId) {
        return createForMessageAndTitleIds(messageIndexId, titleIndexId, false);
    }

    public static NotifyResignInDialog createForMessageAndTitle(String messageText, String titleText,
            boolean finishOnDismiss) {
        final NotifyResignInDialog fragment = new NotifyResignInDialog();
        fragment.setCancelable(true);

        final Bundle argument = new Bundle();
        argument.putString(MESSAGE_KEY, messageText);
        argument.putString(TITLE_KEY, titleText);
        argument.putBoolean(FINISH_ON_DISMISS_KEY, finishOnDismiss);
        fragment.setArguments(argument);
        return fragment;
    }

    public static NotifyResignInDialog createForMessageAndTitleText(String messageText, String titleText) {
        return createForMessageAndTitle(messageText, titleText, false);
    }

    public static NotifyResignInDialog createForMessage(String messageText) {
        return createForMessageAndTitleText(messageText, null);
    }

    /**
     * A title id of 0 means no title, because onCreateDialog resolves only ids greater than 0.
     */
    public static NotifyResignInDialog createForMessageIdFinish(int messageId, boolean finishOnDismiss) {
        return createForMessageAndTitleIds(messageId, 0, finishOnDismiss);
    }

    public static NotifyResignInDialog createForMessageId(int messageId) {
        return createForMessageIdAndTitleId(messageId, 0);
    }

    public static NotifyResignInDialog createForMessageFinish(String messageText, boolean finishOnDismiss) {
        return createForMessageAndTitle(messageText, null, finishOnDismiss);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments there is nothing to display, so an empty dialog is returned.
        final Bundle argumant = getArguments();
        if (argumant == null) {
            return createEmptyDialog();
        }

        String message = argumant.getString(MESSAGE_KEY);
        String title = argumant.getString(TITLE_KEY);
        final boolean finishOnDismiss = argumant.getBoolean(FINISH_ON_DISMISS_KEY, false);

        // For example, createForMessageId stores only MESSAGE_ID_KEY, so the string lookup returns
        // null and the id is resolved here. An id of 0 or less leaves the message null.
        if (null == message) {
            // Check if we're using a message ID, and convert to a string
            int messageId = argumant.getInt(MESSAGE_ID_KEY);
            if (messageId > 0) {
                message = getActivity().getString(messageId);
            }
        }
        if (null == title) {
            // Check if we're using a title ID, and convert to a string
            int titleId = argumant.getInt(TITLE_ID_KEY);
            if (titleId > 0) {
                title = getString(titleId);
            }
        }


        // The activity is finished only by the OK button when finishOnDismiss is set. Cancelling
        // the dialog any other way leaves the activity open.
        final Dialog dlg = new ZmAlertDialogBuilder(requireActivity())
                .setMessage(message).setTitle(title)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Activity activity = getActivity();
                        if (activity != null && finishOnDismiss) {
                            activity.finish();
                        }
                    }
                })
                .setNegativeButton(R.string.zm_btn_signout, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        signOut();
                    }
                })
                .create();
        return dlg;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void signOut() {
        // With no host activity, sign-out does nothing.
        if (getActivity() == null) {
            return;
        }
        // A host that is not a ZMActivity is reported through ThrowUtils.wrapAndThrow, and logout
        // is not started.
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException("NotifyResignInDialog-> signOut: " + getActivity()));
            return;
        }
        ZMActivity zmActivity = (ZMActivity) getActivity();
        if (mainService != null) {
            // The listener is registered before logout starts, so event 70 can reach it while
            // logout is in progress.
            mainService.addPTUIListener(ptUiListener);
        }
        LogoutHandler.getInstance().startLogout(zmActivity, new LogoutHandler.IListener() {

            @Override
            public void afterLogout() {
                // The ZR service is notified only when it is available, and cleanup then runs the
                // same steps as the event-70 path.
                IZmZRService zrApi = ServiceBridge.getInstance().getService(IZmZRService.class);
                if(zrApi != null){
                    zrApi.onLogout();
                }

                cleanUpAfterLogout();
            }
        }, 0);
    }

    /**
     * Static so that the static ptUiListener can call it without a dialog instance. It unregisters
     * that listener through a fresh service lookup.
     */
    private static void cleanUpAfterLogout() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.removePTUIListener(ptUiListener);
        }
        finishStackAndShowLogin();
    }

    private static void finishStackAndShowLogin() {
        // Walks the stack from the highest index down to 0 and finishes each activity, skipping
        // those whose class matches the meeting activity. If the meeting service is missing, every
        // activity is finished.
        int stackActiviyCount = ZMActivity.getInProcessActivityCountInStack();
        if (stackActiviyCount > 0) {
            IZmMeetingService zmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
            for (int i = stackActiviyCount - 1; i >= 0; i--) {
                Activity activity = ZMActivity.getInProcessActivityInStackAt(i);
                if (activity != null) {
                    if (zmMeetingService != null) {
                        // don't close the in meeting activity
                        if (activity.getClass() == zmMeetingService.getConfActivityImplClass()) {
                            continue;
                        }
                    }
                    activity.finish();
                }
            }
        }
        // The login screen is started from the global context, so it does not depend on any of the
        // activities just finished. If the main service is missing, it is not shown.
        final IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return;
        }
        LoginActivity.show(mainService.getGlobalContext(), false, false);
    }

    /**
     * One static listener is shared by every dialog instance. It reacts only to event type 70 and
     * performs the same ZR notification and cleanup as afterLogout.
     */
    private static DataNetworkListener ptUiListener = new DataNetworkListenerAdapter() {
        @Override
        public void onPTAppEvent(int eventType, long lParam) {
            if (eventType == 70) {
                IZmZRService zrApi = ServiceBridge.getInstance().getService(IZmZRService.class);
                if(zrApi != null){
                    zrApi.onLogout();
                }
                cleanUpAfterLogout();
            }
        }
    };
}
