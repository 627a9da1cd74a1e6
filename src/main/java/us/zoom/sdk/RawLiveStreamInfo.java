/*
 * Raw live stream entry that exposes only the streaming user's id.
 */
package us.zoom.sdk;

public interface RawLiveStreamInfo {
    long getUserId();
}
