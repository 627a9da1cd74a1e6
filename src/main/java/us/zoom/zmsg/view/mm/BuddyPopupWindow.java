package us.zoom.zmsg.view.mm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMmAddToChannelPopupBinding;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The popup shown over the chat input for a mentioned buddy who is not in the session; its
 * add-to-channel panel asks the listener (when one is given) to add the buddy. The callers' two flags
 * (group kind / invite allowed, shared space / external) are taken but what they change in the popup is
 * not shown by any caller, so they change nothing here.
 */
public class BuddyPopupWindow extends PopupWindow {
    @Nullable private final View anchorView;
    @Nullable private final String sessionId;
    private final ZmBuddyMetaInfo buddy;
    @Nullable private final MMChatInputFragment.AddBuddyListener listener;

    public BuddyPopupWindow(Activity activity, @Nullable View anchorView, @Nullable String sessionId,
            ZmBuddyMetaInfo buddy, @Nullable MMChatInputFragment.AddBuddyListener listener,
            boolean nonRoomGroup, boolean sharedSpaceChannel) {
        super(activity);
        this.anchorView = anchorView;
        this.sessionId = sessionId;
        this.buddy = buddy;
        this.listener = listener;
        init(activity);
    }

    public BuddyPopupWindow(Activity activity, @Nullable View rootLayout, ZmBuddyMetaInfo buddy,
            @Nullable View anchorView, boolean inviteAllowed, boolean externalSession) {
        super(activity);
        this.anchorView = anchorView != null ? anchorView : rootLayout;
        this.sessionId = null;
        this.buddy = buddy;
        this.listener = null;
        init(activity);
    }

    private void init(Activity activity) {
        ZmMmAddToChannelPopupBinding binding = ZmMmAddToChannelPopupBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.panelAddToChannel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddBuddy(sessionId, buddy);
            }
            dismiss();
        });
    }

    public ZmBuddyMetaInfo getBuddy() {
        return buddy;
    }

    public void show() {
        if (anchorView != null && anchorView.getWindowToken() != null) {
            showAsDropDown(anchorView);
        }
    }
}
