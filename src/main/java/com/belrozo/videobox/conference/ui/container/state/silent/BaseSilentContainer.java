package com.belrozo.videobox.conference.ui.container.state.silent;

import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.ui.container.state.LeaveStateContainer;

/**
 * Common base of the silent mode state containers; the root view stays hidden until made visible.
 */
public abstract class BaseSilentContainer extends LeaveStateContainer {

    @Override
    public void bindView(ViewGroup rootView) {
        super.bindView(rootView);
        // hide itself at here
        rootView.setVisibility(View.GONE);
    }

    /**
     * Throws IllegalStateException when called before bindView. A bound container with a null root
     * silently ignores the call.
     */
    public void setContentVisibility(int visibility) {
        if (!isBound) {
            throw new IllegalStateException("setVisibility");
        }
        if (rootView != null) {
            rootView.setVisibility(visibility);
        }
    }

    /**
     * Reports GONE when unbound or without a root, which matches the hidden state bindView starts
     * in.
     */
    public int getContentVisibility() {
        if (isBound) {
            if (rootView != null) {
                return this.rootView.getVisibility();
            }
        }
        return View.GONE;
    }
}
