/*
 * Hosts the drafts screen as its own activity: the static launchers start it for a result with a
 * flag choosing the schedule tab, onCreate reads the flag back and adds the drafts fragment, and
 * the fragment's back callback finishes the activity.
 */
package us.zoom.zimmsg.teamchat.drafts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel;
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModelFactory;

public class IMDraftsStandaloneActivity extends ZMActivity implements IMDraftsFragment.BackListener {
    /**
     * Intent extra key for the schedule-tab flag, written when launching and read in onCreate.
     */
    public static final String START_SCHEDULE_TAB = "start_schedule_tab";

    public static void showAsScheduleTab(@Nullable Activity activity) {
        showAsScheduleTab(activity, true);
    }

    public static void showAsScheduleTab(@Nullable Activity activity, boolean showScheduleDraft) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, IMDraftsStandaloneActivity.class);
        intent.putExtra(START_SCHEDULE_TAB, showScheduleDraft);
        // Started with request code 0; the transition override then slides the new screen in from
        // the right and the caller out to the left.
        ActivityLauncher.startActivityForResult(activity, intent, 0);
        ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once without building any UI when app configuration is not ready.
        if (!AppConfigHolder.getInstance().isReady()) {
            finish();
            return;
        }
        ZmNavigationViewModel ZmNavigationViewModel = new ViewModelProvider(this).get(ZmNavigationViewModel.class);
        IMTeamChatViewModel viewModel = new ViewModelProvider(this, new IMTeamChatViewModelFactory(ZmNavigationViewModel)).get(IMTeamChatViewModel.class);
        Intent intent = getIntent();
        boolean showScheduleDraft = false;
        if (intent != null) {
            showScheduleDraft = intent.getBooleanExtra(START_SCHEDULE_TAB, false);
        }
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and a second one would be added.
        if (savedInstanceState == null) {
            IMDraftsFragment.Companion.show(this, this, showScheduleDraft);
        }
    }
}
