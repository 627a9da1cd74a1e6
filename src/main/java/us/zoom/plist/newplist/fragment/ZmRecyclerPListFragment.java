package us.zoom.plist.newplist.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The participant list as PListActivity shows it, full screen under the class name's tag: the same
 * list, actions and promote handling as the multitasking panel.
 */
public class ZmRecyclerPListFragment extends ZmMultiTaskPListFragment {

    /** The list the manager holds under this class's tag, or null when there is none. */
    @Nullable
    public static ZmRecyclerPListFragment getPListFragment(@NonNull FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(ZmRecyclerPListFragment.class.getName());
        return fragment instanceof ZmRecyclerPListFragment ? (ZmRecyclerPListFragment) fragment : null;
    }
}
