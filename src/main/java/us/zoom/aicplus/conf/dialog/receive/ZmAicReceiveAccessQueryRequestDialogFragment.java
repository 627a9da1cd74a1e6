/*
 * Dialog that answers a participant's AI Companion access request. show packs the meeting, request
 * id, sender id and expected setting into arguments. onCreate restores them into fields, so
 * createDialog, which runs later, can wire its three buttons. The negative button responds with
 * true. The positive button first turns off allow-all for the meeting, then responds with true.
 * The neutral button responds with false and applies the expected setting through ConfHelper2.
 */
package us.zoom.aicplus.conf.dialog.receive;

import static us.zoom.aicplus.conf.dialog.ConfDialogKeys.CONF_INFO_KEY;
import static us.zoom.aicplus.conf.dialog.ConfDialogKeys.EXPECT_SETTING_KEY;
import static us.zoom.aicplus.conf.dialog.ConfDialogKeys.REQ_ID_KEY;
import static us.zoom.aicplus.conf.dialog.ConfDialogKeys.SEND_ID_KEY;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicDialogManager.AicAlertDialog;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class ZmAicReceiveAccessQueryRequestDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Restored from the arguments in onCreate. Without arguments these stay null, 0 and 0.
     */
    private String requestId;
    private long sendId;
    private int expectSetting;

    public static void show(FragmentManager fm, ConfInstInfo meeting, String requestId, long sendId, int expectSetting) {
        Bundle arg = new Bundle();
        ConfInstInfoKt.saveConfInstInfo(arg, CONF_INFO_KEY, meeting);
        arg.putString(REQ_ID_KEY, requestId);
        arg.putLong(SEND_ID_KEY, sendId);
        arg.putInt(EXPECT_SETTING_KEY, expectSetting);
        ZmAicReceiveAccessQueryRequestDialogFragment fragment = new ZmAicReceiveAccessQueryRequestDialogFragment();
        fragment.setArguments(arg);
        fragment.show(fm, ZmAicReceiveAccessQueryRequestDialogFragment.class.getName());
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        // meeting stays null when there were no arguments or the restore yielded null, and an
        // empty dialog is shown then.
        if (meeting == null) {
            return createEmptyDialog();
        }
        // Webinar Q&A mode selects the webinar title and message strings; otherwise the meeting
        // strings are used.
        AicAlertDialog alertDialog = new AicAlertDialog.Builder()
                .setMessageRes(ConfHelper2.isWebinarQaMode() ? R.string.zm_aic_plus_webinar_request_access_questions_title_793510 : R.string.zm_aic_plus_receive_request_query_806694)
                .setTitleRes(ConfHelper2.isWebinarQaMode() ? R.string.zm_aic_plus_webinar_receive_start_info_793510 : R.string.zm_aic_plus_receive_start_info_806694)
                .setCancelable(true)
                .setNegativeButton(new AicAlertDialog.ButtonConfig(true, R.string.zm_btn_deny_recording_460872, () -> {
                    // requestId goes through StringUtils.safeString because it can be null. The
                    // trailing flag is true on both negative-style paths and false on the neutral
                    // path.
                    MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().respondToAccessRequest(meeting, StringUtils.safeString(requestId), sendId, true);
                }))
                .setPositiveButton(new AicAlertDialog.ButtonConfig(true, R.string.zm_aic_plus_deny_all_806694, () -> {
                    // Order matters here: allow-all is set false for the meeting first, and only
                    // then does this request get the same reply as the negative button.
                    MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().setAiCompanionAllowAll(meeting, false);
                    MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().respondToAccessRequest(meeting, StringUtils.safeString(requestId), sendId, true);
                }))
                .setNeutralButton(new AicAlertDialog.ButtonConfig(true, R.string.zm_allow_host_unmute_btn_169817, () -> {
                    MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().respondToAccessRequest(meeting, StringUtils.safeString(requestId), sendId, false);
                    // The expected setting is applied only on this button, and only after the
                    // reply is sent.
                    ConfHelper2.setExpectSetting(expectSetting);
                }))
                .build();
        Dialog dialog = alertDialog.createDialog(getActivity());
        // A null result from AicAlertDialog falls back to the empty dialog, so this method never
        // returns null.
        if (dialog == null) {
            return createEmptyDialog();
        }
        return dialog;
    }

    @Override
    protected AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveAccessQueryRequestDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            meeting = ConfInstInfoKt.restoreConfInstInfo(arguments, CONF_INFO_KEY);
            requestId = arguments.getString(REQ_ID_KEY);
            sendId = arguments.getLong(SEND_ID_KEY);
            expectSetting = arguments.getInt(EXPECT_SETTING_KEY);
        }
    }
}
