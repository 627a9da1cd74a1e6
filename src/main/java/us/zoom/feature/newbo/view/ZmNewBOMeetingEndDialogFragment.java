/*
 * Shows one of several breakout-room ending prompts as an alert and acts on its buttons. The two
 * static entry points pack a value or a name, the countdown flag and the prompt type into the
 * fragment arguments, and show() adds the fragment only when shouldShow allows the tag.
 * onCreateDialog reads those arguments back and picks title, message and buttons by type. The
 * positive buttons go to one of two listener fields: one leaves the current room through
 * BOControl, the other flags end-all on the activity's ZmNewBOViewModel.
 */
package us.zoom.feature.newbo.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.feature.newbo.BOControl;
import us.zoom.feature.newbo.ZmNewBOViewModel;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The end-of-breakout prompts, by type: 0 leave the room before it closes, 1 the host's rooms
 * are closing (main session), 2 invited back to the main session by name, 3 all rooms are
 * closing (in a room), 4 the rooms' time is up (host). Types 0, 1 and 3 carry the seconds left.
 */
public class ZmNewBOMeetingEndDialogFragment extends ZMDialogFragment {
    private static final String TAG = "ZmNewBOMeetingEndDialogFragment";

    /**
     * Argument keys shared by the show methods and onCreateDialog; a key that an entry point never
     * writes reads back as the Bundle default, which is 0, false or null.
     */
    private static final String ARG_VALUE = "ARG_VALUE";
    private static final String ARG_NAME = "ARG_NAME";
    private static final String ARG_HAS_COUNTDOWN = "ARG_HAS_COUNTDOWN";
    private static final String ARG_TYPE = "ARG_TYPE";

    /**
     * value is the seconds left and is read only when hasCountdown is true; for example, value 30
     * with type 0 gives the leave prompt formatted with 30.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, long value, boolean hasCountdown,
                                  int type, @NonNull String tag) {
        Bundle args = new Bundle();
        args.putLong(ARG_VALUE, value);
        args.putBoolean(ARG_HAS_COUNTDOWN, hasCountdown);
        args.putInt(ARG_TYPE, type);
        show(fragmentManager, args, tag);
    }

    /**
     * No ARG_VALUE is stored, so any countdown shown from this entry reads 0 seconds; name is read
     * only by type 2, which passes it through StringUtils.safeString before formatting.
     */
    public static void showDialogWithName(@NonNull FragmentManager fragmentManager, @Nullable String name,
                                          boolean hasCountdown, int type, @NonNull String tag) {
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        args.putBoolean(ARG_HAS_COUNTDOWN, hasCountdown);
        args.putInt(ARG_TYPE, type);
        show(fragmentManager, args, tag);
    }

    private static void show(@NonNull FragmentManager fragmentManager, @NonNull Bundle args, @NonNull String tag) {
        // The fragment is built and committed only when shouldShow allows this tag; showNow
        // commits at once, so the fragment is attached under the tag when this returns.
        if (shouldShow(fragmentManager, tag, null)) {
            ZmNewBOMeetingEndDialogFragment fragment = new ZmNewBOMeetingEndDialogFragment();
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, tag);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        // Without an activity or arguments there is nothing to build from, so a placeholder from
        // createEmptyDialog is returned.
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        int type = args.getInt(ARG_TYPE);
        // A cleared countdown flag forces 0 even when a value was stored.
        long seconds = args.getBoolean(ARG_HAS_COUNTDOWN) ? args.getLong(ARG_VALUE) : 0;
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);
        // Marks the dialog not cancelable, so the user answers it through a button.
        builder.setCancelable(false);
        switch (type) {
            case 0:
            case 3:
                builder.setTitle(R.string.zm_bo_close_dialog_title_331718)
                        .setMessage(getString(R.string.zm_txt_bo_room_closed_soon_tip_528638, seconds))
                        .setPositiveButton(R.string.zm_bo_btn_leave_bo_151447, leaveListener)
                        .setNegativeButton(R.string.zm_btn_cancel, null);
                break;
            case 1:
                builder.setTitle(R.string.zm_bo_close_dialog_title_331718)
                        .setMessage(getString(R.string.zm_bo_btn_end_all_bo_dialog_msg_with_time_331718, seconds))
                        .setPositiveButton(R.string.zm_btn_ok, null);
                break;
            case 2:
                builder.setMessage(getString(R.string.zm_lab_bo_can_return_to_main_528638,
                                StringUtils.safeString(args.getString(ARG_NAME))))
                        .setPositiveButton(R.string.zm_bo_btn_leave_bo_151447, leaveListener)
                        .setNegativeButton(R.string.zm_btn_later, null);
                break;
            // Type 4 and any unknown type land here and offer to close all rooms through
            // endAllListener.
            default:
                builder.setTitle(R.string.zm_bo_close_dialog_title_331718)
                        .setMessage(R.string.zm_bo_btn_end_all_bo_dialog_msg_331718)
                        .setPositiveButton(R.string.zm_bo_btn_close_all_bo_151447, endAllListener)
                        .setNegativeButton(R.string.zm_btn_cancel, null);
                break;
        }
        return builder.create();
    }

    /**
     * Built along with the fragment instance, so both listeners exist before onCreateDialog
     * attaches them to buttons.
     */
    private final DialogInterface.OnClickListener leaveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            BOControl.getInstance().leaveBO();
        }
    };

    /**
     * Ending goes through the activity's view model, so the proxy knows this user ended the rooms.
     */
    private final DialogInterface.OnClickListener endAllListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A click can arrive after the fragment has left its activity; in that case nothing is
            // flagged, instead of failing on a null activity.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                new ViewModelProvider(activity).get(ZmNewBOViewModel.class).getEndAllBo().setValue(true);
            }
        }
    };
}
