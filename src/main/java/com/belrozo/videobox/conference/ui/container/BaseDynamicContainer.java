package com.belrozo.videobox.conference.ui.container;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicContainerHost;
import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicPanel;

/**
 * Creates the dynamic panels of a container view on demand, one per layout id, and removes them
 * again. Subclasses register which view id each layout's panel has and build the panels.
 */
public abstract class BaseDynamicContainer implements DynamicContainerHost {
    /** Layout id to the id of the panel's view inside its parent. */
    protected final SparseIntArray viewIds = new SparseIntArray();
    /** Layout id to the panel created for it. */
    protected final SparseArray<DynamicPanel> containers = new SparseArray<>();

    protected BaseDynamicContainer() {
        registerLayouts();
    }

    protected abstract void registerLayouts();

    @Nullable
    protected abstract DynamicPanel createPanel(int layoutId);

    protected abstract String getTag();

    /** The parent the panel of this layout is added to. */
    @Nullable
    protected abstract ViewGroup getViewGroup(int layoutId);

    @Nullable
    protected abstract ViewGroup getContainerView();

    /** Lays the panels out again after one was added or removed. */
    public void refreshLayout() {
    }

    /** The panel's view, inflated and bound to a new panel the first time. */
    @Nullable
    @Override
    public View createPanelView(@Nullable Context context, int layoutId) {
        int viewId = viewIds.get(layoutId);
        if (context == null || viewId == 0) {
            return null;
        }
        ViewGroup panelView = BaseContainer.inflateLayout(context, getViewGroup(layoutId), viewId, layoutId);
        if (panelView != null && containers.get(layoutId) == null) {
            DynamicPanel panel = createPanel(layoutId);
            if (panel != null) {
                panel.bindView(panelView);
                containers.put(layoutId, panel);
                refreshLayout();
            }
        }
        return panelView;
    }

    @Nullable
    public DynamicPanel getPanel(int layoutId) {
        return containers.get(layoutId);
    }

    /** Unbinds the layout's panel and takes its view out of its parent. */
    public void removePanel(int layoutId) {
        DynamicPanel panel = containers.get(layoutId);
        if (panel == null) {
            return;
        }
        panel.unbindView();
        containers.remove(layoutId);
        ViewGroup parent = getViewGroup(layoutId);
        if (parent != null) {
            View view = parent.findViewById(viewIds.get(layoutId));
            if (view != null) {
                parent.removeView(view);
            }
        }
        refreshLayout();
    }

    /** Called by a panel that is done, e.g. from its close button: the panel is removed. */
    @Override
    public void showPanel(int layoutId) {
        removePanel(layoutId);
    }

    public void refreshPanels() {
        for (int i = 0; i < containers.size(); i++) {
            containers.valueAt(i).refresh();
        }
    }
}
