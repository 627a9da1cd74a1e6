package com.belrozo.videobox.conference.module;

import androidx.annotation.MainThread;

/**
 * Implemented by classes that hold resources tied to one conf instance.
 */
public interface ConfResourceReleasable {
    /**
     * Release the resources
     */
    @MainThread
    void releaseConfResource();
}
