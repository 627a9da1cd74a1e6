/*
 * Tells the user the meeting is broadcast over NDI and asks them to accept or leave.
 * showIfPossible shows one instance only for an active ZMActivity and returns it, or returns null.
 * onCreateDialog builds a message that includes the privacy policy title. When the conference
 * context supplies an NDI privacy URL, that title is styled and made clickable to open the URL.
 * "Got it" calls agreeNDIBroadcastDisclaimer(true), and the leave button exits the call only when
 * the host is a ConfActivity.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.span.StyledStringBuilder;
import us.zoom.videomeetings.R;

public class LiveStreamedOnNDIDialog extends ZMDialogFragment {

    public LiveStreamedOnNDIDialog() {
        // Back press can close the dialog without running either button handler; outside touches
        // are blocked separately below.
        setCancelable(true);
    }

    public static LiveStreamedOnNDIDialog showIfPossible(ZMActivity activity) {
        // A null return means nothing was shown: there is no activity, the activity is not active,
        // or shouldShow refused the tag.
        if (activity == null
            || !activity.isActive()
            || !ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(),
                LiveStreamedOnNDIDialog.class.getName(), null)) {
            return null;
        }

        LiveStreamedOnNDIDialog dialog = new LiveStreamedOnNDIDialog();
        dialog.showNow(activity.getSupportFragmentManager(), LiveStreamedOnNDIDialog.class.getName());
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Needed because the clickable span casts the activity to ZMActivity for
        // BrowserUtils.openUrl.
        if (!(activity instanceof ZMActivity)) {
            return createEmptyDialog();
        }

        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return createEmptyDialog();
        }

        // This string is both the format argument and the text that applyStyles searches for, so
        // the styling lands on the inserted policy title.
        String privacyPolicy = getResources().getString(R.string.zm_title_privacy_policy);
        String ndiUrl = confContext.getNDIBroadcastPrivacyUrl();
        String message = activity.getResources().getString(
            R.string.zm_msg_ndi_join_meeting_privacy_273356, privacyPolicy);

        StyledStringBuilder styledMessage = new StyledStringBuilder(message);
        // Without a URL the message stays plain text with no link.
        if (!StringUtils.isEmptyOrNull(ndiUrl)) {
            styledMessage.applyStyles(privacyPolicy, new CharacterStyle[]{
                    new StyleSpan(Typeface.NORMAL),
                    new ForegroundColorSpan(getResources().getColor(R.color.zm_v2_txt_primary)),
                    new RelativeSizeSpan(1.2f),
                    new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isEmptyOrNull(ndiUrl)) {
                                BrowserUtils.openUrl((ZMActivity) activity, ndiUrl, privacyPolicy);
                            }
                        }
                    }
            });
        }

        // The title is read from the application's resources, not the fragment's.
        String title = VideoBoxApplication.getNonNullInstance().getResources()
                .getString(R.string.zm_msg_ndi_join_meeting_privacy_title_273356);
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(activity);
        Dialog dialog = builder.setMessage(styledMessage)
                .setTitle(title)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.zm_btn_got_it,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ConfInstMgr.getInstance().getDefaultConfInst().agreeNDIBroadcastDisclaimer(true);
                            }
                        })
                .setNegativeButton(R.string.zm_btn_leave_conf,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // From any other activity type, the leave button only closes the
                                // dialog.
                                if (activity instanceof ConfActivity) {
                                    MeetingHelper2.exitCallWithReason((ConfActivity) activity);
                                }

                            }
                        })
                .setCancelable(true)
                .create();

        // Outside touches are blocked again on the created Dialog itself, while back press still
        // cancels it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
