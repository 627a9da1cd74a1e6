/*
 * Hosts the web whiteboard dashboard for the in-meeting SDK and closes itself on many whiteboard,
 * share and conference signals. onCreate gets the whiteboard controller from the in-meeting
 * service and stops at once if it is missing. Otherwise it registers a share UI listener, a
 * conference UI command handler, a whiteboard event listener, recursive fragment lifecycle
 * callbacks and a status listener that buffers statuses. Close buttons, the option sheet's cancel
 * button, back presses and those events lead to finish(). onDestroy removes every registration,
 * clears the static WebView pool, detaches the controller and replays the buffered statuses to it.
 */
package us.zoom.internal;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.handler.UiCommandHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWbTypeActionSheet;
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWhiteboardTipDialog;
import us.zoom.component.features.webwhiteboard.ui.dashboard.ZMWbDashboardFragment;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.WebViewPoolInActivity;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.event.SDKWhiteBoardEventUI;
import us.zoom.internal.impl.WhiteboardControllerImpl;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.SDKWhiteboardStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class SDKWBDashBoardActivity extends ZMActivity implements UiCommandHandler {

    /**
     * Intent extra holding the sharing user's ID. When it is absent, shareUserID keeps -1.
     */
    public static final String EXTRA_USERID = "extra_userId";

    private static final String TAG = "SDKWBDashBoardActivity";

    /**
     * Shared by all instances through the static getter below. onDestroy resets it to null, so the
     * next activity builds a new pool.
     */
    static WebViewPoolInActivity webViewPoolInActivity = null;

    /**
     * Returns the existing pool for any caller. A new pool is created only when none exists and
     * the caller is this activity, so other callers get null until then.
     */
    @Nullable
    public static WebViewPoolInActivity getWebViewPoolInActivity(FragmentActivity context) {
        if (webViewPoolInActivity == null && context instanceof SDKWBDashBoardActivity ) {
            webViewPoolInActivity = new WebViewPoolInActivity(context);
        }
        return webViewPoolInActivity;
    }

    /**
     * -1 means the intent named no sharing user, which is the only case where a new share source
     * finishes the activity.
     */
    private long shareUserID = -1;

    /**
     * Statuses received from the controller while this activity lives. onDestroy hands them back
     * to dispatchStatus in arrival order.
     */
    private final ArrayList<SDKWhiteboardStatus> sdkWhiteboardStatusArrayList = new ArrayList<>();

    @Nullable
    private WhiteboardControllerImpl inMeetingWhiteboardController = null;

    SDKWhiteBoardEventUI.SDKWhiteBoardEventListener wbEventlistener = new SDKWhiteBoardEventUI.SDKWhiteBoardEventListener()  {

        @Override
        public void notifyWebWBStateChanged(int status, String webWBURL, long docID) {

            // Only status 5 closes the activity; every other status, URL and document ID is
            // ignored.
            if ( 5 == status ) {
                finish();
            }
        }
    };

    /**
     * Registered recursively in onCreate, so fragments nested inside other fragments are reported
     * too. This complements onResume, which handles fragments whose views already exist.
     */
    private FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, androidx.fragment.app.Fragment f,
                        View v, Bundle savedInstanceState) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                    if (f instanceof ZMWbDashboardFragment) {
                        View btnCloseView = f.getView().findViewById(R.id.btnClose);
                        if (btnCloseView != null) {
                            btnCloseView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }
                    } else if (f instanceof ZmOpenWbTypeActionSheet) {
                        // The option sheet gets the same cancel handling here as in onResume.
                        handleWBOptionSheet((ZmOpenWbTypeActionSheet)f);
                    }
                }

                @Override
                public void onFragmentDestroyed(FragmentManager fm, androidx.fragment.app.Fragment f) {
                    // After a tip dialog is destroyed, the activity finishes unless a dashboard,
                    // tip dialog or option sheet is still visible. For example, a visible
                    // dashboard sets needFinish to false and the loop stops at that fragment.
                    if (f instanceof ZmOpenWhiteboardTipDialog) {
                        boolean needFinish = true;
                        List<Fragment> checkFragments =
                                getSupportFragmentManager().getFragments();
                        if (checkFragments != null) {
                            // keep the activity while any whiteboard UI is still visible
                            for (Fragment fragment : checkFragments) {
                                if ((fragment instanceof ZMWbDashboardFragment
                                        || fragment instanceof ZmOpenWhiteboardTipDialog
                                        || fragment instanceof ZmOpenWbTypeActionSheet)
                                        && fragment.isVisible()) {
                                    needFinish = false;
                                    break;
                                }
                            }
                        }
                        if (needFinish) {
                            finish();
                        }
                    }
                }
            };

    private SDKShareUIEventHandler.ISDKShareUIEventListener mShareUIListener
            = new SDKShareUIEventHandler.SimpleSDKShareUIEventListener() {
        @Override
        public void OnNewShareSourceViewable(long shareSourceId) {

            // shareUserID is set later in onCreate than this listener's registration, so an event
            // arriving in between sees -1.
            if ( -1 == shareUserID ) {
                SDKWBDashBoardActivity.this.finish();
            }

        }

    };

    /**
     * Touches outside the option sheet no longer dismiss it, and its cancel button closes the
     * whole activity. When the sheet has no view yet, only the touch rule is applied.
     */
    private void handleWBOptionSheet(ZmOpenWbTypeActionSheet optionsSheet) {

        Dialog dialog = optionsSheet.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        View view = optionsSheet.getView();
        if (view == null) {
            return;
        }

        View btnCancel = view.findViewById(R.id.btnCancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    @Override
    public <T> boolean handleUICommand(
            @NonNull
                    ConfUICommand<T> cmd) {
        // Only a cloud document UI change closes the activity, yet true is returned for every
        // command type.
        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        if (type == ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED) {
            finish();
        }
        return true;
    }

    /**
     * The remaining handler callbacks do nothing and return false.
     */
    @Override
    public boolean onChatMessagesReceived(int confInstType, boolean isGroupChat,
            List<ChatMessage> messages) {
        return false;
    }

    @Override
    public boolean onUsersStatusChanged(int confInstType, boolean isDelayAction, int totalChangeCnt,
            List<Long> userIds) {
        return false;
    }

    @Override
    public boolean onUserEvents(int confInstType, boolean isDelayAction, int totalChangeCnt,
            List<ZmConfUserEventInfo> userEvents) {
        return false;
    }

    @Override
    public boolean onUserStatusChanged(int confInstType, int userChangeCmd, long userId, int userChangeExtData) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while a dashboard fragment is visible. Otherwise, including
        // when no dashboard exists, the activity finishes.
        List<Fragment> fragments =
                getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ZMWbDashboardFragment) {
                    if (fragment.isVisible()) {
                        // do nothing
                        return;
                    }
                }

            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The controller is cast to its implementation type to use attach, detach and the status
        // methods. Without a service or controller the activity finishes before registering
        // anything, and onDestroy's null checks then skip the controller calls.
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        if ( null != service ) {
            inMeetingWhiteboardController = (WhiteboardControllerImpl)service.getInMeetingWhiteboardController();
        }

        if ( null == inMeetingWhiteboardController ) {
            Logger2.error(TAG, "onCreate fail for null inMeetingWhiteboardController");
            finish();
            return;
        }


        SDKShareUIEventHandler.getInstance().addListener(mShareUIListener);

        setContentView(R.layout.zm_sdk_whiteboard);

        // Keyed by the class name, the same key onDestroy uses to remove this handler.
        ConfViewModelMgr.getInstance().addConfUINativeEvent(this.getClass().getName(), this);
        inMeetingWhiteboardController.attach(this);

        // The dashboard is shown through the fragment manager and also through the shared web
        // whiteboard utility.
        ZMWbDashboardFragment.showDashboard(
                getSupportFragmentManager());
        CommonMeetingWebWbUtils.showDashboard(this);
        Intent intent = getIntent();
        shareUserID = intent.getLongExtra(EXTRA_USERID, -1);

        getSupportFragmentManager()
                .registerFragmentLifecycleCallbacks(
                        lifecycleCallbacks, true);

        SDKWhiteBoardEventUI.getInstance().addListener(wbEventlistener);
        // Each status is only stored, not acted on, while the activity is open.
        inMeetingWhiteboardController.setStatusListener(new WhiteboardControllerImpl.StatusListener() {
            @Override
            public void onStatusChanged(SDKWhiteboardStatus sdkWhiteboardStatus) {
                sdkWhiteboardStatusArrayList.add(sdkWhiteboardStatus);
            }
        });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Unregistration mirrors onCreate, and the shared pool is dropped with this instance.
        SDKWhiteBoardEventUI.getInstance().removeListener(wbEventlistener);
        webViewPoolInActivity = null;
        if ( null != inMeetingWhiteboardController ) {
            inMeetingWhiteboardController.detach(this, true);
        }
        ConfViewModelMgr.getInstance().removeConfUINativeEvent(this.getClass().getName());

        SDKShareUIEventHandler.getInstance().removeListener(mShareUIListener);

        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
        if ( null != inMeetingWhiteboardController ) {
            // The status listener is cleared first, then each buffered status is passed to
            // dispatchStatus in the order it arrived.
            inMeetingWhiteboardController.setStatusListener((WhiteboardControllerImpl.StatusListener)null);

            for (SDKWhiteboardStatus item : sdkWhiteboardStatusArrayList) {
                inMeetingWhiteboardController.dispatchStatus(item);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binds the close and cancel handlers again for fragments that already have views, such as
        // those created before the lifecycle callbacks were registered.
        FragmentManager fm =
                getSupportFragmentManager();
        List<Fragment> fragmentList =
                fm.getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ZMWbDashboardFragment) {
                    if (fragment.getView() != null) {
                        View btnCloseView =
                                fragment.getView().findViewById(R.id.btnClose);
                        if (btnCloseView != null) {
                            btnCloseView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }
                    }
                } else if (fragment instanceof ZmOpenWbTypeActionSheet) {
                    handleWBOptionSheet((ZmOpenWbTypeActionSheet) fragment);
                }
            }
        }
    }
}
