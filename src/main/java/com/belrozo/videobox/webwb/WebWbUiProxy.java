/*
 * Connects one FragmentActivity to the whiteboard view model and turns its LiveData events into
 * conference UI changes. attach stores the activity weakly, then subscribes to the view model's
 * page events, session data and try-share events, and to the conference session-ready signal, all
 * bound to the activity's lifecycle. Page events reopen or close the dashboard fragment; session
 * states stop, open or hide whiteboard UI and record the last document id in the manager's canvas
 * helper; session-ready marks the view model ready and asks it to try sharing. detach only clears
 * the activity reference.
 */
package com.belrozo.videobox.webwb;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.helper.ConfWbUiHelper;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import us.zoom.bridge.ServiceBridge;
import us.zoom.component.businessline.meeting.utils.WebWbUtils;
import us.zoom.component.features.webwhiteboard.data.WebWbSession;
import us.zoom.component.features.webwhiteboard.dialog.ZmSwitchOldWbTipDialog;
import us.zoom.component.features.webwhiteboard.launcher.StopShareIntent;
import us.zoom.component.features.webwhiteboard.launcher.WebWbLauncherIntent;
import us.zoom.component.features.webwhiteboard.ui.dashboard.ZMWbDashboardFragment;
import us.zoom.component.features.webwhiteboard.utils.WebDataSaver;
import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.meeting.IZmMeetingService;

public class WebWbUiProxy {
    private static final String TAG = "MeetingWebWbUIProxy";

    @Nullable
    private WebWbViewModel viewModel;

    /**
     * Binds the conference LiveData observers to the activity given in registerConfObservers.
     */
    protected ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();

    public void attach(@NonNull FragmentActivity activity) {
        Logger2.info(TAG, "attach() called with: activity = [" + activity + "]");
        // Must come before observeViewModel, which reads the activity back through getActivity and
        // bails out if it is absent.
        this.activityRef = new WeakReference<>(activity);
        observeViewModel();
        registerConfObservers(activity);
    }

    public void detach() {
        Logger2.debug(TAG, "dettach: ");
        if (activityRef != null) {
            // After clearing, getActivity returns null, so the dashboard helpers return early; the
            // observers added in attach are not removed here and stay bound to the activity
            // lifecycle.
            activityRef.clear();
        }
        activityRef = null;
    }

    private void registerConfObservers(@NonNull FragmentActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();
        // The Boolean value is ignored; any emission marks the conference session ready.
        observers.put(ZmConfLiveDataType.CONF_SESSION_READY, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                // viewModel is set in observeViewModel, which attach runs first, so it is null
                // here only if that step bailed out.
                if (viewModel != null) {
                    viewModel.setConfSessionReady(true);
                    viewModel.checkTrySharePTWhiteboard();
                }
            }
        });

        liveDataHelper.addConfLiveDataObservers(activity, activity, observers);
    }

    private void observeViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // If execution continues past throwNullPointer, the return leaves viewModel null and
            // registers no observers.
            ThrowUtils.throwNullPointer("init");
            return;
        }
        viewModel = new ViewModelProvider(activity).get(WebWbViewModel.class);
        viewModel.getPageEvent().observe(activity, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> data) {
                // Events that arrive while the web whiteboard is blocked are dropped with no UI
                // change.
                if (WebWbUtils.shouldBlockWebWb()) {
                    return;
                }
                if (data == null) {
                    ThrowUtils.throwNullPointer("getLoadUrl");
                    return;
                }

                // Type 1 reopens the dashboard, type 2 closes it and hides the whiteboard UI, and
                // any other type is only logged.
                int type = data.first;
                String url = data.second;
                Logger2.debug("MeetingWebWbUIProxy", "this hashcode=%s, getLoadUrl onChanged:type=%s,url=%s ", hashCode(), type, url);
                if (type == 1) {
                    reopenDashboard(url);
                    ConfWbUiHelper.refreshCloudDocumentUi();
                } else if (type == 2) {
                    openDashboard(url);
                    ConfWbUiHelper.refreshUiOnPageOpen();
                }
            }
        });

        viewModel.getSessionData().observe(activity, new Observer<WebWbSession>() {
            @Override
            public void onChanged(WebWbSession data) {
                if (WebWbUtils.shouldBlockWebWb()) {
                    return;
                }
                if (data == null) {
                    ThrowUtils.throwNullPointer("getLoadUrl");
                    return;
                }
                Logger2.info(TAG, "getStateChanged onChanged: state=" + data.getState() + " id=" + data.getId());
                // Runs for every state, before the per-state branch, so the old-whiteboard tip
                // closes whenever this user is not presenting.
                if (!WebWbUtils.isPresentingWhiteboard()) {
                    ZmSwitchOldWbTipDialog.dismissTipDialog(activity);
                }
                // State 1 stops the cloud whiteboard and its UI with bIncludeCopy false and clears
                // the stored document id before refreshing.
                if (data.getState() == 1) {
                    com.belrozo.videobox.webwb.utils.WebWbUtils.stopCloudWhiteboardAndUi(false);
                    com.belrozo.videobox.webwb.utils.WebWbUtils.setLastDocId(null);
                    ConfWbUiHelper.refreshCloudDocumentUi();
                } else if (data.getState() == 0) {
                    // State 0 records the id even when it is empty. An empty or null id restores
                    // the conference UI and, if the canvas helper is waiting to start the old
                    // whiteboard, clears the share-out and that wait flag; otherwise the document
                    // is opened by id.
                    String id = data.getId();
                    com.belrozo.videobox.webwb.utils.WebWbUtils.setLastDocId(id);
                    if (StringUtils.isEmptyOrNull(id)) {
                        resetConfState();
                        com.belrozo.videobox.webwb.utils.WebWbUtils.showWbTipDialogs(activity);
                        WebDataSaver canvasHelper = WebWbManager.getInstance().getCanvasHelper();
                        if (canvasHelper != null && canvasHelper.isWaitForStartOldWb()) {
                            stopShareOut();
                            canvasHelper.setWaitForStartOldWb(false);
                        }
                    } else {
                        WebWbUtils.openWebWbDoc(data.getId());
                    }

                    ConfWbUiHelper.refreshCloudDocumentUi();
                } else if (data.getState() == 2) {
                    // State 2 records the id returned by getWebWbState and then opens the
                    // session's own id; an empty or null state id skips all three steps.
                    String id = WebWbUtils.getWebWbState();
                    if (!StringUtils.isEmptyOrNull(id)) {
                        com.belrozo.videobox.webwb.utils.WebWbUtils.setLastDocId(id);
                        WebWbUtils.openWebWbDoc(data.getId());
                        ConfWbUiHelper.refreshCloudDocumentUi();
                    }
                } else if (data.getState() == 3) {
                    ConfWbUiHelper.refreshCloudDocumentUi();
                } else if (data.getState() == 5) {
                    // State 5 only dismisses the dashboard; states other than 0, 1, 2, 3, 5 and 9
                    // fall through with no action.
                    hideDashboard();
                } else if (data.getState() == 9) {
                    // Stays false when no meeting service is registered, so the whiteboard UI is
                    // then hidden.
                    boolean isCustomizeUIMode = false;
                    IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
                    if (meetingService != null) {
                        isCustomizeUIMode = meetingService.isSDKCustomizeUIMode();
                    }
                    if (!isCustomizeUIMode) {
                        hideConfUi();
                        ConfWbUiHelper.refreshCloudDocumentUi();
                    }
                }
            }
        });

        viewModel.getTrySharePtWbEvent().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                // Every emission, whatever its value, launches the web whiteboard flow with the
                // stop-share intent.
                WebWbLauncherIntent.Companion.launchWebWb(StopShareIntent.INSTANCE, activity);
            }
        });
    }

    private void resetConfState() {
        ConfWbUiHelper.stopWbUi();
        ConfWbUiHelper.restoreConfUi();
    }

    private void hideConfUi() {
        ConfWbUiHelper.hideWbUi();
    }

    private void stopShareOut() {
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clearShareOut();
    }

    private void reopenDashboard(String url) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Dismissing first and then showing gives a fresh dashboard instance.
        ZMWbDashboardFragment.dismissDashboard(activity.getSupportFragmentManager());
        ZMWbDashboardFragment.showDashboard(activity.getSupportFragmentManager());
    }

    private void openDashboard(String url) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Unlike reopenDashboard, no dashboard is shown again; the whiteboard UI is hidden
        // instead.
        ZMWbDashboardFragment.dismissDashboard(activity.getSupportFragmentManager());
        ConfWbUiHelper.hideWbUi();
    }

    private void hideDashboard() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMWbDashboardFragment.dismissDashboard(activity.getSupportFragmentManager());
    }

    /**
     * Weak because the proxy is held by the singleton manager and must not keep a finished
     * activity alive.
     */
    @Nullable
    private WeakReference<FragmentActivity> activityRef;

    @Nullable
    public FragmentActivity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

}
