package com.belrozo.videobox.conference.ui.container;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicContainerHost;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Creates the dynamic views of a container on demand, one container per layout id, and removes them
 * again. Subclasses register which view id each layout has and build the containers.
 */
public abstract class BaseDynamicViewManager implements DynamicContainerHost {
    /** Layout id to the id of the view its container binds. */
    protected final SparseIntArray viewIdMap = new SparseIntArray();
    /** Layout id to the container created for it. */
    protected final SparseArray<BaseContainer> containerMap = new SparseArray<>();

    protected BaseDynamicViewManager() {
        initLayoutMap();
    }

    protected abstract void initLayoutMap();

    protected abstract String getTag();

    @Nullable
    protected abstract ViewGroup getParentView();

    /** The parent the view of this layout is added to. */
    @Nullable
    protected abstract ViewGroup getViewGroup(int layoutId);

    @Nullable
    protected abstract BaseContainer createContainer(int layoutId);

    @Nullable
    @Override
    public abstract View createPanelView(@Nullable Context context, int layoutId);

    /** Called after a container was added or removed. */
    protected void onContainersChanged() {
    }

    public void showDynamicView(@Nullable ZMActivity activity, int layoutId) {
        createPanelView(activity, layoutId);
    }

    @Nullable
    public BaseContainer getDynamicContainer(int layoutId) {
        return containerMap.get(layoutId);
    }

    /** Uninitialises the layout's container and takes its view out of its parent. */
    public void removeDynamicView(int layoutId) {
        BaseContainer container = containerMap.get(layoutId);
        if (container == null) {
            return;
        }
        container.uninit();
        containerMap.remove(layoutId);
        ViewGroup parent = getViewGroup(layoutId);
        if (parent != null) {
            View view = parent.findViewById(viewIdMap.get(layoutId));
            if (view != null) {
                parent.removeView(view);
            }
        }
        onContainersChanged();
    }

    /** Called by a container that is done, e.g. after its control was given up: it is removed. */
    @Override
    public void showPanel(int layoutId) {
        removeDynamicView(layoutId);
    }

    public void refreshContainers() {
        for (int i = 0; i < containerMap.size(); i++) {
            containerMap.valueAt(i).refresh();
        }
    }

    /** Removes every container and its view. */
    public void destroy() {
        while (containerMap.size() > 0) {
            removeDynamicView(containerMap.keyAt(0));
        }
    }
}
