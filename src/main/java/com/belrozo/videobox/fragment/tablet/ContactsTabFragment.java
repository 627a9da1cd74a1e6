package com.belrozo.videobox.fragment.tablet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.IMAddrBookListFragment;
import com.belrozo.videobox.utils.FragmentRouteKeys;

/**
 * Tablet Contacts tab: the address book list on the left; pages the list routes under CONTACTS_ROUTE.
 */
public class ContactsTabFragment extends RoutedTabFragment {

    @NonNull
    @Override
    protected String getRouteKey() {
        return FragmentRouteKeys.CONTACTS_ROUTE;
    }

    @NonNull
    @Override
    protected Fragment createRootFragment() {
        return new IMAddrBookListFragment();
    }
}
