package com.belrozo.nydus;

/**
 * Format of a captured camera frame, as handed to a frame capture listener.
 */
public class VideoFormat {
}
