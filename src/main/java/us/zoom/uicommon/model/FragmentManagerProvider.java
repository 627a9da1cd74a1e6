package us.zoom.uicommon.model;

import androidx.fragment.app.FragmentManager;

/** Gives a fragment's managers by type: 1 the parent manager, 2 the child manager. */
public interface FragmentManagerProvider {
    FragmentManager getFragmentManagerByType(int type);
}
