/*
 * Shows the result screen after a meeting extension ends, built from a custom layout rather than
 * an alert builder. show stores the unused and total counts, a credits effect time and the free
 * meeting's elapsed seconds in the arguments. onCreateView turns them into text: a sub-description
 * and a line with the elapsed time in minutes. OK finishes the host activity. show and
 * dismissIfShowing use the class name as the shared fragment tag.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmExtendMeetingEndDialog extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "ZmExtendMeetingEndDialog";
    private static final String KEY_UNUSED_TIME = "UNUSED_TIME";
    private static final String KEY_TOTAL_TIME = "TOTAL_TIME";
    private static final String KEY_CREDITS_EFFECT_TIME = "creditsEffectTime";
    private static final String KEY_FREE_MEETING_ELAPSED_SECS = "freeMeetingElapsedTimeInSecs";

    /**
     * Assigned in onCreateView and compared by identity in onClick to recognise the OK press.
     */
    Button okButton;
    public ZmExtendMeetingEndDialog() {

    }
    /**
     * Nothing is added when the base check declines for this tag.
     */
    public static void show(@NonNull FragmentManager fragmentManager, int unusedTime, int totalTime, String creditsEffectTime, long freeMeetingElapsedTimeInSecs) {
        if (shouldShow(fragmentManager, ZmExtendMeetingEndDialog.class.getName(), null)) {
            ZmExtendMeetingEndDialog fragment = new ZmExtendMeetingEndDialog();
            Bundle args = new Bundle();
            args.putInt(KEY_UNUSED_TIME, unusedTime);
            args.putInt(KEY_TOTAL_TIME, totalTime);
            args.putString(KEY_CREDITS_EFFECT_TIME, creditsEffectTime);
            args.putLong(KEY_FREE_MEETING_ELAPSED_SECS, freeMeetingElapsedTimeInSecs);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, ZmExtendMeetingEndDialog.class.getName());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is handled; it finishes the activity rather than just dismissing the
        // dialog.
        if (v == okButton) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied against any container.
        View view = inflater.inflate(R.layout.zm_extend_meeting_end_dialog, null);
        okButton = view.findViewById(R.id.btnOk);
        TextView text_content2 = view.findViewById(R.id.text_content2);
        Bundle arguments = getArguments();
        // Without arguments no view is returned, so the dialog has no content and the OK listener
        // is never attached.
        if (arguments == null) {
            return null;
        }
        int unusedTime = arguments.getInt(KEY_UNUSED_TIME, 0);
        int totalTime = arguments.getInt(KEY_TOTAL_TIME, 0);
        // A total of 1 hides the second description. Otherwise the text is filled from unused,
        // total and the effect time; for example unused 2 and total 5 yields that pair in the
        // formatted string.
        if (totalTime == 1) {
            text_content2.setVisibility(View.GONE);
        } else {
            text_content2.setText(getString(R.string.zm_basic_plus_extend_meeting_end_result_sub_description_3_528114, unusedTime, totalTime, StringUtils.safeString(arguments.getString(KEY_CREDITS_EFFECT_TIME))));
        }

        // Seconds are converted to minutes by integer division, so 2759 seconds shows as 45
        // minutes and a missing value shows as 0.
        long freeMeetingElapsedTimeInSecs = arguments.getLong(KEY_FREE_MEETING_ELAPSED_SECS, 0);
        View remindSurpassTimeLimit = view.findViewById(R.id.description_1);
        Logger2.d(TAG, "onCreateView: total "+totalTime + ", unused "+unusedTime);
        // The type check keeps a layout whose view is not a TextView from throwing here.
        if (remindSurpassTimeLimit instanceof TextView) {
                    ((TextView) remindSurpassTimeLimit).setText(
                            getString(R.string.zm_extend_meeting_end_result_upgrade_duration_564531,
                                    freeMeetingElapsedTimeInSecs/60));
        }
        okButton.setOnClickListener(this);
        return view;
    }

    /**
     * Uses the same class-name tag as show. A null manager or a missing fragment is simply
     * ignored.
     */
    public static void dismissIfShowing(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(ZmExtendMeetingEndDialog.class.getName());
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismiss();
        }
    }
}
