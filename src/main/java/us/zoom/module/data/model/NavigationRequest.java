/*
 * One page navigation as handed to the navigation service. The source Context, the new-activity
 * flag, the request code, the flags and an optional result callback are fixed at construction. The
 * intent and fragment to carry are attached later through setters.
 */
package us.zoom.module.data.model;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** A page navigation handed to the navigation service: the source, the intent to carry and the result callback. */
public class NavigationRequest {
    /**
     * Unlike NavigationParams, the context here must be non-null.
     */
    @NonNull
    private final Context context;
    private final boolean newActivity;
    private final int requestCode;
    private final int flags;
    @Nullable
    private final NavigationCallback callback;
    /**
     * Null until setIntent is called, so readers of getIntent must handle null.
     */
    @Nullable
    private Intent intent;
    @Nullable
    private Fragment fragment;
    private int index;

    /**
     * The five values passed in are final, so the request code, flags and callback cannot change
     * for this request.
     */
    public NavigationRequest(@NonNull Context context, boolean newActivity, int requestCode, int flags,
                             @Nullable NavigationCallback callback) {
        this.context = context;
        this.newActivity = newActivity;
        this.requestCode = requestCode;
        this.flags = flags;
        this.callback = callback;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public boolean isNewActivity() {
        return newActivity;
    }

    /** The constructor's flag, as the processors that route redirected requests read it. */
    public boolean getRedirectionByInterceptor() {
        return newActivity;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getFlags() {
        return flags;
    }

    @Nullable
    public NavigationCallback getCallback() {
        return callback;
    }

    @Nullable
    public Intent getIntent() {
        return intent;
    }

    public void setIntent(@Nullable Intent intent) {
        this.intent = intent;
    }

    @Nullable
    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
    }

    public int getIndex() {
        return index;
    }
}
