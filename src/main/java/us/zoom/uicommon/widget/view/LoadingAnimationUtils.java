/*
 * startAnimation gives the view an endless, constant-speed rotation about its own center, one turn
 * per ROUND_DURATION_MS. stopAnimation removes it. Null views are ignored by both.
 */
package us.zoom.uicommon.widget.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;

/**
 * Spins a loading indicator around its center until stopped.
 */
public class LoadingAnimationUtils {
    private static final long ROUND_DURATION_MS = 1000;

    public static void startAnimation(@Nullable View view) {
        if (view == null) {
            return;
        }
        // Pivots of 0.5 relative to the view itself put the rotation center in the middle of the
        // view.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(ROUND_DURATION_MS);
        // It never ends on its own; only clearAnimation stops it. The linear interpolator keeps
        // the speed even, so there is no pause where one turn meets the next.
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    public static void stopAnimation(@Nullable View view) {
        if (view != null) {
            // Removes whatever animation the view has, not only a rotation started here.
            view.clearAnimation();
        }
    }
}
