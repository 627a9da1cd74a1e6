/*
 * Reacts to a finished invitation flow by showing a tip with the number of invitations sent.
 * onActivityResult picks out an OK result for request code 3001 and reads the count from the
 * result intent. It shows the tip at once, or through the handler after one second when
 * accessibility is on, and both paths read mActivity again first. onActivityDestroy drops any
 * pending tip before the base class handles the destroy.
 */
package com.belrozo.videobox.conference.context.uisession;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.ConfContext;
import com.belrozo.videobox.conference.model.uievent.ConfInnerMsgNode;
import com.belrozo.videobox.conference.state.ConfUIEventsNode;
import com.belrozo.videobox.utils.InvitationTipUtils;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class InviteResultSession extends ConfContext {

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the session.
     */
    private Handler handler = new Handler();

    public InviteResultSession(@NonNull ConfUIEventsNode confUIEventsNode,
            @NonNull ConfInnerMsgNode messageNode) {
        super(confUIEventsNode, messageNode);
    }

    @Override
    public boolean onActivityResult(ZMActivity activity, int requestCode, int resultCode,
            Intent intent) {
        // Without an attached activity the result is reported as unhandled, and super is not
        // called either.
        if (mActivity == null) {
            return false;
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 3001) {
            handleInvitationIntent(intent);
            return true;
        }

        // Any other request code, or a result that is not OK, goes to the base class.
        return super.onActivityResult(activity, requestCode, resultCode, intent);
    }

    @Override
    public void onActivityDestroy(@NonNull ZMActivity activity) {
        // A null token removes every pending callback and message, so a delayed tip cannot run
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onActivityDestroy(activity);
    }

    private void handleInvitationIntent(@Nullable Intent intent) {
        if (mActivity == null || intent == null) {
            return;
        }
        // A missing extra counts as 0. The value sits in a final local so the anonymous Runnable
        // can capture it.
        final int finalCount = intent.getIntExtra("invitations_count", 0);
        if (AccessibilityUtils.isAccessibilityEnabled(mActivity)) {
            // Delay showing the tip while accessibility is enabled
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInvitationsSentToast(finalCount);
                }
            }, 1000);
        } else {
            showInvitationsSentToast(finalCount);
        }
    }

    private void showInvitationsSentToast(int invitationCount) {
        // mActivity is read again here because the delayed call may run after it was cleared.
        Context context = mActivity;
        if (context == null) {
            return;
        }

        // The count is passed twice, once to pick the plural form and once as the format argument,
        // so a count of 3 picks the form for 3 and prints 3.
        String content =
                context.getResources().getQuantityString(
                        R.plurals.zm_msg_invitations_sent_439129,
                        invitationCount,
                        invitationCount);

        InvitationTipUtils.showInvitationsSentTip(mActivity.getSupportFragmentManager(),
                content);
    }

}
