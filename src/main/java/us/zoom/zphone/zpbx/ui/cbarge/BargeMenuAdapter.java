/*
 * Maps each node of a two-level barge menu to a row type, title or call item, and the constructor
 * registers the provider that renders each type.
 */
package us.zoom.zphone.zpbx.ui.cbarge;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.uicommon.widget.recyclerview.provider.node.ZMBaseNodeAdapter;

public class BargeMenuAdapter extends ZMBaseNodeAdapter {

    static final int VIEW_TYPE_TITLE = 0;
    static final int VIEW_TYPE_ITEM = 1;

    public BargeMenuAdapter() {
        super(null);
        addNodeProvider(new BargeMenuTitleProvider());
        addNodeProvider(new BargeMenuItemProvider());
    }

    @Override
    protected int getItemViewType(@NotNull List<ZMBaseNode> list, int i) {
        ZMBaseNode item = list.get(i);
        if (item instanceof BargeMenuTitleProvider.TitleNode) {
            return VIEW_TYPE_TITLE;
        } else if (item instanceof BargeMenuItemProvider.CallItemNode) {
            return VIEW_TYPE_ITEM;
        }
        // Any other node type yields -1, which neither registered provider's getItemType returns.
        return -1;
    }
}
