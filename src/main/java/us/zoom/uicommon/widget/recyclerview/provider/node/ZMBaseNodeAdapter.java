/*
 * Shows a tree of nodes as a flat list. The list passed to the constructor or setNewData is
 * flattened in pre-order (each node, then its children, recursively) before the base adapter
 * stores it. getItemViewType asks the subclass for the type of each flattened position.
 * onCreateViewHolder inflates the layout of the provider registered for that type, and convert
 * hands the row to the same provider. A provider must be added for every type the subclass returns
 * before rows are created.
 */
package us.zoom.uicommon.widget.recyclerview.provider.node;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMViewHolder;

/**
 * Adapter of a node tree shown flat: each node is followed by its children. Rows are built by the
 * provider registered for the view type that getItemViewType gives the node.
 */
public abstract class ZMBaseNodeAdapter extends ZMBaseRecyclerViewAdapter<ZMBaseNode, ZMViewHolder> {
    /**
     * Keyed by getItemType; adding a second provider with the same type replaces the first.
     */
    private final SparseArray<ZMBaseNodeProvider> providers = new SparseArray<>();

    public ZMBaseNodeAdapter(@Nullable List<ZMBaseNode> nodes) {
        super(0, flatten(nodes));
    }

    public void addNodeProvider(@NonNull ZMBaseNodeProvider provider) {
        providers.put(provider.getItemType(), provider);
    }

    /**
     * Receives the flattened list, so position indexes it directly.
     */
    protected abstract int getItemViewType(@NonNull List<ZMBaseNode> data, int position);

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getData(), position);
    }

    @Override
    public void setNewData(@Nullable List<ZMBaseNode> nodes) {
        super.setNewData(flatten(nodes));
    }

    @NonNull
    @Override
    public ZMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ZMBaseNodeProvider provider = providers.get(viewType);
        // A type with no provider fails here at creation instead of showing an empty row.
        if (provider == null) {
            throw new IllegalStateException("No node provider for view type " + viewType);
        }
        return new ZMViewHolder(LayoutInflater.from(parent.getContext()).inflate(provider.getLayoutId(), parent, false));
    }

    @Override
    protected void convert(ZMViewHolder holder, ZMBaseNode item) {
        // Same key as in onCreateViewHolder; a row without a provider or with a null item is left
        // unfilled.
        ZMBaseNodeProvider provider = providers.get(holder.getItemViewType());
        if (provider != null && item != null) {
            provider.convert(holder, item);
        }
    }

    /**
     * Example: A with children [B, C], where B has child D, gives A, B, D, C. Null nodes are
     * skipped and a null list gives an empty one. Children are read only now, so later edits to a
     * node's children show only after setNewData.
     */
    @NonNull
    private static List<ZMBaseNode> flatten(@Nullable List<ZMBaseNode> nodes) {
        List<ZMBaseNode> flat = new ArrayList<>();
        if (nodes != null) {
            for (ZMBaseNode node : nodes) {
                if (node == null) {
                    continue;
                }
                flat.add(node);
                flat.addAll(flatten(node.getChildren()));
            }
        }
        return flat;
    }
}
