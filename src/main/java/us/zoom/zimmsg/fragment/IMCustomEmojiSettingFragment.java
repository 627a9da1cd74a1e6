/*
 * Runs the shared custom emoji settings screen against the IM messenger and input controller, and
 * sends each picked image on to the IM preview screen.
 */
package us.zoom.zimmsg.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.IMChatInputController;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.chat.ChatInputController;
import us.zoom.zmsg.fragment.CustomEmojiSettingFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Binds the shared custom emoji settings to the IM messenger and to the team-chat file checks for input
 * limits.
 */
public class IMCustomEmojiSettingFragment extends CustomEmojiSettingFragment {

    /**
     * Opens the screen with an empty argument bundle and request code 0.
     */
    public static void show(ZMActivity activity) {
        Bundle args = new Bundle();
        SimpleActivity.show(activity, IMCustomEmojiSettingFragment.class.getName(), args, 0);
    }

    @Override
    protected void onImagePicked(@Nullable Uri uri) {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity instanceof ZMActivity) {
            IMCustomEmojiPreviewFragment.show((ZMActivity) parentActivity, uri);
        }
    }

    @Nullable
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }



    @Override
    protected ChatInputController getChatMgr() {
        return IMChatInputController.getInstance();
    }
}
