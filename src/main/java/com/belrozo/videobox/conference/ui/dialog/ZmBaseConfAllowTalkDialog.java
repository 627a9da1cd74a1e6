/*
 * Asks the local participant, once allowed to talk, whether to unmute or stay muted.
 * prepareTalkTexts chooses the title and message from ASL mode, whether the conference is a
 * webinar and any webinar unmute disclaimer. It then may append notes about VoIP and telephone
 * audio. Subclasses supply onUnmute, and the stay-muted button calls a method that does nothing.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseConfAllowTalkDialog extends ZMDialogFragment {
    private String talkTitle;
    private String talkMessage;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Without an activity or a local user, an empty dialog is returned in place of the
            // prompt.
            return createEmptyDialog();
        }
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (myself == null) {
            return createEmptyDialog();
        }
        prepareTalkTexts();

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);
        builder.setTitle(talkTitle);
        // Outside ASL mode in a conference that is not a webinar, no message is set here. The
        // dialog then shows only a title unless notes were added.
        if (!StringUtils.isEmptyOrNull(talkMessage)) {
            builder.setMessage(talkMessage);
        }
        builder.setPositiveButton(R.string.zm_btn_unmute, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onUnmute();
            }
        });

        builder.setNegativeButton(R.string.zm_btn_stay_muted_15294, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onStayMuted();
            }
        });

        return builder.create();
    }

    protected abstract void onUnmute();

    private void onStayMuted() {

    }

    private void prepareTalkTexts() {
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (myself == null) {
            return;
        }
        talkTitle = getResources().getString(R.string.zm_alert_remind_ask_speak_title_267230);
        // In webinars this picks the webinar wording and allows the disclaimer texts.
        boolean isInviaterHost = ConfHelper2.isWebinar();

        if (MeetingUtils2.isAslMode()) {
            if (isInviaterHost) {
                talkMessage = getResources().getString(R.string.zm_ai_host_ask_to_speaker_asl_webinar_578995);
            } else {
                talkMessage = getResources().getString(R.string.zm_ai_host_ask_to_speaker_asl_meeting_578995);
            }
        } else {

            IDefaultConfContext idcc = ConfInstMgr.getInstance().getDefaultConfContext();
            if (idcc != null && isInviaterHost) {
                talkMessage = getResources().getString(R.string.zm_ai_host_ask_to_speaker_msg_578995);
                // A disclaimer title or description replaces the default only when it is
                // non-empty.
                if (idcc.getWebinarUnmuteAttendeeDisclaimer() != null) {
                    CustomizeInfo disclaimer = idcc.getWebinarUnmuteAttendeeDisclaimer();
                    if (disclaimer != null && !TextUtils.isEmpty(disclaimer.getTitle())) {
                        talkTitle = disclaimer.getTitle();
                    }
                    if (disclaimer != null && !TextUtils.isEmpty(disclaimer.getDescription())) {
                        talkMessage = disclaimer.getDescription();
                    }
                }
            }
        }

        final IDefaultConfContext idcc = ConfInstMgr.getInstance().getDefaultConfContext();
        if (idcc == null) {
            return;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = MeetingUtils2.getAudioStatus(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        if (audioStatus == null) {
            return;
        }
        long audioType = audioStatus.getAudiotype();
        // Notes are added only when the audio type is 2.
        if (audioType == 2L) {
            final String strNoVoip = getString(R.string.zm_ai_viewer_allow_to_talk_not_support_voip_des_578995);
            final String strNoTel = getString(R.string.zm_ai_viewer_allow_to_talk_telephoney_user_578995, myself.getAttendeeID());
            boolean isNoVoip = idcc.notSupportVoIP();
            boolean isNoTel = false;
            boolean hasTelUserInObc = ConfInstMgr.getInstance().getDefaultConfInst().getViewOnlyTelephonyUserCount() > 0;
            // isNoTel is true when view-only telephone users exist and telephony is supported.
            if (hasTelUserInObc && !idcc.notSupportTelephony()) {
                isNoTel = true;
            }
            // With isNoVoip false and isNoTel true, the message is followed by two newlines,
            // strNoVoip, two newlines and strNoTel. With both false, only strNoVoip follows the
            // two newlines, and with both true only strNoTel does. With isNoVoip true and isNoTel
            // false, nothing is added.
            if (!isNoVoip || isNoTel) {
                StringBuilder sb = new StringBuilder();
                sb.append("\n");
                sb.append("\n");
                if (!isNoVoip && isNoTel) {
                    sb.append(strNoVoip);
                    sb.append("\n");
                    sb.append("\n");
                    sb.append(strNoTel);
                } else if (!isNoVoip) {
                    sb.append(strNoVoip);
                } else if (isNoTel) {
                    sb.append(strNoTel);
                }
                // The notes are built first and the current message goes in front, passed through
                // safeString.
                sb.insert(0, StringUtils.safeString(talkMessage));
                talkMessage = sb.toString();
            }
        }
    }
}
