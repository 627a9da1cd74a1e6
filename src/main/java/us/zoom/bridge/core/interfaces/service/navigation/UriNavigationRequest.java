/*
 * Holds every input of one uri navigation for UriNavigationService.navigate; all fields are fixed
 * by the constructor except the transition, which can be set afterwards.
 */
package us.zoom.bridge.core.interfaces.service.navigation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Everything a uri navigation needs: where from, the target uri, its arguments and launch options. */
public class UriNavigationRequest {
    @Nullable
    private final Context context;
    @Nullable
    private final Fragment fragment;
    private final int containerId;
    @NonNull
    private final Uri uri;
    @Nullable
    private final Bundle options;
    @Nullable
    private final Bundle extras;
    /**
     * Stored as given; this class puts no range on it and leaves its meaning to the service.
     */
    private final int requestCode;
    private final int flags;
    @Nullable
    private final UriNavigationCallback callback;
    /**
     * Stays 0 until setTransition is called, since the constructor does not take it.
     */
    private int transition;

    /**
     * Keeps the given bundles themselves, so later changes the caller makes to them show through
     * here; every argument except the uri may be null.
     */
    public UriNavigationRequest(@Nullable Context context, @Nullable Fragment fragment, int containerId, @NonNull Uri uri,
                                @Nullable Bundle options, @Nullable Bundle extras, int requestCode, int flags,
                                @Nullable UriNavigationCallback callback) {
        this.context = context;
        this.fragment = fragment;
        this.containerId = containerId;
        this.uri = uri;
        this.options = options;
        this.extras = extras;
        this.requestCode = requestCode;
        this.flags = flags;
        this.callback = callback;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    @Nullable
    public Fragment getFragment() {
        return fragment;
    }

    public int getContainerId() {
        return containerId;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    @Nullable
    public Bundle getOptions() {
        return options;
    }

    @Nullable
    public Bundle getExtras() {
        return extras;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getFlags() {
        return flags;
    }

    @Nullable
    public UriNavigationCallback getCallback() {
        return callback;
    }

    public int getTransition() {
        return transition;
    }

    /** A FragmentTransaction transit for fragment targets. */
    public void setTransition(int transition) {
        this.transition = transition;
    }
}
