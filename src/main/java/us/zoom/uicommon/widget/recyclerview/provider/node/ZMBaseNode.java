package us.zoom.uicommon.widget.recyclerview.provider.node;

import androidx.annotation.Nullable;

import java.util.List;

/** An item of a {@link ZMBaseNodeAdapter}: its children are listed right after it; null for a leaf. */
public abstract class ZMBaseNode {
    @Nullable
    public abstract List<ZMBaseNode> getChildren();
}
