/*
 * Two-step prompt. The first dialog's start-now button opens a second alert, built directly on the
 * activity rather than as a fragment. That alert's start button sends conference command 130 to
 * the base default conference instance. The neutral OK button and the second alert's cancel have
 * no action. In onCreate the fragment observes the practice session status from the activity's
 * receive view model and dismisses itself on any update.
 */
package us.zoom.aicplus.conf.dialog.ohter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

public class ZmAicPracticeSessionStartDialogFragment extends ZmAicBaseDialogFragment {

    public static void show(FragmentManager fm) {
        Bundle args = new Bundle();
        ZmAicPracticeSessionStartDialogFragment dialog = new ZmAicPracticeSessionStartDialogFragment();
        dialog.setArguments(args);
        dialog.show(fm, ZmAicPracticeSessionStartDialogFragment.class.getName());
    }

    private void showPracticeDialog(Activity activity) {
        // getActivity may return null when the button fires after the fragment is detached; in
        // that case nothing is shown.
        if (activity == null) {
            return;
        }

        String message;
        // In webinar mode the message takes the practice host's name as a format argument;
        // otherwise a fixed string is used.
        if (ConfHelper2.isWebinarMode()) {
            message = activity.getString(R.string.zm_webinar_practice_mode_dlg_txt_377018,
                    ConfHelper2.getPracticeHostName());
        } else {
            message = activity.getString(R.string.zm_webinar_practice_mode_dlg_txt_244724);
        }

        (new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_webinar_practice_mode_dlg_title_244724)
                .setMessage(message)
                .setPositiveButton(R.string.zm_btn_start, (dialog, which) -> ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(130))
                .setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> {
                }))
                .build().show();
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        // The positive button calls showPracticeDialog with the activity current at click time,
        // not at build time. The neutral button carries no callback.
        return new AicDialogManager.AicAlertDialog.Builder()
                .setTitleRes(R.string.zm_aic_plus_webinar_start_title_793510)
                .setPositiveButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true,
                        R.string.zm_aic_plus_webinar_start_button_now_793510, () -> showPracticeDialog(getActivity())))
                .setNeutralButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true, R.string.zm_btn_ok))
                .build().createDialog(getActivity());
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicPracticeSessionStartDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Without an activity no view model is fetched and no observer is added, so status changes
        // will not close this dialog.
        if (activity == null) {
            return;
        }

        ViewModelRegistry viewModelRegistry = ViewModelRegistry.getInstance();

        AicPlusReceiveConfViewModel receiveConfViewModel =
                viewModelRegistry.getViewModel(activity, AicPlusReceiveConfViewModel.class);
        LiveData<Boolean> practiceSessionStatusLiveData = receiveConfViewModel.getPracticeSessionStatusLiveData();
        // Any status value, true or false, dismisses the dialog. The allowing-state-loss variant
        // avoids failing when the state has already been saved.
        practiceSessionStatusLiveData.observe(this, data -> dismissAllowingStateLoss());
    }
}
