/*
 * Answers three clip questions from native code on each call: two separate enable flags and
 * whether a URL is a valid clips link.
 */
package com.belrozo.videobox.ptapp;

/** Clips feature switches of the PT native app. */
public class ZmZClipsApp {

    public boolean isClipsEnabled() {
        return isClipsEnabledImpl();
    }

    public boolean isZClipsEnabled() {
        return isZClipsEnabledImpl();
    }

    public boolean isValidClipsUrl(String url) {
        return isValidClipsUrlImpl(url);
    }

    private native boolean isClipsEnabledImpl();

    private native boolean isZClipsEnabledImpl();

    private native boolean isValidClipsUrlImpl(String url);
}
