package us.zoom.business.interfaces;

/** What a sign-in screen tells the sign-in flow about itself. */
public interface AppInfoProvider {
    /** Whether the screen is showing an authorization in progress. */
    boolean isUiAuthorizing();
}
