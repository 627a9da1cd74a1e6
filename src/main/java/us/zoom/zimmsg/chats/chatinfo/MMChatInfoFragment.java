package us.zoom.zimmsg.chats.chatinfo;

import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The chat info page of a group ("isGroup", "groupId") or a buddy ("buddyId", "contact"); the tablet form is its dialog subclass. */
public class MMChatInfoFragment extends ZMDialogFragment {

    /** The sub-page shown over the info list, if any. */
    @Nullable
    protected View contentView;

    protected void closeContentView() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }
}
