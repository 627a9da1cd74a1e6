/*
 * Audio channel enum with no constants, passed to sendShareAudio.
 */
package us.zoom.sdk;

public enum ZoomSDKAudioChannel {
}
