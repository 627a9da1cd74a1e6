package us.zoom.uicommon.widget.recyclerview.provider.node;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import us.zoom.uicommon.widget.recyclerview.ZMViewHolder;

/** Rows of one view type of a {@link ZMBaseNodeAdapter}: their layout and how a node fills one. */
public abstract class ZMBaseNodeProvider {
    protected abstract int getItemType();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void convert(@NonNull ZMViewHolder holder, @NonNull ZMBaseNode data);
}
