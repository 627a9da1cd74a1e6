/*
 * Shows a confirmation dialog for stopping AIC features that cannot be cancelled by back press or
 * outside tap. It lists which of questions, summary and cloud recording are active and offers a
 * checkbox to delete their assets too. Subclasses are started through the static launch methods,
 * which pack request id, user id, option bits, switch action and a menu flag into the fragment
 * arguments. onViewCreated reads these back, binds the views, applies webinar titles and calls
 * refreshContent, which reads live conference state and passes it to updateHintText to build the
 * texts and option bits. Clicks go through onClick to cancel, toggle the checkbox or turnOffAic.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicUniteManager;
import us.zoom.aicplus.conf.utils.AiCompanionStateUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * AIC+ turn-off confirmation dialog with asset deletion option.
 */
public abstract class ZmAicTurnOffWithDeleteAssetsDialogFragment extends ZmAicBaseDialogFragment implements View.OnClickListener {

    /**
     * Argument keys shared by launchWithFlags and onViewCreated. Both sides must use the same key
     * for each value, or the value falls back to its default when read.
     */
    private static final String reqIdKey = "req_id";
    private static final String userIdKey = "user_id";
    private static final String aicOptionKey = "aic_option";
    private static final String switchActionKey = "switch_action";
    private static final String fromMenuKey = "from_menu";

    private TextView titleView;
    private ZMCommonTextView settingItemTitle;
    private ZMCommonTextView featuresList;
    private View recordingLayout;
    private AppCompatButton cancelButton;
    private AppCompatButton stopButton;
    private View deleteAssetsLayout;
    protected ZMCheckedTextView deleteAssetsCheck;
    private ZMCommonTextView warningMsg;

    /**
     * These builders are reused across refreshes. updateHintText empties both with setLength(0)
     * before appending, so repeated refreshes do not pile up text.
     */
    private final StringBuilder featuresText = new StringBuilder();
    private final StringBuilder deleteAssetsText = new StringBuilder();

    protected String reqId;
    protected long userId;
    /**
     * Defaults that stay in place when no arguments are set. updateHintText overwrites aicOption
     * with the bits of the features it finds active.
     */
    protected long aicOption = 0;
    protected int switchAction = 1;
    protected boolean fromMenu = false;


    /**
     * Launches with an empty request id, user id 0, no option bits, switch action 1 and fromMenu
     * false.
     */
    public static void launch(
            FragmentManager fragmentManager,
            ZmAicTurnOffWithDeleteAssetsDialogFragment fragment) {
        launchWithFlags(fragmentManager, fragment, "", 0, 0, 1, false);
    }

    /**
     * Same as launchWithFlags with fromMenu false.
     */
    public static void launchWithOption(
            FragmentManager fragmentManager,
            ZmAicTurnOffWithDeleteAssetsDialogFragment fragment,
            String reqId, long userId, long aicOption, int switchAction) {
        launchWithFlags(fragmentManager, fragment, reqId, userId, aicOption, switchAction, false);
    }

    /**
     * Puts every value into the fragment's arguments so they outlive fragment recreation. The
     * fragment is then shown under its concrete class name as the tag, so each subclass gets its
     * own tag.
     */
    public static void launchWithFlags(
            FragmentManager fragmentManager,
            ZmAicTurnOffWithDeleteAssetsDialogFragment fragment,
            String reqId, long userId, long aicOption, int switchAction, boolean fromMenu) {
        Bundle bundle = new Bundle();
        bundle.putString(reqIdKey, reqId);
        bundle.putLong(userIdKey, userId);
        bundle.putLong(aicOptionKey, aicOption);
        bundle.putInt(switchActionKey, switchAction);
        bundle.putBoolean(fromMenuKey, fromMenu);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, fragment.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the view is not added to the container. onViewCreated
        // later sets it as the content of the AlertDialog.
        return inflater.inflate(R.layout.zm_aic_plus_turn_off_layout, container, false);
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        // With all four insets at zero, the window background drawable set below covers the whole
        // dialog area.
        Dialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setBackgroundInsetStart(0)
                .setBackgroundInsetTop(0)
                .setBackgroundInsetEnd(0)
                .setBackgroundInsetBottom(0)
                .create();

        Window window = dialog.getWindow();
        if (window != null) {
            // The window is centered, sized to its content and dims what lies behind it. The
            // rounded background is applied to the window itself.
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawableResource(R.drawable.zm_corner_bg_gray_12_222325);
            window.setAttributes(params);
        }
        // Neither back press nor an outside tap closes the dialog, so it ends only through the
        // cancel or stop button, or through a dismiss in code.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicTurnOffWithDeleteAssetsDialogFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.tv_aic_plus_turn_off_title);
        settingItemTitle = view.findViewById(R.id.tv_aic_plus_setting_item_title);
        featuresList = view.findViewById(R.id.menu_aic_plus_turn_off_features_list);
        recordingLayout = view.findViewById(R.id.ll_aic_plus_turn_off_recording);
        cancelButton = view.findViewById(R.id.btn_aic_plus_turn_off_cancel);
        // Each lookup is null-checked, so a layout that lacks any of these views still works; only
        // the missing control is skipped.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        stopButton = view.findViewById(R.id.btn_aic_plus_turn_off_stop);
        if (stopButton != null) {
            stopButton.setOnClickListener(this);
        }
        deleteAssetsLayout = view.findViewById(R.id.ll_aic_plus_turn_off_delete_assets);
        if (deleteAssetsLayout != null) {
            deleteAssetsLayout.setOnClickListener(this);
        }
        deleteAssetsCheck = view.findViewById(R.id.check_aic_plus_turn_off_delete_assets);
        warningMsg = view.findViewById(R.id.tv_aic_plus_turn_off_warning_msg);

        // Without arguments the field defaults stay in place: userId 0, aicOption 0, switchAction
        // 1 and fromMenu false.
        Bundle args = getArguments();
        if (args != null) {
            reqId = args.getString(reqIdKey);
            userId = args.getLong(userIdKey);
            aicOption = args.getLong(aicOptionKey, 0L);
            switchAction = args.getInt(switchActionKey, 1);
            fromMenu = args.getBoolean(fromMenuKey, false);
        }

        // These webinar titles are set first. refreshContent may still replace the title text with
        // a request message that names the user.
        if (ConfHelper2.isWebinar()) {
            if (titleView != null) {
                titleView.setText(R.string.zm_aic_plus_webinar_stop_panel_title_793510);
            }
            if (settingItemTitle != null) {
                settingItemTitle.setText(R.string.zm_aic_plus_webinar_delete_assets_title_793510);
            }
        }

        // Runs after the arguments are read, because it needs userId. It can dismiss the dialog at
        // once when nothing is active.
        refreshContent();

        Dialog dialog = getDialog();
        // When the fragment is shown as a dialog, the inflated view becomes the content of the
        // AlertDialog from createDialog. Its padding is cleared first.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            view.setPadding(0, 0, 0, 0);
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }

    protected void trackClick(int controlId) {
        // The first and last arguments are fixed; only the control id varies between calls.
        TrackingHelper.trackEvent(86, controlId, 204);
    }

    protected void toggleDeleteAssets() {
        if (deleteAssetsCheck == null) {
            return;
        }
        deleteAssetsCheck.setChecked(!deleteAssetsCheck.isChecked());
    }

    protected void closeDialog() {
        dismiss();
    }

    /**
     * Logs 418 only when deletion was chosen, then 419 on every stop, so a stop with deletion logs
     * two events. The dialog is dismissed before AIC is disabled, and setAicEnabled(false) runs
     * only when shouldBlockAiCompanion returns true. Subclasses can override this method to act on
     * deleteAssets.
     */
    protected void turnOffAic(boolean deleteAssets) {
        if (deleteAssets) {
            trackClick(418);
        }
        trackClick(419);
        dismiss();
        if (AiCompanionStateUtils.shouldBlockAiCompanion()) {
            AicUniteManager.getInstance().setAicEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_aic_plus_turn_off_cancel) {
            closeDialog();
        } else if (view.getId() == R.id.btn_aic_plus_turn_off_stop) {
            // Passes the checkbox state to turnOffAic; a missing checkbox counts as unchecked.
            turnOffAic(deleteAssetsCheck != null && deleteAssetsCheck.isChecked());
        } else if (view.getId() == R.id.ll_aic_plus_turn_off_delete_assets) {
            // A tap anywhere on the delete-assets row flips the checkbox.
            toggleDeleteAssets();
        }
    }

    protected void refreshContent() {
        FragmentActivity activity = getActivity();
        // Without a host activity no strings can be read, so the dialog closes and nothing is
        // refreshed.
        if (activity == null) {
            dismiss();
            return;
        }

        boolean isSummaryOn = ConfHelper2.isSummaryOn();
        boolean isQuestionsOn = ConfHelper2.isQuestionsOn();
        boolean isRecordingOn = ConfHelper2.isRecordingOn();
        RecordMgr recordMgr = ConfInstMgr.getInstance()
                .getConfInst(1)
                .getRecordMgr();
        // Cloud recording counts as on only when all four hold: it is allowed, a record manager
        // exists, that manager records to the cloud, and recording is on.
        boolean isCloudRecordingOn = ConfHelper2.isCloudRecordingAllowed()
                && recordMgr != null
                && recordMgr.recordingMeetingOnCloud()
                && isRecordingOn;

        // When userId matches no user, the title keeps its earlier text, either the layout default
        // or the webinar title.
        CmmUser cmmUser = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(userId);
        if (cmmUser != null) {
            String name = cmmUser.getScreenName();
            String messageContent = ConfHelper2.isWebinar()
                    ? activity.getResources().getString(R.string.zm_aic_plus_webinar_request_to_stop_793510, name)
                    : activity.getResources().getString(R.string.zm_aic_plus_request_turn_off_all_806694, name);
            if (titleView != null) {
                titleView.setText(messageContent);
            }
        }

        updateHintText(activity, isSummaryOn, isQuestionsOn, isCloudRecordingOn);
    }

    protected void updateHintText(
            Activity activity,
            boolean isSummaryOn,
            boolean isQuestionsOn,
            boolean isCloudRecordingOn
    ) {
        boolean isRecordingVisible = ConfHelper2.isRecordingVisible();
        // Dismisses when neither questions nor summary is on and cloud recording is either off or
        // already visible in the recording row. Example: questions off, summary off, cloud
        // recording on and recording visible means the dialog dismisses.
        if (!isSummaryOn && !isQuestionsOn && !(isCloudRecordingOn && !isRecordingVisible)) {
            dismiss();
            return;
        }

        // From here on, cloud recording is listed as smart recording only while the separate
        // recording row is hidden.
        isCloudRecordingOn = isCloudRecordingOn && !isRecordingVisible;
        boolean isWebinar = ConfHelper2.isWebinar();
        if (recordingLayout != null) {
            recordingLayout.setVisibility(isRecordingVisible ? View.VISIBLE : View.GONE);
        }

        // Bit flags of the AIC features listed in the dialog
        long selectedOption = 0L;
        featuresText.setLength(0);
        deleteAssetsText.setLength(0);

        // Both texts follow the same order: questions, summary, cloud recording. Each feature line
        // starts with a newline and a bullet. Example: a meeting with questions and summary on
        // gives bits 0x40 | 0x20 = 0x60, and the transcripts and summaries strings joined by ", ".
        if (isQuestionsOn) {
            featuresText.append("\n").append("·").append(" ")
                    .append(activity.getString(isWebinar
                            ? R.string.zm_aic_plus_webinar_questions_793510
                            : R.string.zm_meeting_question_647125));
            deleteAssetsText.append(activity.getString(R.string.zm_meeting_transcripts_647125));
            selectedOption |= 0x40;
        }
        if (isSummaryOn) {
            selectedOption |= 0x20;
            featuresText.append("\n").append("·").append(" ")
                    .append(activity.getString(isWebinar
                            ? R.string.zm_aic_plus_webinar_summary_793510
                            : R.string.zm_meeting_summary_647125));
            // The comma goes only between items, never before the first.
            if (deleteAssetsText.length() != 0) {
                deleteAssetsText.append(", ");
            }
            deleteAssetsText.append(activity.getString(R.string.zm_meeting_summaries_647125));
        }
        if (isCloudRecordingOn) {
            selectedOption |= 0x100;
            featuresText.append("\n").append("·").append(" ")
                    .append(activity.getString(R.string.zm_meeting_smart_recording_647125));
            if (deleteAssetsText.length() != 0) {
                deleteAssetsText.append(", ");
            }
            deleteAssetsText.append(activity.getString(R.string.zm_meeting_recordings_647125));
        }

        // Replaces the launch value of aicOption with the bits of the features found active.
        if (selectedOption != 0) {
            aicOption = selectedOption;
        }

        // The description is prepended after the bullets are built, and a trailing newline closes
        // the list.
        featuresText.insert(0, getString(R.string.zm_aic_plus_stop_desc_806694));
        featuresText.append("\n");

        if (featuresList != null) {
            featuresList.setText(featuresText.toString());
        }

        // The joined asset names fill the format argument of the warning string. The warning is
        // made visible only when at least one asset was listed.
        if (warningMsg != null && deleteAssetsText.length() != 0) {
            String text = getString(R.string.zm_turn_off_delete_warn_msg_647125, deleteAssetsText);
            warningMsg.setText(text);
            warningMsg.setVisibility(View.VISIBLE);
        }
    }
}
