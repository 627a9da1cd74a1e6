/*
 * Base for panels that hide themselves in picture-in-picture. initView records the panel's view id
 * and hides the view at once if the activity is already in PiP. onPictureInPictureModeChanged then
 * switches it between VISIBLE and INVISIBLE.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicContainerHost;
import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicPanel;

import us.zoom.core.helper.Logger2;

public abstract class DynamicContainer extends DynamicPanel {

    /**
     * A value of -1 means not initialized, and uninit restores it.
     */
    protected int viewId = -1;

    public DynamicContainer(DynamicContainerHost host) {
        super(host);
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        Logger2.debug(this.getLogTag(), "onPictureInPictureModeChanged isInPictureInPictureMode=" + isInPictureInPictureMode);
        if (this.rootView == null) {
            return;
        }
        View targetView = this.rootView.findViewById(this.viewId);
        if (targetView == null) {
            return;
        }
        // Only VISIBLE and INVISIBLE are swapped, so a GONE view stays GONE whichever way PiP
        // changes.
        if (targetView.getVisibility() == View.VISIBLE && isInPictureInPictureMode) {
            targetView.setVisibility(View.INVISIBLE);
        } else if (targetView.getVisibility() == View.INVISIBLE && !isInPictureInPictureMode) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    public void initView(ViewGroup viewGroup, int viewId) {
        super.init(viewGroup);
        this.viewId = viewId;
        View view = viewGroup.findViewById(viewId);
        if (view != null && view.getVisibility() == View.VISIBLE &&
                ConfInstMgr.getInstance().getConfStatusC().isInPipMode(getActivity())) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void uninit() {
        this.viewId = -1;
        super.uninit();
    }
}
