package us.zoom.zmsg.view.mm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.databinding.ZmReactionEmojiDetailListFragmentBinding;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * One page of the reaction detail sheet: who reacted with one emoji of a message. It takes the arguments
 * ChatNavigationHelper.buildEmojiDetailArguments puts and shows its layout; a module's subclass supplies its
 * messenger, chat options and navigation, and what a tap on a member opens.
 */
public abstract class ReactionEmojiDetailListFragment extends ZMFragment {

    private static final String TAG = "ReactionEmojiDetailListFragment";

    @Nullable
    protected String sessionId;
    @Nullable
    protected String messageId;
    @Nullable
    protected String emoji;
    @Nullable
    protected String emojiFileId;

    public abstract NavigationComponent getNavContext();

    public abstract ChatOption getChatOption();

    public abstract MessengerInstance getMessengerInst();

    /** A tap on a member of the list (meeting subclass). */
    protected void onBuddyClicked(ZMActivity activity, ZmBuddyMetaInfo buddy, ZoomMessenger zoomMessenger) {
    }

    /** Opens the detail of a member of the list (chat subclass). */
    protected void showUserDetail(ZMActivity activity, ZmBuddyMetaInfo buddyMetaInfo, ZoomMessenger zoomMessenger) {
    }

    protected String getLogTag() {
        return TAG;
    }

    protected String getFragmentLogTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString("sessionID");
            messageId = args.getString("arg_msg_id");
            emoji = args.getString("arg_emoji");
            emojiFileId = args.getString("arg_emoji_file_id");
        }
        return ZmReactionEmojiDetailListFragmentBinding.inflate(inflater, container, false).getRoot();
    }
}
