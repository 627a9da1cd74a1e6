package com.belrozo.videobox.fragment.tablet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.utils.FragmentRouteKeys;

import us.zoom.zimmsg.chatlist.MMChatsListFragment;

/**
 * Tablet Chats tab: the chat list on the left; pages the chat screens route under CHATS_ROUTE.
 */
public class ChatsTabFragment extends RoutedTabFragment {

    @NonNull
    @Override
    protected String getRouteKey() {
        return FragmentRouteKeys.CHATS_ROUTE;
    }

    @NonNull
    @Override
    protected Fragment createRootFragment() {
        return new MMChatsListFragment();
    }
}
