/*
 * Each value names the trigger of one principle scene switch and is carried as the reason of a
 * SwitchPrincipleSceneIntent. CompositeSceneIntent tags every principle intent it builds with
 * CompositeIntent.
 */
package us.zoom.switchscene.data;

/** Why a principle scene switch was asked for. */
public enum SwitchPrincipleSceneReason {
    Init,
    Recover,
    UnderAttendeeControl,
    OnUserUIEventReceived,
    RecoverByFailOver,
    SwitchBetweenMainSceneAndGalleryScene,
    GallerySceneStateChanged,
    RefreshPresentingAndWatchWebinar,
    RecoverWhenCloseShareView,
    Refresh,
    CanNotStayInGalleryScene,
    ImmsieveTemplateReloadWhileStayInGalleryScene,
    RecreateViewPagerAdapter,
    SwitchedDone,
    ForceRefresh,
    ViewPagerIndicatorChanged,
    OnActionClickInMultiShareDropList,
    OnSignLanguageSceneCannotShow,
    CompositeIntent
}
