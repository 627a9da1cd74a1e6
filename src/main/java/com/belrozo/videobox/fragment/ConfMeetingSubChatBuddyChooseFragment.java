/*
 * Opens a chat buddy chooser for meeting sub-chats inside SimpleActivity and supplies its list
 * view. Both show methods pass the session type's ordinal, this class's name and a request code;
 * showWithBuddyInfo also puts the EXTRA_NEED_BUDDY_INFO flag in the arguments.
 * findChatBuddyListView returns the list view if it is already in the layout, and otherwise
 * inflates a sub-chat list layout into the given stub first.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.view.ConfChatBuddyListView;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class ConfMeetingSubChatBuddyChooseFragment extends ConfChatBuddyChooseFragment {

    /**
     * The type travels as its enum ordinal, so reordering the constants of
     * ZmContextGroupSessionType changes the number sent.
     */
    public static void show(Fragment fragment, ZmContextGroupSessionType type, int requestCode) {
        Bundle args = new Bundle();
        SimpleActivity.show(fragment, type.ordinal(),
                ConfMeetingSubChatBuddyChooseFragment.class.getName(), args, requestCode,
                3, false, 2);
    }

    public static void showWithBuddyInfo(Fragment fragment, ZmContextGroupSessionType type, int requestCode, boolean needBuddyInfo) {
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_NEED_BUDDY_INFO", needBuddyInfo);
        SimpleActivity.show(fragment, type.ordinal(),
                ConfMeetingSubChatBuddyChooseFragment.class.getName(), args, requestCode,
                3, false, 2);
    }

    /**
     * A ViewStub leaves the hierarchy once inflated, so the list view is looked up first; this way
     * repeat calls return the existing view instead of looking for a stub that is gone.
     */
    @Override
    protected ConfChatBuddyListView findChatBuddyListView(@NonNull View rootView,
                                                          int viewStubId, int idListView) {
        ConfChatBuddyListView chatBuddyListView = rootView.findViewById(idListView);
        if (chatBuddyListView != null) {
            return chatBuddyListView;
        }
        ViewStub viewStub = rootView.findViewById(viewStubId);
        // The layout resource has to be set before inflate, which uses it. If the stub is no
        // longer attached, the failure is reported through ThrowUtils instead.
        if (UiUtils.isStubAttached(viewStub)) {
            viewStub.setLayoutResource(R.layout.viewstub_subchat_buddy_choose_list_view);
            viewStub.inflate();
            chatBuddyListView = rootView.findViewById(idListView);
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("viewStub has no inflated id"));
        }
        return chatBuddyListView;
    }
}
