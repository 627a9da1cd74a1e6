/*
 * Ties the shared custom-emoji settings screen to meeting chat. The overrides give the base screen
 * the meeting messenger and chat-manager singletons, and send a picked image on to the meeting
 * preview screen.
 */
package us.zoom.zmeetingmsg.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.MeetingChatManager;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.chat.ChatInputController;
import us.zoom.zmsg.fragment.CustomEmojiSettingFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class MeetingCustomEmojiSettingFragment extends CustomEmojiSettingFragment {
    /**
     * Starts this screen through SimpleActivity, naming the fragment by its class name and passing
     * an empty argument bundle, since the screen needs no inputs.
     */
    public static void open(ZMActivity activity) {
        Bundle args = new Bundle();
        SimpleActivity.show(activity, MeetingCustomEmojiSettingFragment.class.getName(), args, 0);
    }

    @Override
    protected void onImagePicked(Uri imageUri) {
        // The preview needs a ZMActivity, so if the host is some other activity type, or is null
        // because the fragment is detached, the picked image is dropped without feedback.
        FragmentActivity act = getActivity();
        if (act instanceof ZMActivity) {
            MeetingCustomEmojiPreviewFragment.openPreview((ZMActivity)act, imageUri);
        }
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    protected ChatInputController getChatMgr() {
        return MeetingChatManager.getInstance();
    }
}
