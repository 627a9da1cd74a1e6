/*
 * Mutable builder of a router navigation. A Context, which may be null, and a single-top flag are
 * fixed at construction. Arguments are merged into one Intent's extras, and launch options, the
 * target fragment and a result callback are set afterwards. The with* methods return this so calls
 * can be chained.
 */
package us.zoom.module.data.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.core.interfaces.NavigationCallback;

/** A router navigation's parameters: where from, the arguments (as intent extras) and launch options. */
public class NavigationParams {
    @Nullable
    private final Context context;
    private final boolean singleTop;
    /**
     * Created once with the object, so getIntent always returns this same instance, and changes to
     * it change the navigation.
     */
    @NonNull
    private final Intent intent = new Intent();
    /**
     * The value -1 stands until setRequestCode is called.
     */
    private int requestCode = -1;
    private int flags;
    private int mRouterType;
    private int containerId;
    private int transition;
    @Nullable
    private Bundle options;
    @Nullable
    private Fragment fragment;
    @Nullable
    private NavigationCallback callback;

    /**
     * Defaults singleTop to false.
     */
    public NavigationParams(@Nullable Context context) {
        this(context, false);
    }

    public NavigationParams(@Nullable Context context, boolean singleTop) {
        this.context = context;
        this.singleTop = singleTop;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    public boolean isSingleTop() {
        return singleTop;
    }

    @NonNull
    public Intent getIntent() {
        return intent;
    }

    /**
     * Copies the bundle's entries into the intent's extras. A key already present is overwritten,
     * and null leaves the extras unchanged.
     */
    public void setArguments(@Nullable Bundle arguments) {
        if (arguments != null) {
            intent.putExtras(arguments);
        }
    }

    /**
     * Chainable form of setArguments; repeated calls merge, so later bundles win on shared keys.
     */
    @NonNull
    public NavigationParams withBundle(@Nullable Bundle arguments) {
        setArguments(arguments);
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * ORs into the current flags, while withFlags replaces them. For example, withFlags(0x10) then
     * addFlags(0x04) gives 0x14, but addFlags(0x04) then withFlags(0x10) gives 0x10.
     */
    public void addFlags(int flags) {
        this.flags |= flags;
    }

    @NonNull
    public NavigationParams withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public void setRouterType(int routerType) {
        this.mRouterType = routerType;
    }

    public int getContainerId() {
        return containerId;
    }

    public int getTransition() {
        return transition;
    }

    @Nullable
    public Bundle getOptions() {
        return options;
    }

    @Nullable
    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public NavigationCallback getCallback() {
        return callback;
    }

    public void setNavigationCallback(@Nullable NavigationCallback callback) {
        this.callback = callback;
    }
}
