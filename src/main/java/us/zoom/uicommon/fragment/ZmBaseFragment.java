/*
 * Keeps its own resumed flag, which differs from the lifecycle in multi-window and
 * picture-in-picture mode: there the fragment counts as resumed from onStart until onStop, and
 * otherwise from onResume until onPause. Subclasses hook onRealResume and onRealPause and must
 * call super so the flag stays right.
 */
package us.zoom.uicommon.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.model.FragmentManagerProvider;

public abstract class ZmBaseFragment extends Fragment implements FragmentManagerProvider {
    /**
     * Guards against calling onRealResume or onRealPause twice in a row.
     */
    protected boolean mResumed;

    @Override
    public void onStart() {
        super.onStart();
        if (isInMultWindowMode() || isInPictureInPictureMode()) {
            onRealResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In multi-window or picture-in-picture mode onStart already did the resume, so it is
        // skipped here.
        if (!mResumed) {
            onRealResume();
        }
    }

    protected void onRealResume() {
        mResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While still visible in those modes, the pause is put off until onStop.
        if (!isInMultWindowMode() && !isInPictureInPictureMode() && mResumed) {
            onRealPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mResumed) {
            onRealPause();
        }
    }

    protected void onRealPause() {
        mResumed = false;
    }

    private boolean isInPictureInPictureMode() {
        Activity activity = getActivity();

        if (activity == null) {
            return false;
        }

        return activity.isInPictureInPictureMode();
    }

    public boolean isInMultWindowMode() {
        Activity activity = getActivity();

        if (activity == null) {
            return false;
        }

        return activity.isInMultiWindowMode();
    }

    /**
     * Type 1 gives the parent manager, type 2 the child manager, and any other value null;
     * exceptions go to ThrowUtils.wrapAndThrow.
     */
    @Override
    public FragmentManager getFragmentManagerByType(int type) {
        try {
            if (type == 1) {
                return getParentFragmentManager();
            }

            if (type == 2) {
                return getChildFragmentManager();
            }
        } catch (Exception e) {
            ThrowUtils.wrapAndThrow(e);
        }

        return null;
    }
}
