/*
 * Opens the member list of one mention group in a chat session. Tablets get a dialog in the
 * caller's parent fragment manager, and phones get a full-screen page launched by class name
 * through SimpleActivity. Both forms receive the session and group ids in the same bundle, under
 * the keys MentionGroupMembersFragment defines.
 */
package us.zoom.zimmsg.module;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.fragment.IMMMentionGroupMembersFragment;
import us.zoom.zimmsg.fragment.IMMentionGroupMembersdDialogFragment;
import us.zoom.zmsg.fragment.MentionGroupMembersFragment;

/** Opens the members of a mention group of a chat: a dialog on tablets, a full screen on phones. */
public class MentionGroupNavigator {
    /**
     * The same string is the tag checked by shouldShow and the tag passed to showNow.
     */
    private static final String TAG = "IMMentionGroupMembersdDialogFragment";
    private static final MentionGroupNavigator instance = new MentionGroupNavigator();

    public static MentionGroupNavigator getInstance() {
        return instance;
    }

    public void openMentionGroupList(@NonNull Fragment from, String sessionId, String mentionGroupId) {
        // Both ids are required: an empty or null one opens nothing.
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(mentionGroupId)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(MentionGroupMembersFragment.SESSION_ID_KEY, sessionId);
        args.putString(MentionGroupMembersFragment.GROUP_ID_KEY, mentionGroupId);
        if (ZmDeviceUtils.isTabletNew()) {
            // Only when shouldShow allows it for this tag is a new dialog built and shown.
            if (ZMDialogFragment.shouldShow(from.getParentFragmentManager(), TAG, null)) {
                IMMentionGroupMembersdDialogFragment fragment = new IMMentionGroupMembersdDialogFragment();
                fragment.setArguments(args);
                // showNow commits at once, so the dialog is attached before this method returns.
                fragment.showNow(from.getParentFragmentManager(), TAG);
            }
        } else {
            SimpleActivity.show(from, IMMMentionGroupMembersFragment.class.getName(), args, 0);
        }
    }
}
