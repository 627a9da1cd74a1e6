package us.zoom.module.api;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A request to show or remove a fragment page in the main UI, by its class and tag. */
public class NavigateFragmentPage {
    @NonNull
    private final PageAction action;
    @NonNull
    private final Class<?> fragmentClass;
    @NonNull
    private final String tag;
    @Nullable
    private Bundle arguments;
    /** Whether the page change is shown with a transition; callers turn it off for a plain removal. */
    private boolean animated = true;

    public NavigateFragmentPage(@NonNull PageAction action, @NonNull Class<?> fragmentClass, @NonNull String tag) {
        this.action = action;
        this.fragmentClass = fragmentClass;
        this.tag = tag;
    }

    @NonNull
    public PageAction getAction() {
        return action;
    }

    @NonNull
    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    @NonNull
    public String getTag() {
        return tag;
    }

    @Nullable
    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(@Nullable Bundle arguments) {
        this.arguments = arguments;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
