package us.zoom.module.api;

import androidx.annotation.NonNull;

/** The same page request as NavigateFragmentPage, under the name some callers use. */
public class NavigationPage extends NavigateFragmentPage {
    public NavigationPage(@NonNull PageAction action, @NonNull Class<?> fragmentClass, @NonNull String tag) {
        super(action, fragmentClass, tag);
    }
}
