package us.zoom.zimmsg.viewmodel;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Callable;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.ChatSessionCache;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Opens a session that is held in ChatSessionCache and has not been opened yet. Every path that
 * finishes with the session removes its cache entry and then runs the callable. Exceptions thrown
 * by the callable are swallowed.
 */
public class FakeSessionPresenter implements FakeSessionActions {
    public static final String FRAGMENT_TAG = "IMFakeSessionFragment";
    final String sessionId;
    final String sessionName;
    final String sessionTag;

    /**
     * Null arguments become "", so the cache calls and the empty-id check never see null.
     */
    public FakeSessionPresenter(String sessionId, String sessionName, String sessionTag) {
        if (sessionId == null) {
            sessionId = "";
        }
        this.sessionId = sessionId;
        if (sessionName == null) {
            sessionName = "";
        }
        this.sessionName = sessionName;
        if (sessionTag == null) {
            sessionTag = "";
        }
        this.sessionTag = sessionTag;
    }

    @Override
    public String getHintText(MessengerInstance messengerInstance, Context context) {
        if (context == null || messengerInstance == null) {
            return "";
        }
        ZoomMessenger zoomMessengerObj = messengerInstance.getZoomMessenger();
        // The extra hint sentence is added only when the messenger exists and external-user trust
        // is enabled.
        if (zoomMessengerObj == null || !zoomMessengerObj.isEnableExternalUserTrustOtherOrg()) {
            return context.getString(R.string.zm_fake_session_hint_552125);
        } else {
            return context.getString(R.string.zm_fake_session_hint_552125) + context.getString(R.string.zm_fake_session_no_hint_again_608156);
        }
    }

    @Override
    public String getNegativeButtonText(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.zm_fake_session_negative_btn_552125);
    }

    @Override
    public String getTitle(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.zm_fake_session_title_589880);
    }

    @Override
    public String getPositiveButtonText(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.zm_fake_session_positive_btn_552125);
    }

    /**
     * Adds the session to the cache. openSession and skipAndRun remove it again.
     */
    @Override
    public void recordSession() {
        ChatSessionCache.INSTANCE.addCmcSession(this.sessionId, this.sessionName, this.sessionTag);
    }

    @Override
    public void openSession(MessengerInstance messengerInstance, NavigationComponent navigationComponent, Context context, LifecycleOwner lifecycleOwner, FragmentActivity fragmentActivity, FragmentManager fragmentManager, Callable<?> callable) {
        // Returns without running the callable or touching the cache.
        if (messengerInstance == null || navigationComponent == null || fragmentActivity == null || fragmentManager == null || context == null || lifecycleOwner == null) {
            return;
        }
        // With no session id there is nothing to open. The user is told, the continuation runs,
        // and the cache entry is left as it is.
        if (StringUtils.isEmptyOrNull(this.sessionId)) {
            ZmToast.show(context.getString(R.string.zm_cmc_deeplink_title_552125));
            try {
                callable.call();
                return;
            } catch (Exception unused) {
                return;
            }
        }
        ZoomMessenger zoomMessengerObj = messengerInstance.getZoomMessenger();
        // When the connection is down, the user is asked to retry. The cache entry is kept and the
        // callable is not run.
        if (zoomMessengerObj == null || !zoomMessengerObj.isConnectionGood()) {
            ZmToast.show(R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG);
            return;
        }
        navigationComponent.getDeepLinkHandler().sessionAccessChecker.check(this.sessionId, null, 2, false, (num, extra, callbackResult) -> {
            // A null or non-zero result counts as failure: the entry is dropped and the
            // continuation still runs.
            if (num == null || num.intValue() != 0) {
                ZmToast.show(R.string.zm_deeplink_error_no_chat_356146, Toast.LENGTH_LONG);
                ChatSessionCache.INSTANCE.removeSession(FakeSessionPresenter.this.sessionId);
                try {
                    callable.call();
                } catch (Exception unused) {
                }
            } else {
                // The dialog is tagged so the open callback can dismiss it by FRAGMENT_TAG.
                DialogUtils2.showWaitingDialogById(fragmentManager, R.string.zm_msg_waiting, FakeSessionPresenter.FRAGMENT_TAG);
                navigationComponent.getDeepLinkHandler().chatOpener.open(fragmentActivity, FakeSessionPresenter.this.sessionId, (openedSession, openResult) -> {
                    // Navigation, dismissal, cache removal and the callable all happen only for a
                    // ZMActivity. Tablets go through IMainService, phones through ChatNavigator.
                    if (fragmentActivity instanceof ZMActivity) {
                        if (ZmDeviceUtils.isTabletNew()) {
                            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
                            if (iMainService != null) {
                                iMainService.startGroupChatForTablet(fragmentActivity, FakeSessionPresenter.this.sessionId);
                            }
                        } else {
                            ChatNavigator.openSessionInActivity((ZMActivity) fragmentActivity, FakeSessionPresenter.this.sessionId, null, false, false);
                        }
                        DialogUtils2.dismissDialogByTag(fragmentManager, FakeSessionPresenter.FRAGMENT_TAG);
                        ChatSessionCache.INSTANCE.removeSession(FakeSessionPresenter.this.sessionId);
                        try {
                            callable.call();
                        } catch (Exception unused) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Drops the cached session without opening it, then runs the continuation.
     */
    @Override // us.zoom.zimmsg.viewmodel.FakeSessionActions
    public void skipAndRun(MessengerInstance messengerInstance, Callable<?> callable) {
        ChatSessionCache.INSTANCE.removeSession(this.sessionId);
        try {
            callable.call();
        } catch (Exception unused) {
        }
    }
}
