/*
 * Start parameters that carry a user type, an access token and a display name.
 */
package us.zoom.sdk;

public class StartMeetingParamsWithoutLogin extends StartMeetingParams {
    public int userType;
    public String zoomAccessToken;
    public String displayName;
}
