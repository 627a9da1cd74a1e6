package com.belrozo.videobox.sdk;

/** Listener of the SDK meeting notification. */
public interface SDKNotificationListener {
}
