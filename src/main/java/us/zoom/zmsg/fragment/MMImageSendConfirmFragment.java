/*
 * Confirmation page for sending an image in a chat, kept abstract so each chat module's subclass
 * supplies its navigation, messenger instance and chat options through the three abstract getters.
 * Callers build its arguments with createArguments, and onCreateView inflates the confirmation
 * layout, whose back button closes the page.
 */
package us.zoom.zmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmMmImageSendConfirmBinding;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

/**
 * The image send confirmation page shared by the chat modules (shown as a page on phones; the tablet dialog extends
 * it); a module's subclass supplies its navigation, messenger and chat options.
 */
public abstract class MMImageSendConfirmFragment extends ZMDialogFragment {

    private static final String ARG_SESSION_ID = "sessionId";
    private static final String ARG_FROM_JID = "fromJid";
    private static final String ARG_IS_GROUP_CHAT = "isGroupChat";

    /**
     * Packs the session id, sender JID and group flag under the three keys above; a null sessionId
     * is stored as null.
     */
    @NonNull
    public static Bundle createArguments(@Nullable String sessionId, @NonNull String fromJid, boolean isGroupChat) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putString(ARG_FROM_JID, fromJid);
        args.putBoolean(ARG_IS_GROUP_CHAT, isGroupChat);
        return args;
    }

    @Nullable
    public abstract NavigationComponent getNavContext();

    @Nullable
    public abstract MessengerInstance getMessengerInst();

    public abstract ChatOption getChatOption();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        ZmMmImageSendConfirmBinding binding = ZmMmImageSendConfirmBinding.inflate(inflater, container, false);
        // The back button only dismisses the page; this handler sends nothing.
        binding.btnBack.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
