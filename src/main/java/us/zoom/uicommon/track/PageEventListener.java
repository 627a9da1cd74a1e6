/*
 * Contract through which a page fragment hands over its PageSnapshot and reports finishing,
 * resuming (possibly restored) and pausing.
 */
package us.zoom.uicommon.track;

import androidx.fragment.app.Fragment;

public interface PageEventListener {
    PageSnapshot getPageRecord(Fragment pageFragment);

    void onPageFinish(Fragment pageFragment);

    void onPageResumed(Fragment pageFragment, boolean restored);

    void onPagePaused(Fragment pageFragment);
}
