/*
 * Pre-meeting service that exposes only the direct share service helper.
 */
package us.zoom.sdk;

public interface PreMeetingService {
    IDirectShareServiceHelper getDirectShareService();
}
