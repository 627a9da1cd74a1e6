package us.zoom.zmsg.dataflow;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * A piece of a fragment's behaviour: attached to the fragment and its view owner, detached when the
 * fragment's view goes away. Subclasses hook in through onBindOwner and onDestroy.
 */
public class MMFragmentModule {
    @Nullable
    protected Fragment fragment;
    @Nullable
    protected MMViewOwner viewOwner;

    public void attach(@NonNull Fragment fragment, @NonNull MMViewOwner owner) {
        this.fragment = fragment;
        this.viewOwner = owner;
        onBindOwner(fragment, owner);
    }

    public void detach() {
        onDestroy();
        this.fragment = null;
        this.viewOwner = null;
    }

    protected void onBindOwner(@NonNull Fragment fragment, @NonNull MMViewOwner owner) {
    }

    protected void onDestroy() {
    }

    /** The owner's views are laid out; modules that move focus or open the keyboard do it here. */
    protected void onViewReady() {
    }

    @Nullable
    public Fragment getFragment() {
        return fragment;
    }

    /** The activity of the attached fragment when it is a ZMActivity, else null. */
    @Nullable
    public ZMActivity getActivity() {
        FragmentActivity activity = fragment == null ? null : fragment.getActivity();
        return activity instanceof ZMActivity ? (ZMActivity) activity : null;
    }

    @Nullable
    public Context getContext() {
        return fragment == null ? null : fragment.getContext();
    }

    @Nullable
    public Bundle getArguments() {
        return fragment == null ? null : fragment.getArguments();
    }

    @Nullable
    public FragmentManager getFragmentManager() {
        return fragment == null || !fragment.isAdded() ? null : fragment.getParentFragmentManager();
    }
}
