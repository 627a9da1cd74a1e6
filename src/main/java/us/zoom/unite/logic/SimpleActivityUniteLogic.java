/*
 * A BaseUi for fragments that also controls the host window. setToolbarVisible drives the loading
 * view, setImmersive hides or shows the system bars, and dismiss chooses its path by whether the
 * host activity is a SimpleActivity.
 */
package us.zoom.unite.logic;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

public abstract class SimpleActivityUniteLogic<F extends Fragment> extends BaseUi<F> {
    public SimpleActivityUniteLogic(F fragment) {
        super(fragment);
    }

    public SimpleActivityUniteLogic(F fragment, Builder<F> builder) {
        super(fragment, builder);
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        // Acts on the loading view rather than a toolbar: true shows it, and false sets GONE so it
        // takes no layout space. With no loading view, nothing changes.
        View loadingView = getLoadingView();
        if (null != loadingView) {
            if (visible) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /** Immersive: the host window hides its status and navigation bars (a swipe shows them for a while). */
    public void setImmersive(boolean immersive) {
        android.app.Activity activity = fragment.getActivity();
        // A fragment not attached to an activity has no window to change, so the call is ignored.
        if (activity == null) {
            return;
        }
        android.view.Window window = activity.getWindow();
        androidx.core.view.WindowInsetsControllerCompat controller =
                androidx.core.view.WindowCompat.getInsetsController(window, window.getDecorView());
        if (immersive) {
            controller.setSystemBarsBehavior(
                    androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        }
    }

    @Override
    public void dismiss() {
        // A fragment with no activity yields false here, so it takes the same dismiss path as one
        // hosted by any other activity type.
        boolean isSimpleActivity = (fragment.getActivity() instanceof SimpleActivity);
        new BaseUi.Dismisser<>(isSimpleActivity).dismiss5(fragment);
    }
}
