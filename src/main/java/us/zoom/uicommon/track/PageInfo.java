package us.zoom.uicommon.track;

import androidx.annotation.NonNull;

/**
 * How a page is tracked: its id and which timings and stats are recorded for it.
 */
public class PageInfo {
    @NonNull
    public final String pageId;
    /** Memory and process stats are sampled while the page is shown. */
    public boolean statsEnabled;
    /** The page's record is reported as soon as the page is shown. */
    public boolean reportOnShown;
    /** The page's first draw ends the app launch measurement. */
    public boolean trackLaunch;
    /** The record completes at the page's first draw. */
    public boolean completeOnFirstDraw;

    public PageInfo(@NonNull String pageId) {
        this.pageId = pageId;
    }
}
