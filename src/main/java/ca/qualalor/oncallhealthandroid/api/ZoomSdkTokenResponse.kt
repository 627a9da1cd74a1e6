package ca.qualalor.oncallhealthandroid.api

/**
 * Reply of the meeting-SDK token endpoint; no caller reads it yet.
 */
class ZoomSdkTokenResponse
