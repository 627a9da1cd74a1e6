/*
 * Tablet home screen that holds a meeting toolbar and an upcoming-meetings panel in one
 * ConstraintLayout, placed as an ordinary fragment rather than a dialog. onCreateView finds the
 * views, reads the orientation, attaches an activity-scoped meeting-list view model, registers
 * with PTUI for meeting events and then lays the views out. onDestroyView undoes those
 * registrations. applyLayout runs again on each configuration change. Meeting events, tab actions
 * and schedule success do not change the UI at once: they post tasks to the event task manager,
 * and those tasks show dialogs when they run against this fragment.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;
import com.belrozo.videobox.view.meetinglist.ZmTabletMeetingToolbar;

import us.zoom.asyncview.ViewCacheManager;
import us.zoom.business.tab.TabActionData;
import us.zoom.business.tab.TabPageCallback;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

public class ZmHomeFragment extends ZMLazyLoadDialogFragment implements PTUI.IPTMeetingListener, TabPageCallback {
    private static final String TAG = "ZmHomeFragment";

    private ConstraintLayout rootLayout;
    private ZmTabletMeetingToolbar meetingToolbar;
    private ZmHomeUpcomingMeetingView upcomingMeetings;

    private ZmMeetingListViewModel meetingListViewModel;

    /**
     * Cached orientation. It stays false until onCreateView can read it from a context, and each
     * new Configuration updates it.
     */
    private boolean isLandscape = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the dialog behaviour of the base class, so the view is placed in its container
        // like a normal fragment.
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation goes through the shared view cache manager. Any of the views looked up below
        // may be missing, so every later use checks for null.
        View view = ViewCacheManager.Companion.getInstanceLazy().inflate(inflater, container, R.layout.zm_fragment_home);
        rootLayout = view.findViewById(R.id.constraintLayout);
        meetingToolbar = view.findViewById(R.id.meetingTools);
        upcomingMeetings = view.findViewById(R.id.upCommingMeetings);

        Context context = getContext();
        if (context != null) {
            // Without a context the flag keeps its current value, which is false on first
            // creation.
            isLandscape = UiUtils.isLandscape(context);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The view model is scoped to the activity, so other fragments of the same activity
            // get this same instance. As a lifecycle observer it follows the activity's lifecycle
            // until onDestroyView removes it.
            meetingListViewModel = new ViewModelProvider(activity).get(ZmMeetingListViewModel.class);
            activity.getLifecycle().addObserver(meetingListViewModel);
        }

        // This must be matched by removePTMeetingListener in onDestroyView, or PTUI would keep
        // calling a fragment whose views are gone.
        PTUI.getInstance().addPTMeetingListener(this);
        if (upcomingMeetings != null) {
            upcomingMeetings.setParentFragment(this);
        }

        // Runs before the toolbar gets its fragment reference, so the toolbar's first
        // refreshLayout happens before setHomeFragment.
        applyLayout(isLandscape);

        if (meetingToolbar != null) {
            meetingToolbar.setHomeFragment(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors onCreateView in this order: the listener, then the view model detach
        // and observer removal, then the toolbar back reference, all before the base class
        // destroys the view.
        PTUI.getInstance().removePTMeetingListener(this);
        FragmentActivity activity = getActivity();
        if (activity != null && meetingListViewModel != null) {
            meetingListViewModel.detach(activity);
            activity.getLifecycle().removeObserver(meetingListViewModel);
            // Clearing the field stops a second detach if the view is destroyed again.
            meetingListViewModel = null;
        }
        if (meetingToolbar != null) {
            meetingToolbar.setHomeFragment(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation comes from the new configuration rather than the context, and the layout
        // is rebuilt in place without inflating again.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyLayout(isLandscape);
    }

    @Override
    public void onPTMeetingEvent(int eventType, long wParam) {
        // Only these two raw event values cause work; any other value is ignored. The isAdded
        // check stops a task being posted for a detached fragment, and the task checks its
        // target's type because it receives a plain EventTarget.
        if (eventType == 38) {
            if (!isAdded()) {
                return;
            }
            getNonNullEventTaskManagerOrThrowException().post(new EventTask("sinkTrandferMeeting") {
                @Override
                public void run(@NonNull EventTarget eventTarget) {
                    if (eventTarget instanceof ZmHomeFragment) {
                        ((ZmHomeFragment) eventTarget).showTransferTimeoutDialog();
                    }
                }
            });
        } else if (eventType == 53) {
            // Same guard and same timeout dialog as the branch above, posted under a different
            // task name.
            if (!isAdded()) return;
            getNonNullEventTaskManagerOrThrowException().post(new EventTask("sinkAvSettings") {
                @Override
                public void run(@NonNull EventTarget eventTarget) {
                    if (eventTarget instanceof ZmHomeFragment) {
                        ((ZmHomeFragment) eventTarget).showTransferTimeoutDialog();
                    }
                }
            });
        }
    }

    // In landscape the toolbar takes the left half and the upcoming meetings are shown beside it.
    private void applyLayout(boolean isLandscape) {
        if (upcomingMeetings == null || rootLayout == null) {
            return;
        }
        upcomingMeetings.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        // Cloning the current layout means only the toolbar's end constraint and percent width
        // change. In landscape the toolbar ends at the middle guideline with 0.5 of the width. In
        // portrait it ends at the parent's end with a margin of 20 and full width.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        if (isLandscape) {
            constraintSet.connect(R.id.meetingTools, ConstraintSet.END, R.id.guidlineMiddle, ConstraintSet.START);
            constraintSet.constrainPercentWidth(R.id.meetingTools, 0.5f);
        } else {
            constraintSet.connect(R.id.meetingTools, ConstraintSet.END, R.id.constraintLayout, ConstraintSet.END, 20);
            constraintSet.constrainPercentWidth(R.id.meetingTools, 1f);
        }
        constraintSet.applyTo(rootLayout);
        // Refreshes after applyTo so both views redraw at their new size. The panel is only
        // refreshed while visible, which means only in landscape.
        refreshMeetingViews();
    }

    private void refreshMeetingViews() {
        if (meetingToolbar != null) {
            meetingToolbar.refreshLayout();
        }
        if (upcomingMeetings != null && upcomingMeetings.getVisibility() == View.VISIBLE) {
            upcomingMeetings.refreshData();
        }
    }

    @Override
    public boolean onZMTabHandleTabAction(ZMTabAction tabAction, TabActionData actionData) {
        // Without a view the action is ignored. Every path returns false, including the one that
        // handles a schedule success.
        if (getView() == null) {
            return false;
        }
        if (tabAction == ZMTabAction.TAB_ACTION_ON_SCHEDULE_SUCCESS && actionData instanceof ScheduledMeetingItem) {
            handleScheduleSuccess((ScheduledMeetingItem) actionData);
        }
        return false;
    }

    /**
     * Defers opening the meeting info dialog, with autoAddInvitee set to true. When the posted
     * task runs, it shows the dialog on this fragment's parent fragment manager.
     */
    public void handleScheduleSuccess(ScheduledMeetingItem meetingItem) {
        if(!isAdded()) {
            return;
        }
        getNonNullEventTaskManagerOrThrowException().post(new EventTask("onScheduleSuccess") {
            @Override
            public void run(@NonNull EventTarget eventTarget) {
                if (eventTarget instanceof ZmHomeFragment) {
                    ZmMeetingInfoDialogFragment.show(((ZmHomeFragment) eventTarget).getParentFragmentManager(), meetingItem, true);
                }
            }
        });
    }

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        return 2;
    }

    @Override
    public void lazyLoadData() {

    }

    /**
     * Returns without showing anything if the fragment is detached or no fragment manager is
     * found. Otherwise it dismisses the dialog tagged "join_onzoom_waiting_dialog" first, so only
     * the timeout message is left on screen.
     */
    private void showTransferTimeoutDialog() {
        Logger2.log(TAG, "transferTimeOut==");
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        DialogUtils2.dismissDialogByTag(fm, "join_onzoom_waiting_dialog");

        String msg = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_transfer_meeting_timeout_msg_273688);
        String title = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_transfer_meeting_timeout_title_273688);
        SimpleMessageDialog dlg = SimpleMessageDialog.newInstance(msg, title);
        // showNow commits at once. It uses the SimpleMessageDialog class name as the tag.
        dlg.showNow(fm, SimpleMessageDialog.class.getName());
    }
}
