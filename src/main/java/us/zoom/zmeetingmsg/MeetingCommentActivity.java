package us.zoom.zmeetingmsg;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;

/**
 * The in-meeting comments (thread replies) screen: shows the subgroup comments fragment when subgroups are on, else
 * the plain one, with the launching intent's extras as its arguments.
 */
public class MeetingCommentActivity extends ZMActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = MeetingChatUtils.isSubgroupEnabled() ? new MeetingSubgroupCommentsFragment() : new MeetingCommentsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, fragment.getClass().getName()).commit();
        }
    }
}
