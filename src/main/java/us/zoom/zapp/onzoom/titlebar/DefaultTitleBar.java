/*
 * Empty title bar with no view, no listeners and no click handling. OnZoomTitleBarSwitch registers
 * it for the DEFAULT type at construction, so that type's createView returns null.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class DefaultTitleBar extends AbsOnZoomTitleBar {
    public static class DefaultTitleBarViewModel extends BaseTitleBarViewModel {}

    @Override
    public DefaultTitleBarViewModel viewModelFor(@NonNull Fragment fragment) {
        return obtainViewModel(fragment, DefaultTitleBarViewModel.class);
    }

    @Override
    public View createView() {
        return null;
    }

    @Override
    void applyInset() {
        // Do nothing
    }

    @Override
    void bindClickListeners() {
        // Do nothing
    }

    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
