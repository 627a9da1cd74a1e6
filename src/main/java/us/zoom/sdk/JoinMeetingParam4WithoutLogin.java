/*
 * Join parameters extended with two public token String fields.
 */
package us.zoom.sdk;

public class JoinMeetingParam4WithoutLogin extends JoinMeetingParams {
    public String zoomAccessToken;
    public String onBehalfToken;
}
