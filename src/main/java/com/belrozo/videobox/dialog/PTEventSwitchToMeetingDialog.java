/*
 * Asks whether to switch into a meeting for a pending web join or start request and reports the
 * answer through webJoinConfirm: true when the user continues, false when the dialog is destroyed
 * without that choice. newInstance stores the unique id and the join flag as arguments.
 * createContinueAction builds the accepting runnable, and getTitleResId picks the title from the
 * flag. onClickYes sets joinStarted before the base class acts. onSaveInstanceState and onResume
 * toggle stateSaved, so a destroy that follows a state save, with no resume after it, does not
 * decline.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public final class PTEventSwitchToMeetingDialog  extends AbsSwitchMeetingDialog {
    
    private static final String UNIQUE_ID_KEY = "uniqueId";
    private static final String IS_JOIN_KEY = "isJoin";
    /**
     * Set by onClickYes. Once true, onDestroy no longer declines the join.
     */
    private boolean joinStarted = false;
    /**
     * True from onSaveInstanceState until the next onResume. While it is set, onDestroy skips the
     * decline.
     */
    private boolean stateSaved = false;
    
    /**
     * The id and flag go into fragment arguments, so they are still available to an instance the
     * framework re-creates.
     */
    public static PTEventSwitchToMeetingDialog newInstance(String uniqueId, boolean isJoin) {
        PTEventSwitchToMeetingDialog dialog = new PTEventSwitchToMeetingDialog();
        Bundle args = new Bundle();
        args.putString(UNIQUE_ID_KEY, uniqueId);
        args.putBoolean(IS_JOIN_KEY, isJoin);
        dialog.setArguments(args);
        return dialog;
    }

    // Declines the pending web join when the dialog goes away without confirmation.
    private void joinMeetingIfNeeded() {
        if (stateSaved) {
            return;
        }
        if (joinStarted) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        String uniqueId = arguments.getString(UNIQUE_ID_KEY);
        // A missing or empty id leaves nothing to decline, so no call is made.
        if (StringUtils.isEmptyOrNull(uniqueId)) {
            return;
        }
        ZmPTApp.getInstance().getConfApp().webJoinConfirm(uniqueId, false);
    }

    @Override
    protected Runnable createContinueAction(Activity activity) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }
        String uniqueId = arguments.getString(UNIQUE_ID_KEY);
        if (StringUtils.isEmptyOrNull(uniqueId)) {
            return null;
        }
        // The runnable captures the id read above and confirms the join with true only when it is
        // run.
        return new Runnable() {
            @Override
            public void run() {
                ZmPTApp.getInstance().getConfApp().webJoinConfirm(uniqueId, true);
            }
        };
    }

    @Override
    protected String getLogTag() {
        return "PTEventSwitchToMeetingDialog";
    }

    @Override
    protected int getTitleResId() {
        // Used only when arguments are missing. With arguments, isJoin true gives this same title
        // and false gives the start-meeting title.
        int title = R.string.zm_alert_switch_call_direct_share_97592;
        Bundle arguments = getArguments();
        return arguments != null
                ? (arguments.getBoolean(IS_JOIN_KEY)
                        ? R.string.zm_alert_switch_call_direct_share_97592
                        : R.string.zm_alert_switch_start_meeting)
                : title;
    }

    @Override
    protected void onClickYes() {
        // This must be set before super.onClickYes, so a destroy that happens after the user chose
        // yes does not also send a decline.
        joinStarted = true;
        super.onClickYes();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The flags and arguments it reads are still set at this
        // point.
        joinMeetingIfNeeded();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here lets a later destroy decline again once the fragment is active.
        stateSaved = false;
    }
    
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }
}
