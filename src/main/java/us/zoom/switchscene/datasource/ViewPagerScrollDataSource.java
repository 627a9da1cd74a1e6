/*
 * isKeyboardShown reads the window insets of the held activity's decor view, while the three
 * can-checks are native calls. The activity comes from the constructor and can be swapped through
 * initialize.
 */
package us.zoom.switchscene.datasource;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

/** What may stop the scene pager from scrolling: the soft keyboard, the share scene and the remote-control panel. */
public class ViewPagerScrollDataSource {
    private FragmentActivity activity;

    public ViewPagerScrollDataSource(FragmentActivity activity) {
        this.activity = activity;
    }

    public void initialize(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isKeyboardShown() {
        if (activity == null) return false;
        View decor = activity.getWindow().getDecorView();
        // Null when the decor view is not attached to a window, and that case is read as keyboard
        // hidden.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    public native boolean canShowDriveScene();

    public native boolean canConsumeInShareScene(int position);

    public native boolean canConsumeRemoteControlPanel();
}
