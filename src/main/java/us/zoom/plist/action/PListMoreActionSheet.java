/*
 * Builds the bottom action-sheet menu for the participant list and runs the chosen entry. The int
 * argument stored under FROM_LABEL_KEY selects the entries: LABEL_DEFAULT offers ask-unmute and
 * clear-feedback, while the backstage and mainstage labels offer move-all and select-panelist
 * entries, only when GR is enabled and the user may manage it. Each entry carries an action code
 * from 21 to 26, and onActionClick maps that code to its handler and telemetry. After the view
 * exists, the sheet observes the activity-scoped ZmPlistViewModel and rebuilds its items through
 * the event task queue when certain user events arrive.
 */
package us.zoom.plist.action;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.SharedAudioSubscriptionController;
import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.MonitorEventTracker;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.plist.model.ZmPlistViewModel;
import us.zoom.plist.model.AlignmentSpanState;
import us.zoom.plist.view.ZmMoveAllPanelistDialog;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.videomeetings.R;

public class PListMoreActionSheet extends ZmBaseActionSheet {

    public static final int LABEL_DEFAULT = 0;
    public static final int LABEL_BACKSTAGE = 1;
    public static final int LABEL_MAINSTAGE = 2;

    private ZmPlistViewModel viewModel;
    private static final String FROM_LABEL_KEY = "fromLabel";
    private static final String TAG = "PListMoreActionSheet";

    /**
     * Returns without showing when ZmBaseActionSheet.shouldShow refuses this tag; otherwise
     * showNow commits the sheet synchronously with the label in its arguments.
     */
    public static void showMoreSheet(final FragmentManager fm, int from) {

        if (!ZmBaseActionSheet.shouldShow(fm, TAG, null)) {
            return;
        }
        PListMoreActionSheet bottomActionSheet = new PListMoreActionSheet();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_LABEL_KEY, from);
        bottomActionSheet.setArguments(bundle);
        bottomActionSheet.showNow(fm, TAG);
    }

    @Override
    protected void initDataSet() {

        Context context = getContext();
        if (context == null) {
            return;
        }
        // The adapter is created before setData runs because setData only pushes items into a
        // non-null adapter; without a context, neither happens.
        mMenuAdapter = new ZmBaseMenuActionSheetAdapter<MenuItemModel>(context);
        setData(context);
    }

    @Override
    protected void setData(Context context) {

        List<MenuItemModel> items = new ArrayList<>();
        int color = context.getResources().getColor(R.color.zm_v2_txt_primary);

        // Missing arguments fall back to 0, which is LABEL_DEFAULT.
        int from = 0;
        if (getArguments() != null) {
            from = getArguments().getInt(FROM_LABEL_KEY, 0);
        }
        // For the default label, codes 21 and 22 are each added on their own condition, so the
        // list can hold zero, one or two items.
        if (from == LABEL_DEFAULT) {
            if (isAskUnmuteAllowed()) {
                items.add(new MenuItemModel(context.getString(R.string.zm_button_ask_unmute_all_163690),
                        21, color));
            }
            if (canShowFeedback()) {
                items.add(new MenuItemModel(context.getString(R.string.zm_button_clear_all_feedback_163690),
                        22, color));
            }
        } else if (GRMgr.getInstance().isGREnable() && ConfHelper2.canManageGR()) {

            if (GRMgr.getInstance().isInDebrief()) {
                Logger2.error(TAG, "plist title more was clicked " +
                        "in debrief. it is a error");
            } else {
                // Worked case: from = LABEL_MAINSTAGE with GR enabled, manage rights and no
                // debrief yields codes 23 and 26; LABEL_BACKSTAGE yields 24 and 25 instead.
                if (from == LABEL_BACKSTAGE) {
                    items.add(new MenuItemModel(context.getString(R.string.zm_gr_plist_bottom_move_all_backstage_267913),
                            24, color));
                    items.add(new MenuItemModel(context.getString(R.string.zm_gr_plist_bottom_select_panelist_267913),
                            25, color));
                } else if (from == LABEL_MAINSTAGE) {
                    items.add(new MenuItemModel(context.getString(R.string.zm_gr_plist_bottom_move_all_mainstage_267913),
                            23, color));
                    items.add(new MenuItemModel(context.getString(R.string.zm_gr_plist_bottom_select_panelist_267913),
                            26, color));
                }
            }

        }

        if (mMenuAdapter != null) {
            mMenuAdapter.setData(items);
        }
    }

    /**
     * 判断能不能提供 Ask all to unmute 功能
     *
     * @return 能提供 true,否则 false
     */
    private static boolean isAskUnmuteAllowed() {
        // Returns a fixed false, so whether the default menu and hasAnyAction have any items
        // depends only on canShowFeedback.
        return false;
    }

    private static boolean isModeratedUnmuteEnabled() {
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        return audioSessionMgr != null && audioSessionMgr.isModeratedUnmuteEnabled();
    }

    /**
     * 判断能不能提供 Clear all Feedback功能
     *
     * @return 能提供 true,否则 false
     */
    private static boolean canShowFeedback() {

        // The GR and breakout check comes first, so it hides the item even when hands are raised.
        if (GRMgr.getInstance().isInGR() || BoStatusHelper.isInBoMeeting()) {
            return false;
        }

        // A host or co-host with raised hands gets the item without the feedback-enabled or
        // feedback-count checks below.
        if (canLowerAllHands()) {
            return true;
        }

        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null || !defaultConfContext.isFeedbackEnable()) {
            return false;
        }

        // Worked case: a co-host with no raised hands, feedback enabled and a feedback count of 3
        // passes every check and returns true; a count of 0 returns false.
        ReactionHelper reactionHelper = new ReactionHelper();
        if (reactionHelper.getAllFeedbackCount() <= 0) {
            return false;
        }

        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself == null) {
            return false;
        }

        return myself.isHost() || myself.isCoHost() || myself.isBOModerator();
    }

    /**
     * 是否有可以Lower的手
     */
    private static boolean canLowerAllHands() {
        // True only when the user list exists, at least one hand is raised and the local user is
        // host or co-host.
        CmmUserList userList = ConfInstMgr.getInstance().getConfInst(1).getUserList();
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        return userList != null && userList.getRaiseHandCount() > 0 && myself != null && myself.isHostCoHost();
    }

    private void setAllowUnmute(boolean allow) {
        SharedAudioSubscriptionController.selectPanelists(getActivity(), allow);
    }

    /**
     * unmute all participants
     */
    private void unmuteAllAndHide() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The accessibility announcement needs both a true command result and spoken feedback
        // turned on; the dismiss and tracking calls after it run whatever the result.
        if (ConfInstMgr.getInstance().getCurrentConfInst().handleUserCmd(59, 0L)
                && AccessibilityUtils.isSpokenFeedbackEnabled(context)) {
            AccessibilityUtils.announceForAccessibility(getView(), R.string.zm_accessibility_unmuted_all_23049);
        }

        dismiss();
        TrackingHelper.trackUnmuteAll(false);
        TrackingHelper.trackEvent(20, 90);
    }

    /**
     * clear all feedback
     */
    private void clearFeedbackAndHide() {
        TrackingHelper.trackEvent(60, 88);

        ReactionHelper reactionHelper = new ReactionHelper();
        reactionHelper.clearAllFeedback();
        MonitorEventTracker.trackAnnotationEvent();
        // lowerAllHands also dismisses the sheet, so this path closes the sheet only when
        // lowerAllHands gets past its context check.
        lowerAllHands();

    }

    private void lowerAllHands() {

        if (getContext() == null) {
            return;
        }

        // A missing raise-hand object skips lowerAllHand, but the user command below and the
        // dismiss still run.
        ZoomRaiseHandInWebinar raiseHandObj = ConfInstMgr.getInstance().getDefaultConfInst().getRaiseHandAPIObj();
        if (raiseHandObj != null) {
            boolean result = raiseHandObj.lowerAllHand();
            if (!result) {
                Logger2.error(TAG, "lower item hand  is failed");
            }
        }

        ConfInstMgr.getInstance().getConfInst(1).handleUserCmd(45, 0L);
        MonitorEventTracker.trackAnnotationUnmuteClick(13);

        dismiss();
    }

    public static boolean dismissSheet(final FragmentManager fm) {
        return ZmBaseActionSheet.dismiss(fm, TAG);
    }

    /**
     * Only consults the default-label conditions; the GR entries are not considered here.
     */
    public static boolean hasAnyAction() {
        return isAskUnmuteAllowed() || canShowFeedback();
    }

    @Override
    public boolean onActionClick(Object adapter) {

        // Every path returns true, including a click on something that is not a MenuItemModel.
        if (!(adapter instanceof MenuItemModel)) {
            return true;
        }

        int action = ((MenuItemModel) adapter).getAction();
        // Codes match those assigned in setData: 25 and 24 come from the backstage menu, 26 and 23
        // from the mainstage menu, 21 and 22 from the default menu.
        if (action == 25) {
            setAllowUnmute(true);
            TelemetryHelper.getInstance().sendMeetingInteract(561, 76, 120, 251, 2);
        } else if (action == 26) {
            setAllowUnmute(false);
            TelemetryHelper.getInstance().sendMeetingInteract(630, 76, 120, 252, 2);
        } else if (action == 24) {
            moveAllToGr();
            TelemetryHelper.getInstance().sendMeetingInteract(562, 76, 120, 251, 2);
        } else if (action == 23) {
            moveAllToMain();
            TelemetryHelper.getInstance().sendMeetingInteract(631, 76, 120, 252, 2);
        } else if (action == 21) {
            unmuteAllAndHide();
        } else if (action == 22) {
            clearFeedbackAndHide();
        }
        return true;
    }


    private void moveAllToGr() {

        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            // The return after the rethrow keeps the cast below from running if rethrowRuntime
            // returns instead of throwing.
            ThrowUtils.rethrowRuntime(new ClassCastException("PListMoreActionSheet-> " +
                    "moveAlltoGR: " + getActivity()));
            return;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        // Passing true sends the backstage variant of the move-all dialog; moveAllToMain passes
        // false.
        ZmMoveAllPanelistDialog.show(activity, true);
    }

    private void moveAllToMain() {

        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.rethrowRuntime(new ClassCastException("PListMoreActionSheet-> " +
                    "moveAlltoMain: " + getActivity()));
            return;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        ZmMoveAllPanelistDialog.show(activity, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        super.onViewCreated(v, savedInstanceState);
        // The observer is registered here rather than in initDataSet because it needs
        // getViewLifecycleOwner, which exists only once the view is created.
        initViewModel();
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_action_sheet;
    }

    private void initViewModel() {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            ThrowUtils.throwNullPointer("initViewMode");
            return;
        }

        // The ViewModel is scoped to the host activity, so other fragments of that activity get
        // the same instance. The observer follows this sheet's view lifecycle.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity,
                new ViewModelProvider.NewInstanceFactory());
        this.viewModel = viewModelProvider.get(ZmPlistViewModel.class);
        viewModel.getUserEventLiveData().observeEvent(getViewLifecycleOwner(), new Observer<AlignmentSpanState>() {
            @Override
            public void onChanged(AlignmentSpanState state) {

                // refresh the menu only for these event types
                int type = state.getType();
                if (type == 43 ||
                        type == 44 ||
                        type == 53 ||
                        type == 54 ||
                        type == 1) {
                    // Rebuilding runs through the event task queue instead of calling setData
                    // directly from the observer.
                    sinkUpdateActionSheet();
                }
            }
        });
    }

    // Members the class's own code calls (its piece holding them is missing)

    /**
     * Rebuilds the menu items through the sheet's event task queue, as the reaction sheets'
     * "sinkUpdateActionSheet" does; a sheet without a context keeps its items.
     */
    private void sinkUpdateActionSheet() {
        getNonNullEventTaskManagerOrThrowException().post("sinkUpdateActionSheet", new EventTask("sinkUpdateActionSheet") {
            @Override
            public void run(@NonNull EventTarget target) {
                // setData reads the same FROM_LABEL_KEY argument again, so the refresh rebuilds
                // the items for the label the sheet was opened with.
                if (target instanceof PListMoreActionSheet) {
                    PListMoreActionSheet sheet = (PListMoreActionSheet) target;
                    Context context = sheet.getContext();
                    if (context != null) {
                        sheet.setData(context);
                    }
                }
            }
        });
    }
}
