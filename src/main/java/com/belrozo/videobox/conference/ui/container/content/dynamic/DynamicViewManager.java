/*
 * Creates and tracks the dynamic panels for three layouts, each keyed by its layout resource id
 * and given a view id from viewIdMap. createPanelView inflates a layout into the subclass's parent
 * group and builds its container the first time. refreshCompanionLogo and setInPipMode then walk
 * containerMap to forward logo refreshes and picture-in-picture changes.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.ui.container.BaseDynamicViewManager;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.videomeetings.R;

public abstract class DynamicViewManager extends BaseDynamicViewManager {
    /**
     * The last PiP state sent to the containers. It starts false, so a first setInPipMode(false)
     * notifies no one.
     */
    private boolean inPipMode = false;

    @Override
    public View createPanelView(Context context, int layoutId) {
        // A zero view id marks a layout that is absent from viewIdMap.
        if (context == null || viewIdMap.get(layoutId) == 0) {
            ThrowUtils.throwNullPointer("addDynamicView");
            return null;
        }
        int viewId = viewIdMap.get(layoutId);
        ViewGroup rootGroup = BaseContainer.inflateLayout(context, getViewGroup(layoutId), viewId, layoutId);
        // The layout is inflated on every call, but a container is built and initialized only the
        // first time for each layout id, and onContainersChanged runs only when one is added. If
        // no container can be built, the inflated group is still returned.
        if (containerMap.get(layoutId) == null) {
            DynamicContainer container = createContainer(layoutId);
            if (container != null && rootGroup != null) {
                container.initView(rootGroup, viewId);
                containerMap.put(layoutId, container);
                onContainersChanged();
            } else {
                ThrowUtils.throwNullPointer("addDynamicView");
            }
        }
        return rootGroup;
    }

    @Override
    protected void initLayoutMap() {
        // Each layout mapped here needs a matching branch in createContainer.
        viewIdMap.put(R.layout.zm_dynamic_fecc_panel, R.id.dynamicFecc);
        viewIdMap.put(R.layout.zm_conf_state_companion_mode, R.id.dynamicTopic);
        viewIdMap.put(R.layout.zm_dynamic_view_device_test_state_panel, R.id.dynamicViewTestDevice);
    }

    @Override
    protected abstract ViewGroup getViewGroup(int layoutId);

    @SuppressLint("ResourceType")
    @Override
    protected DynamicContainer createContainer(int layoutId) {
        if (viewIdMap.get(layoutId) == 0) {
            ThrowUtils.throwNullPointer("create");
            return null;
        }

        if (R.layout.zm_dynamic_fecc_panel == layoutId) {
            return new FeccContainer(this);
        } else if (R.layout.zm_conf_state_companion_mode == layoutId) {
            return new CompanionContainer(this);
        } else if (R.layout.zm_dynamic_view_device_test_state_panel == layoutId) {
            return new DeviceTestContainer(this);
        } else {
            ThrowUtils.throwNullPointer("createDynamicContainer");
            return null;
        }
    }

    /**
     * Forwards to the first CompanionContainer found and then stops; other containers are skipped.
     */
    public void refreshCompanionLogo() {
        final int size = this.containerMap.size();
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            int layoutId = this.containerMap.keyAt(i);
            if (layoutId != -1) {
                BaseContainer container = this.containerMap.get(layoutId, null);
                if (container instanceof CompanionContainer) {
                    CompanionContainer container1 = (CompanionContainer)container;
                    container1.refreshLogo();
                    break;
                }
            }
        }
    }

    /**
     * Notifies containers only when the mode actually changes. A switch from false to true
     * forwards true to each DynamicContainer, while a repeated true just stores the value and
     * returns.
     */
    public void setInPipMode(boolean isInPipMode) {
        boolean needNotifyDataChanged = this.inPipMode != isInPipMode;
        this.inPipMode = isInPipMode;
        if (!needNotifyDataChanged) {
            return;
        }
        final int size = this.containerMap.size();
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            int layoutId = this.containerMap.keyAt(i);
            Logger2.debug(getTag(), "setInPipMode layoutId=%d", new Object[]{layoutId});
            if (layoutId != -1) {
                BaseContainer container = this.containerMap.get(layoutId, null);
                if (container instanceof DynamicContainer) {
                    ((DynamicContainer) container).onPictureInPictureModeChanged(inPipMode);
                }
            }
        }
    }
}
