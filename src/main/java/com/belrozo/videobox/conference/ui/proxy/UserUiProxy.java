/*
 * Shows participant join and leave tips, keeps the raised-hand list fresh and shows or dismisses
 * the join waiting-list dialog during a conference. attach registers a conference command
 * observer, five live-data observers and a layout callback. Every raised-hand trigger goes through
 * the shared handler: it cancels any queued joinListRunnable before posting it again, so a burst
 * of events leads to one refresh. The waiting dialog is held in userJoinDialog, created on the
 * first accepted join event and reused after that. detach clears all queued handler work before
 * the base detach runs.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.os.Handler;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.multiinst.emoji.EmojiMultiInstHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmNewUserJoinWaitingDialog;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.UserConfModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.UserConfPipModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfEventsInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConnectingStateInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.HostChangeData;
import com.belrozo.videobox.conference.viewmodel.model.ui.StatusFlags;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.meeting.RaiseHandHelper;
import com.belrozo.videobox.view.tips.TipHelper;
import com.belrozo.videobox.view.tips.ToastTip;

import java.util.HashMap;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class UserUiProxy extends BaseConfUIProxy {

    /**
     * Created lazily in showJoinWaitingList and then reused. While it is null, leave and update
     * actions skip the waiting list and dismissJoinWaitingDialog does nothing.
     */
    private ZmNewUserJoinWaitingDialog userJoinDialog;
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the proxy, so every
     * queued refresh runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * A single shared instance lets removeCallbacks cancel a pending refresh before a new one is
     * posted. It reads the activity again when it runs, because it can fire after a delay.
     */
    private Runnable joinListRunnable = new Runnable() {
        @Override
        public void run() {
            AppCompatActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // If the video instance is not active, the queued refresh is dropped rather than
            // retried.
            if (!EmojiMultiInstHelper.isVideoInstActive()) {
                return;
            }
            // Picks the new-style or the classic list refresh, both working on the same fragment
            // manager.
            if (RaiseHandHelper.isNewStyleList()) {
                RaiseHandHelper.refreshNewStyleList(fragmentManager);
            } else {
                RaiseHandHelper.refreshList(fragmentManager);
            }
        }
    };

    /**
     * 举手
     * 回调事件
     * CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED
     */
    private void observeRaiseHand(@NonNull ZMActivity activity) {
        // Maps conference command ids to observers. This map holds only the allow-raise-hand
        // status observer.
        SparseArray<Observer> observerMap = new SparseArray<>();
        //CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED

        observerMap.put(34, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                // A null payload is reported through ThrowUtils, and the return stops it from
                // scheduling a refresh.
                if (b == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                    return;
                }
                // The Boolean value is ignored, so turning it on or off both schedule a refresh. A
                // time of 0 posts it with no delay.
                postShowJoinList(0);
            }
        });
        liveDataObservers.addConfCmdObservers(activity, activity, observerMap);

    }

    /**
     * Hosts and co-hosts keep the dialog. For others it is dismissed only if this proxy created it
     * and it is currently shown in the activity's fragment manager.
     */
    private void dismissJoinWaitingDialog() {
        if (ConfHelper2.isHostOrCoHost()) {
            return;
        }
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (userJoinDialog == null) {
            return;
        }
        if (userJoinDialog.isShown(activity.getSupportFragmentManager())) {
            ZmNewUserJoinWaitingDialog.dismiss(activity.getSupportFragmentManager());
        }
    }

    /**
     * Returns true only when a switch-scene view model exists and it reports the drive scene with
     * its default inside scene. The result is passed to TipHelper.showTip with each join or leave
     * tip.
     */
    private boolean isDriveSceneActive() {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return false;
        }
        SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(zmActivity);
        if (viewModel == null) {
            return false;
        }
        return viewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
    }

    /**
     * Calls super.attach first, then registers observers against the same activity.
     */
    @Override
    public void attach(@NonNull ZMActivity activity) {
        super.attach(activity);
        observeRaiseHand(activity);
        observeLiveData(activity);
        ConfLayoutHelper.registerCallback(activity, new Runnable() {
            @Override
            public void run() {
                // Each layout change cancels any queued refresh and posts one 400 ms later. Three
                // callbacks 100 ms apart therefore give a single refresh, 400 ms after the last
                // one.
                handler.removeCallbacks(joinListRunnable);
                handler.postDelayed(joinListRunnable, 400);
            }
        });
    }

    @Override
    protected String getTag() {
        return "ZmUserUIProxy";
    }

    /**
     * Builds one map of five live-data observers and registers them together. Each observer
     * reports a null payload through ThrowUtils and returns.
     */
    private void observeLiveData(@NonNull ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> liveDataTypHashMap = new HashMap<>();
        liveDataTypHashMap.put(ZmConfLiveDataType.QA_ON_WEBINAR_ATTENDEE_RAISE_LOWER_HAND,
                new Observer<StatusFlags>() {
                    @Override
                    public void onChanged(@Nullable StatusFlags flags) {
                        if (flags == null) {
                            ThrowUtils.throwNullPointer("QA_ON_WEBINAR_ATTENDEE_RAISE_LOWER_HAND");
                            return;
                        }
                        // Only an enabled flag schedules a refresh, so a lowered hand does nothing
                        // here. Its duration only picks the delay in postShowJoinList.
                        if (flags.isEnabled()) {
                            postShowJoinList(flags.getDuration());
                        }
                    }
                });

        liveDataTypHashMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewState>() {
            @Override
            public void onChanged(@Nullable ConfViewState state) {
                if (state == null) {
                    ThrowUtils.throwNullPointer("ON_USER_UI_EVENTS");
                    return;
                }
                handleUserUiEvent(state);
            }
        });

        liveDataTypHashMap.put(ZmConfLiveDataType.ON_USER_EVENTS, new Observer<ConfEventsInfo>() {
            @Override
            public void onChanged(@Nullable ConfEventsInfo events) {
                if (events == null) {
                    ThrowUtils.throwNullPointer("ON_USER_EVENTS");
                    return;
                }
                // The model is looked up on each event under UserConfModel's key and cast to
                // UserConfPipModel. If no model is registered, the event is dropped.
                UserConfPipModel model =
                        (UserConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(),
                                UserConfModel.class.getName());
                if (model == null) {
                    return;
                }
                model.handleUserEvent(events);
            }
        });

        liveDataTypHashMap.put(ZmConfLiveDataType.CO_HOST_CHANGE, new Observer<ConnectingStateInfo>() {
            @Override
            public void onChanged(@Nullable ConnectingStateInfo connectingStateInfo) {
                if (connectingStateInfo == null) {
                    ThrowUtils.throwNullPointer("CO_HOST_CHANGE");
                    return;
                }
                // Closes the waiting dialog unless the local user is host or co-host;
                // dismissJoinWaitingDialog checks the role when the event arrives.
                dismissJoinWaitingDialog();
            }
        });

        liveDataTypHashMap.put(ZmConfLiveDataType.HOST_CHANGE, new Observer<HostChangeData>() {
            @Override
            public void onChanged(@Nullable HostChangeData hostChangeData) {
                if (hostChangeData == null) {
                    ThrowUtils.throwNullPointer("HOST_CHANGE");
                    return;
                }
                // Host changes use the same role-checked dismissal as co-host changes.
                dismissJoinWaitingDialog();
            }
        });
        liveDataObservers.addConfLiveDataObservers(activity, activity, liveDataTypHashMap);
    }

    @Override
    public void detach() {
        // Removes every queued runnable, including joinListRunnable, before the base detach, so no
        // refresh runs after detaching.
        handler.removeCallbacksAndMessages(null);
        super.detach();
    }

    /**
     * The time value only picks the branch. postShowJoinList(5) and postShowJoinList(60000) both
     * wait 1000 ms, while postShowJoinList(0) posts with no delay. Any earlier queued refresh is
     * cancelled first.
     */
    private void postShowJoinList(long time) {
        handler.removeCallbacks(joinListRunnable);
        handler.postDelayed(joinListRunnable, time != 0 ? 1000 : 0);
    }

    /**
     * Uses state.getRows() as the action code. Codes 0 and 1 show a 3000 ms tip when a title is
     * present, and code 2 only updates the waiting list. Any other value does nothing.
     */
    private void handleUserUiEvent(ConfViewState state) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int action = state.getRows();
        switch (action) {
            case 0:
                //JOIN
                if (state.isActive()) {
                    // Any toast tip already showing is dismissed before the joined tip is shown.
                    ToastTip.dismiss(activity.getSupportFragmentManager());
                }
                String title = state.getTitle();
                // An empty or null title skips only the tip; the waiting-list check below still
                // runs.
                if (!StringUtils.isEmptyOrNull(title)) {
                    TipHelper.showTip(activity.getSupportFragmentManager(),
                            isDriveSceneActive(), activity.getString(R.string.zm_msg_user_joined_41162,
                                    title), false, 3000);
                }
                // isLocked controls the waiting-list update. Only a join may open the dialog;
                // leave and update actions refresh it only if it is already shown.
                if (state.isLocked()) {
                    showJoinWaitingList(0);
                }
                break;
            case 1:
                //LEFT
                title = state.getTitle();
                if (!StringUtils.isEmptyOrNull(title)) {
                    TipHelper.showTip(activity.getSupportFragmentManager(),
                            isDriveSceneActive(), activity.getString(R.string.zm_msg_user_left_41162,
                                    title), false, 3000);
                }
                if (state.isLocked()) {
                    showJoinWaitingList(1);
                }
                break;
            case 2:
                if (state.isLocked()) {
                    showJoinWaitingList(2);
                }
                break;
        }
    }

    /**
     * Only action 0 can create or show the dialog. For 1 or 2 the method returns unless
     * userJoinDialog exists and is shown. For example, a leave before any join leaves
     * userJoinDialog null and returns here.
     */
    private void showJoinWaitingList(int action) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (action != 0) {
            if (userJoinDialog == null || !userJoinDialog.isShown(activity.getSupportFragmentManager())) {
                return;
            }
        }

        if (userJoinDialog == null) {
            userJoinDialog = new ZmNewUserJoinWaitingDialog();
        }
        // Runs for every accepted action, even when the dialog is already showing. The user-join
        // waiting notification is then cancelled through the application context.
        userJoinDialog.showUserJoinWaitingListDialog(activity.getSupportFragmentManager());
        NotificationMgr.cancelUserJoinWaitingNotification(VideoBoxApplication.getGlobalContext());
    }
}
