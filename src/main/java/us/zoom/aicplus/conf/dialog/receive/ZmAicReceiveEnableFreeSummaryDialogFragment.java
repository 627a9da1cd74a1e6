package us.zoom.aicplus.conf.dialog.receive;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager;
import us.zoom.aicplus.conf.mgr.AicUniteManager;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

/**
 * Dialog offering the receiver to enable the free summary. When fromRequest is true it answers
 * another participant's enable request, with that participant identified by sendId; otherwise it
 * shows the free-trial offer. The text is rebuilt from meeting state every time prepareContent
 * runs.
 */
public class ZmAicReceiveEnableFreeSummaryDialogFragment extends ZmAicBaseDialogFragment {

    private long sendId;
    private String titleText;
    private String descriptionText;
    private int buttonTextRes;

    private boolean fromRequest = false;

    /**
     * The arguments go into the Bundle so they survive fragment recreation. onCreate reads them
     * back under the same keys, so renaming a key means changing both places.
     */
    public static void show(FragmentManager manager,
                            ConfInstInfo meeting, long sendId, boolean fromRequest) {
        Bundle args = new Bundle();
        ConfInstInfoKt.saveConfInstInfo(args, "conf_info", meeting);
        args.putLong("send_id", sendId);
        args.putBoolean("from_request", fromRequest);

        ZmAicReceiveEnableFreeSummaryDialogFragment fragment = new ZmAicReceiveEnableFreeSummaryDialogFragment();
        fragment.setArguments(args);
        fragment.show(manager, ZmAicReceiveEnableFreeSummaryDialogFragment.class.getName());
    }

    @Override
    protected Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // An empty dialog is returned instead of one with missing text when there is no activity
        // or meeting, or when the requesting user cannot be resolved.
        if (!prepareContent() || descriptionText == null || titleText == null) {
            return createEmptyDialog();
        }

        AicDialogManager.AicAlertDialog dialog = new AicDialogManager.AicAlertDialog.Builder()
                .setMessage(descriptionText)
                .setTitle(titleText)
                .setPositiveButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true,
                        R.string.zm_maybe_later_806694, () -> {
                    // This button approves only for a request-driven dialog, only when the
                    // conference instance type is 1, and only when the local user is a meeting
                    // account admin. In every other case the press just dismisses.
                    if (fromRequest) {
                        if (MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo().getConfInstType() != 1) {
                            return;
                        }
                        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
                        if (myself == null || !myself.isMeetingAccountAdmin()) {
                            return;
                        }

                        if (meeting != null) {
                            MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().approveAiEnableRequest(meeting, sendId);
                        }
                    }
                }))
                .setNeutralButton(new AicDialogManager.AicAlertDialog.ButtonConfig(true,
                        buttonTextRes, () -> {
                    // Non-admins and a missing meeting get no action at all.
                    CmmUser myself = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
                    if (myself == null || !myself.isMeetingAccountAdmin()) {
                        return;
                    }

                    if (meeting == null) {
                        return;
                    }

                    int aicStatus = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getAicStatus(meeting);
                    // Statuses 0 and 3 do nothing, and any unlisted status also falls through with
                    // no action.
                    switch (aicStatus) {
                        case 0:
                        case 3:
                            break;
                        // Status 1 enables feature 1 locally, then sends the unite request. Status
                        // 2 opens the returned URL instead and skips opening when the URL is
                        // empty.
                        case 1:
                            ArrayList<Integer> featureList = new ArrayList<>();
                            featureList.add(1);
                            MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().requestStartAicFeature(meeting, featureList);
                            AicUniteManager.getInstance().sendUniteRequest(3, false, true, 0, 1, "");
                            break;
                        case 2:
                            String url = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getAicUrl(meeting);
                            if (StringUtils.isEmptyOrNull(url)) {
                                return;
                            }
                            UiUtils.openUrl(getActivity(), url);
                            break;
                    }
                }))
                .build();

        Dialog d = dialog.createDialog(getActivity());
        // The fragment falls back to an empty dialog when the builder yields null.
        return d != null ? d : createEmptyDialog();
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveEnableFreeSummaryDialogFragment;
    }

    /**
     * Returns false when there is no activity or meeting, or, for a request, when the sender is
     * unknown or has an empty screen name. On false, fields from the previous run are left as they
     * were. Server-provided title and description win; the string resources are used only when the
     * trial info is null or the field is empty.
     */
    protected boolean prepareContent() {
        Context context = getActivity();
        if (context == null) {
            return false;
        }
        if (meeting == null) {
            return false;
        }
        ConfAppProtos.AIFreeTrialInfo freeTrailInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getAiFreeTrialInfo(meeting);


        if (fromRequest) {
            CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(sendId);
            if (user == null) {
                return false;
            }
            final String name = user.getScreenName();
            if (StringUtils.isEmptyOrNull(name)) {
                return false;
            }

            titleText = context.getString(
                    R.string.zm_aic_plus_receive_meeting_summary_title_806694,
                    name);
        } else {
            if (freeTrailInfo == null || StringUtils.isEmptyOrNull(freeTrailInfo.getEnableFeatureTitle())) {
                titleText = context.getString(R.string.zm_aic_plus_enable_free_summary_dlg_title_806694);
            } else {
                titleText = freeTrailInfo.getEnableFeatureTitle();
            }
        }

        if (freeTrailInfo == null || StringUtils.isEmptyOrNull(freeTrailInfo.getEnableFeatureDescription())) {
            this.descriptionText = context.getString(R.string.zm_aic_plus_enable_free_summary_dlg_desc_806694);
        } else {
            this.descriptionText = freeTrailInfo.getEnableFeatureDescription();
        }
        // Request dialogs get the enable label, and the trial offer gets the try-it-now label.
        this.buttonTextRes = fromRequest ? R.string.zm_btn_enable_254512
                : R.string.zm_try_it_now_806694;
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            meeting = ConfInstInfoKt.restoreConfInstInfo(arguments, "conf_info");
            sendId = arguments.getLong("send_id");
            fromRequest = arguments.getBoolean("from_request");
        }
    }

    /**
     * Refreshes a dialog that is already shown, in place. The result of prepareContent is not
     * checked, so after a failed run the texts from the last successful run are shown again. Only
     * ZmDialog instances are updated.
     */
    public void updateDialog(ConfInstInfo meeting, long sendId, boolean fromRequest) {
        this.meeting = meeting;
        this.sendId = sendId;
        this.fromRequest = fromRequest;
        prepareContent();
        Dialog dialog = getDialog();
        if (!(dialog instanceof ZmDialog)) {
            return;
        }

        Context context = getActivity();
        if (context == null) {
            return;
        }

        ZmDialog d = (ZmDialog) dialog;
        d.setTitleText(titleText);
        d.setMessageText(descriptionText);

        TextView neutralButton = d.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setText(context.getString(buttonTextRes));
        }
    }
}
