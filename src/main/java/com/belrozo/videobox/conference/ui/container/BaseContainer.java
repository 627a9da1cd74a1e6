package com.belrozo.videobox.conference.ui.container;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * A part of the conference screen that owns one view tree. init/uninit run the container's life
 * (uninit also drops the live data observers it added through liveDataRegistry); bindView and
 * unbindView attach and detach its root view.
 */
public abstract class BaseContainer {
    protected boolean initialized;
    protected boolean isBound;
    @Nullable
    protected ViewGroup rootView;
    @Nullable
    protected ViewGroup containerView;
    protected final ConfLiveDataRegistry liveDataRegistry = new ConfLiveDataRegistry();
    @Nullable
    private PaddingInfo paddingInfo;

    @CallSuper
    public void init(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        initialized = true;
    }

    @CallSuper
    public void uninit() {
        liveDataRegistry.removeAllObservers();
        initialized = false;
    }

    @CallSuper
    public void bindView(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        isBound = true;
    }

    @CallSuper
    public void unbindView() {
        isBound = false;
        rootView = null;
    }

    /** Refreshes the container's views from the current meeting state. */
    public void updateUI() {
    }

    /** Refreshes the container's content, as its owner asks. */
    public void refresh() {
    }

    /** Keeps the padding the owner gives, for the container to apply again on its next refresh. */
    public void updatePadding(@NonNull PaddingInfo paddingInfo) {
        this.paddingInfo = paddingInfo;
    }

    /** The padding last given to updatePadding, or null before any. */
    @Nullable
    protected PaddingInfo getPaddingInfo() {
        return paddingInfo;
    }

    /** Its owner hides the container (as it unbinds); subclasses drop what they posted. */
    public void onHide() {
    }

    public void onReleaseResources() {
    }

    /** Drops what the container keeps pending; subclasses add their own. */
    public void release() {
    }

    /**
     * The view viewId inside parent; when parent does not hold it yet, layoutId is inflated and
     * added to parent. Null without a parent or when the view is not a ViewGroup.
     */
    @Nullable
    public static ViewGroup inflateLayout(@NonNull Context context, @Nullable ViewGroup parent, int viewId, int layoutId) {
        if (parent == null) {
            return null;
        }
        View view = parent.findViewById(viewId);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            parent.addView(view);
        }
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    /** Removes the view viewId from parent, where parent holds it directly (as inflateLayout added it). */
    public static void removeChildView(@Nullable ViewGroup parent, int viewId) {
        if (parent == null) {
            return;
        }
        View view = parent.findViewById(viewId);
        if (view != null && view.getParent() == parent) {
            parent.removeView(view);
        }
    }

    /** The activity the root view belongs to, or null when there is none. */
    @Nullable
    public ZMActivity getActivity() {
        View view = rootView != null ? rootView : containerView;
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof ZMActivity) {
                return (ZMActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected String getLogTag() {
        return getClass().getSimpleName();
    }
}
