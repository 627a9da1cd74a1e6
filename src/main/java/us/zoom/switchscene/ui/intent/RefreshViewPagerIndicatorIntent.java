/*
 * Carries only a final reason. toString prints, e.g.,
 * RefreshViewPagerIndicatorIntent{reason=CheckGallerySceneState}, and a null reason prints as
 * null.
 */
package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.RefreshViewPagerIndicatorReason;

/** Asks to refresh the view pager indicator. */
public class RefreshViewPagerIndicatorIntent implements ISwitchSceneIntent {
    public final RefreshViewPagerIndicatorReason reason;

    public RefreshViewPagerIndicatorIntent(RefreshViewPagerIndicatorReason reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "RefreshViewPagerIndicatorIntent{reason=" + reason + "}";
    }
}
