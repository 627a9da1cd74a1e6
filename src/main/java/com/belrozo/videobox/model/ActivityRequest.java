/*
 * Immutable value holding what is needed to open a fragment page. It records where the request
 * comes from (a context or a fragment), the fragment's class path, its arguments, an animation
 * value and a request code. All fields are final and set only in the constructor, and the getters
 * return them as given.
 */
package com.belrozo.videobox.model;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** A fragment page to open in the simple activity: from where, which page, its arguments and animation. */
public class ActivityRequest {
    @Nullable
    private final Context context;
    /**
     * The constructor does not require either context or fragment, so both may be null.
     */
    @Nullable
    private final Fragment fragment;
    private final String fragmentPath;
    /**
     * The bundle is stored by reference, so later changes by the caller show through
     * getFragmentArguments.
     */
    @Nullable
    private final Bundle fragmentArguments;
    private final int animation;
    private final int requestCode;

    public ActivityRequest(@Nullable Context context, @Nullable Fragment fragment, String fragmentPath,
                           @Nullable Bundle fragmentArguments, int animation, int requestCode) {
        this.context = context;
        this.fragment = fragment;
        this.fragmentPath = fragmentPath;
        this.fragmentArguments = fragmentArguments;
        this.animation = animation;
        this.requestCode = requestCode;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    @Nullable
    public Fragment getFragment() {
        return fragment;
    }

    public String getFragmentPath() {
        return fragmentPath;
    }

    @Nullable
    public Bundle getFragmentArguments() {
        return fragmentArguments;
    }

    public int getAnimation() {
        return animation;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
