/*
 * Previews and uploads a custom emoji in meeting chat. openPreview hosts the screen in
 * SimpleActivity with the image URI under "file_path". When an upload result arrives,
 * onUploadResult ignores results for other emoji IDs, closes the waiting dialog and shows a toast
 * chosen by error code. On success it also clears the picker state, hides the keyboard and
 * finishes with RESULT_OK.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.fragment.CustomEmojiPreviewFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

public class MeetingCustomEmojiPreviewFragment extends CustomEmojiPreviewFragment {
    public static void openPreview(
            ZMActivity activity,
            Uri imagePath
    ) {
        // Only the image URI is passed in, stored under the "file_path" key.
        Bundle bundle = new Bundle();
        bundle.putParcelable("file_path", imagePath);
        SimpleActivity.show(activity, MeetingCustomEmojiPreviewFragment.class.getName(), bundle, 0);
    }

    @Override
    protected void onUploadResult(String emojiID, int error) {
        // Results for an ID other than uploadedEmojiId are dropped before the waiting dialog is
        // closed, so that dialog stays up until the matching result arrives.
        if (!StringUtils.isSameString(emojiID, uploadedEmojiId)) {
            return;
        }
        dismissWaitingDialog();
        String toast = "";
        boolean needExit = false;
        // Error 0 is the only branch that cleans up and exits; every other code leaves the screen
        // open so the user can retry.
        if (error == 0) {
            imagePickHelper.cleanUp();
            // If create successfully, hide soft input.
            if (inputText != null) {
                KeyboardUtils.hideSoftInput(getActivity(), inputText);
            }
            toast = getString(R.string.zm_custom_emoji_create_and_availiable_meeting_868184);
            needExit = true;
        } else if (error == 30010) {
            String emojiName = "";
            if (inputText != null) {
                emojiName = inputText.getText().toString();
            }
            // Colons are stripped before formatting, so a typed ":party:" appears in the message
            // as "party".
            emojiName = emojiName.replace(":", "");
            toast = getString(R.string.zm_custom_emoji_create_name_not_available_506846, emojiName);
        } else if (error == 40090) {
            toast = getString(R.string.zm_custom_emoji_edit_with_no_access_v2);
        } else {
            toast = getString(R.string.zm_custom_emoji_create_and_unavailable_meeting_868184);
        }
        if (!TextUtils.isEmpty(toast)) {
            ZmToast.show(toast);
        }
        // Finishing happens after the toast is shown, and only on success.
        if (needExit) {
            finishFragment(Activity.RESULT_OK);
        }
    }

    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

}
