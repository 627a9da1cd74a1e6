/*
 * Shows an archiving or ACR disclaimer that the user must accept or answer by leaving. The
 * fragment tag passed to showArchiveReminder is also stored in the arguments. isDialogShowing and
 * dismissArchiveReminder find the dialog by that tag, and the accept button uses it to pick which
 * agreement to report. onCreateDialog builds the body either as a custom view from the universal
 * UI disclaimer info or as linked text built from the account privacy URL and archive strings.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.util.ActivityUtils;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmArchiveReminderDialog extends ZMDialogFragment {

    private static final String TAG = ZmArchiveReminderDialog.class.getName();
    private static final String KEY_ARCHIVING_CONTENT = "archiving_content";
    private static final String KEY_ARCHIVE_OR_ACR_TAG = "archive_or_acr_tag";

    /**
     * Tag values the accept handler recognizes; any other tag only logs when accepted.
     */
    public static final String KEY_ZOOM_PHONE_ACR_DESC = "zoom_phone_acr_des";
    public static final String KEY_NORMAL_ARCHIVE_DES = "normal_archive_des";

    public ZmArchiveReminderDialog() {
        setCancelable(false);
    }

    public static ZmArchiveReminderDialog showArchiveReminder(ZMActivity activity, String archiveOrAcr, String archivingContentDisplayNames) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARCHIVING_CONTENT, archivingContentDisplayNames);
        bundle.putString(KEY_ARCHIVE_OR_ACR_TAG, archiveOrAcr);
        // An existing dialog under the same tag is dismissed first, then a fresh one is always
        // created and shown, so repeated calls refresh the content.
        boolean toShow = !isDialogShowing(fm, archiveOrAcr);
        if (!toShow) {
            ZMDialogFragment.dismiss(fm, archiveOrAcr);
            Logger2.info(TAG, "toShow->" + toShow);
        }
        ZmArchiveReminderDialog dialog = new ZmArchiveReminderDialog();
        dialog.setArguments(bundle);
        // Shown synchronously under the caller's tag, which is the same string stored in the
        // arguments.
        dialog.showNow(fm, archiveOrAcr);

        return dialog;
    }

    public static void dismissArchiveReminder(ZMActivity activity, String archiveOrAcr) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (isDialogShowing(fm, archiveOrAcr)) {
            Logger2.info(TAG, archiveOrAcr);
            ZMDialogFragment.dismiss(fm, archiveOrAcr);
        }
    }

    public static boolean isDialogShowing(FragmentManager fm, String archiveOrAcr) {
        Fragment fragment = fm.findFragmentByTag(archiveOrAcr);
        // A missing fragment or one that is not a DialogFragment counts as not showing.
        if (fragment == null || !(fragment instanceof DialogFragment)) {
            return false;
        }
        DialogFragment dialog = (DialogFragment) fragment;
        // An added, visible fragment counts only if its stored tag matches; a dialog under that
        // tag created without this argument is ignored.
        if (dialog.isAdded() && !dialog.isHidden()) {
            Bundle bundle = dialog.getArguments();
            String tag = "";
            if (bundle != null) {
                tag = bundle.getString(KEY_ARCHIVE_OR_ACR_TAG);
            }
            return StringUtils.isSameString(tag, archiveOrAcr);
        }
        return false;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return createEmptyDialog();
        }
        String tag = "";
        String title = "";
        String message = "";
        Bundle args = getArguments();
        if (args != null) {
            message = args.getString(KEY_ARCHIVING_CONTENT);
            tag = args.getString(KEY_ARCHIVE_OR_ACR_TAG);
        }


        // Final copy so the accept handler can read the tag.
        final String archiveOrAcrTag = tag;
        title = getString(R.string.zm_meeting_being_archiving_236360);

        int leaveBtnText = R.string.zm_btn_leave_conference;
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return createEmptyDialog();
        }

        // Webinars get a different label on the leave button.
        if (confContext.isWebinar()) {
            leaveBtnText = R.string.zm_bo_btn_leave_webinar_68355;
        }
        String customTitle = "";
        String customMessage = "";
        // A custom title overrides the default only when non-empty; the custom description is used
        // later by both branches.
        if (confContext.isMeetingArchivingDisclaimerAvailable()) {
            customTitle = confContext.getMeetingArchivingDisclaimerTitle();
            if (!StringUtils.isEmptyOrNull(customTitle)) {
                title = customTitle;
            }
            customMessage = confContext.getMeetingArchivingDisclaimerDescription();
        }


        ConfAppProtos.UuiDisclaimerInfo disclaimerInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi()
                .getDisclaimerUi().getDisclaimerInfo();
        Logger2.debug(TAG, "disclaimerInfo=" + ((disclaimerInfo != null) ? disclaimerInfo.toString() : "null"));

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);

        // Any disclaimer info whose displayed type is not 1 uses the custom view path; null info
        // or type 1 falls to the text path below.
        if (disclaimerInfo != null && disclaimerInfo.getUuiStrDisplayedType() != 1) {
            Logger2.debug(TAG, "disclaimerInfo=" + disclaimerInfo.getStr());
            String urlStrbanner = "";
            // Only type 2 supplies a template; other types leave it empty, so the view gets an
            // empty string plus the custom message.
            if (disclaimerInfo.getUuiStrDisplayedType() == 2) {
                urlStrbanner = disclaimerInfo.getStr();
            }
            Logger2.debug(TAG, "disclaimerInfo urlStr=" + StringUtils.safeString(urlStrbanner));
            // The archiving content names replace the literal placeholder: for example a template
            // "Archiving %@" with message "chat, video" becomes "Archiving chat, video".
            View view = ActivityUtils.createDisclaimerView((ZMActivity) activity, StringUtils.safeString(urlStrbanner).replace("%@", StringUtils.safeString(message)), customMessage);
            // If no view is created, the dialog gets no body at all, only its title and buttons.
            if (view != null) {
                builder.setView(view);
            }
        } else {
            String accountPrivacyURL = confContext.getAccountPrivacyURL();
            // Uses the account privacy URL when present and otherwise falls back to a resource
            // link.
            String accountOwnerLink = StringUtils.isEmptyOrNull(accountPrivacyURL) ? getString(R.string.zm_archive_account_owner_link_262229) : accountPrivacyURL;

            String accountOwnerMsg = getString(R.string.zm_archive_account_owner_msg_262229, accountOwnerLink);
            String archiveNotice = getString(R.string.zm_msg_meeting_being_archiving_dlg_262229, message);
            if (!StringUtils.isEmptyOrNull(customMessage)) {
                // The custom description, when set, is appended on a new line after the standard
                // notice.
                archiveNotice += "\n" + customMessage;
            }
            SpannableStringBuilder ssb = TextUtil.buildLinkText(getContext(), StringUtils.safeString(accountOwnerMsg),
                    new TextUtil.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View widget, String urlStr, String originalStr) {
                            BrowserUtils.openUrl(ZmArchiveReminderDialog.this, urlStr, originalStr);
                        }
                    }, R.color.zm_v2_txt_action, false);
            String archiveTitle = getString(R.string.zm_archive_archive_disclaimer_msg);
            // Final text order: archive title, linked account-owner message, a blank line, then
            // the notice.
            ssb.insert(0, archiveTitle);
            ssb.append("\n\n").append(archiveNotice);

            builder.setMessage(ssb);
            // Registers the same pieces in the same order as the text shown, under dimension 5;
            // the custom view path registers no content.
            SDKDimensionMgr.getInstance().registerContent(archiveTitle + StringUtils.safeString(accountOwnerMsg) + "\n\n" + archiveNotice, 5);
        }

        builder.setTitle(title)
                .setVerticalButtons(true)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the two known tags report agreement; each reports through its own
                        // call.
                        if (StringUtils.isSameString(archiveOrAcrTag, KEY_NORMAL_ARCHIVE_DES)) {
                            ConfInstMgr.getInstance().getDefaultConfStatus().agreeArchivingDisclaimer();
                        } else if (StringUtils.isSameString(archiveOrAcrTag, KEY_ZOOM_PHONE_ACR_DESC)) {
                            ConfInstMgr.getInstance().getDefaultConfStatus().agreeZoomPhoneACRDisclaimer();
                        }
                        Logger2.info(TAG, "onClick->agree" + archiveOrAcrTag);
                    }
                })
                .setNegativeButton(leaveBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaving happens only from a ConfActivity; no disagreement is reported
                        // first.
                        FragmentActivity activity = getActivity();
                        if (activity instanceof ConfActivity) {
                            MeetingHelper2.leaveCall((ConfActivity) activity);
                        }
                    }
                });

        Dialog dialog = builder.create();
        // Registration runs when the dialog appears, not at build time.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                SDKDimensionMgr.getInstance().registerDialog(ZmArchiveReminderDialog.this, 5);
            }
        });
        return dialog;
    }
}
