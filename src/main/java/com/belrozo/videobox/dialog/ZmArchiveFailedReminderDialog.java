/*
 * Tells the user that archiving failed, in one of two forms depending on whether meeting chat is
 * disabled. showDialog packs the inputs into fragment arguments and shows the dialog synchronously
 * under a fixed class-name tag, and onCreateDialog reads those arguments back to choose the title
 * and message. The enabled-chat form includes a clickable learn-more link.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.libtools.utils.TextUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmArchiveFailedReminderDialog extends ZMDialogFragment {
    private final static String KEY_MEETING_CHAT_DISABLED = "isMeetingChatDisabled";
    private final static String KEY_ARCHIVING_CONTENT = "archivingContent";
    private final static String KEY_OPTION = "option";
    /**
     * Fixed fragment tag, so every instance is looked up under the same name.
     */
    private static String DIALOG_TAG = ZmArchiveFailedReminderDialog.class.getName();

    public ZmArchiveFailedReminderDialog() {
        setCancelable(false);
    }

    public static void showDialog(ZMActivity activity, long option, boolean isMeetingChatDisabled, String archivingContent) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // shouldShow can reject this tag, in which case nothing is created or shown.
        if (!shouldShow(fm, DIALOG_TAG, null)) {
            return;
        }
        ZmArchiveFailedReminderDialog dialog = new ZmArchiveFailedReminderDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_OPTION, option);
        bundle.putBoolean(KEY_MEETING_CHAT_DISABLED, isMeetingChatDisabled);
        bundle.putString(KEY_ARCHIVING_CONTENT, archivingContent);
        dialog.setArguments(bundle);
        // showNow attaches the fragment synchronously rather than queuing the transaction.
        dialog.showNow(fm, DIALOG_TAG);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context ctx = getActivity();
        if (ctx == null) {
            return createEmptyDialog();
        }
        String title;
        String message;
        Bundle args = getArguments();
        boolean isMeetingChatDisabled = false;
        String archivingContent = "";
        // Without arguments, the chat-disabled flag stays false, so the link version of the
        // message is shown.
        if (args != null) {
            archivingContent = args.getString(KEY_ARCHIVING_CONTENT);
            isMeetingChatDisabled = args.getBoolean(KEY_MEETING_CHAT_DISABLED);
        }
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(ctx);
        // When chat is enabled, the message contains a link; clicking it always opens the
        // learn-more URL from resources and ignores the clicked urlStr.
        if (!isMeetingChatDisabled) {
            title = getString(R.string.zm_archive_failed_title_262229);
            String learnMoreUrl = ctx.getString(R.string.zm_archive_failed_learn_more_url);
            SpannableStringBuilder ssb = TextUtil.buildLinkText(getContext(), getString(R.string.zm_archive_failed_content_571237),
                    new TextUtil.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View widget, String urlStr, String originalStr) {
                            BrowserUtils.openUrl(ZmArchiveFailedReminderDialog.this,
                                    learnMoreUrl, originalStr);
                        }
                    }, R.color.zm_v2_txt_action, false);
            builder.setMessage(ssb).setTitle(title);
        } else {
            title = getString(R.string.zm_archive_failed_chat_disabled_title_262229);
            message = getString(R.string.zm_archive_failed_chat_disabled_msg_262229);
            builder.setMessage(message).setTitle(title);
        }
        // OK only closes the dialog; nothing is reported back to the conference.
        builder.setVerticalButtons(true)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, null);
        return builder.create();
    }
}
