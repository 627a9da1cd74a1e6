/*
 * Main-process notes contract that adds opening a page by url, notes-link checks, and the notes
 * and navigation fragments.
 */
package us.zoom.module.api.zoomnotes;

import androidx.fragment.app.Fragment;

/** Notes services of the main process. */
public interface IPtZoomNotesService extends IZoomNotesService {
    void directShowZoomNotesPageWithUrl(String arg0);
    Fragment getZoomNotesFragment();
    boolean isNotesAppLink(String arg0);
    Fragment getNavigationFragment();
}
