package us.zoom.switchscene.data;

/** Why the view pager indicator is refreshed. */
public enum RefreshViewPagerIndicatorReason {
    CheckGallerySceneState,
    OnVideoStatusChanged
}
