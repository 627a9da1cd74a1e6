/*
 * Declares one main-thread call that shows a given fragment under a tag.
 */
package us.zoom.unite.navigation;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public interface FragmentNavigator {

    @MainThread
    void showFragment(@NonNull Fragment fragment, @NonNull String tag);
}
