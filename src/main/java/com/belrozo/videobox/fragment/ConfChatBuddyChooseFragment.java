package com.belrozo.videobox.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ConfChatBuddyListView;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Base of the meeting chat's buddy chooser pages (the sub-chat chooser extends it and is opened
 * through SimpleActivity). The chooser's own content is not present here.
 */
public class ConfChatBuddyChooseFragment extends ZMDialogFragment {

    /**
     * The buddy list of the page under rootView: the view with id idListView (null when there is
     * none). Subclasses whose list sits in the ViewStub viewStubId inflate it first.
     */
    @Nullable
    protected ConfChatBuddyListView findChatBuddyListView(@NonNull View rootView, int viewStubId, int idListView) {
        return rootView.findViewById(idListView);
    }
}
