/*
 * Plugs the shared custom emoji preview screen into the IM messenger. Navigation, the messenger
 * instance and chat options all come from singletons, and show opens the screen in a
 * SimpleActivity.
 */
package us.zoom.zimmsg.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.fragment.CustomEmojiPreviewFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

public class IMCustomEmojiPreviewFragment extends CustomEmojiPreviewFragment {
    /**
     * The Uri, possibly null, is stored under "file_path", and the activity starts with request
     * code 0.
     */
    public static void show(ZMActivity activity, @Nullable Uri fileUri) {
        Bundle args = new Bundle();
        args.putParcelable("file_path", fileUri);
        SimpleActivity.show(activity, IMCustomEmojiPreviewFragment.class.getName(), args, 0);
    }

    @Nullable
    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }

    @Nullable
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }
}
