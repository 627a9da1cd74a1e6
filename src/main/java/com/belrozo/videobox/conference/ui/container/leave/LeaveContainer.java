/*
 * Abstract base for leave panels. It holds the panel's root view, which subclasses set in init,
 * offers null-tolerant visibility access to it, and looks up the activity's LeaveViewModel.
 */
package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;

import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;

import us.zoom.uicommon.activity.ZMActivity;

public abstract class LeaveContainer extends BaseContainer {
    protected View containerView;

    public void setContainerVisibility(int visibility) {
        if (this.containerView == null) {
            return;
        }
        this.containerView.setVisibility(visibility);
    }

    public View getContainerView() {
        return this.containerView;
    }

    
    /**
     * The view model is looked up by class-name key through ConfViewModelMgr. The result is null
     * when the container has no activity.
     */
    protected LeaveViewModel getLeaveViewModel() {
        ZMActivity activity = this.getActivity();
        if (activity == null) {
            return null;
        }
        return (LeaveViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, LeaveViewModel.class.getName());
    }

    /**
     * A panel with no root view reports GONE, so callers treat it as hidden.
     */
    public int getContainerVisibility() {
        return this.containerView == null ? View.GONE : this.containerView.getVisibility();
    }

}
