/*
 * Binds the header row of each menu group, showing its title text and hiding the split group when
 * the title is empty. TitleNode holds the group's rows and hands them to the node adapter through
 * getChildren.
 */
package us.zoom.zphone.zpbx.ui.cbarge;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import us.zoom.uicommon.widget.recyclerview.ZMViewHolder;
import us.zoom.uicommon.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.uicommon.widget.recyclerview.provider.node.ZMBaseNodeProvider;
import us.zoom.videomeetings.R;

public class BargeMenuTitleProvider extends ZMBaseNodeProvider {

    @Override
    protected int getItemType() {
        return BargeMenuAdapter.VIEW_TYPE_TITLE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_item_conference_barge_menu_node_title;
    }

    @Override
    protected void convert(@NotNull ZMViewHolder holder, @NonNull ZMBaseNode data) {
        // The unchecked cast relies on this provider receiving only TitleNode data, matching how
        // BargeMenuAdapter assigns VIEW_TYPE_TITLE.
        TitleNode node = (TitleNode) data;
        Group splitGroup = (Group) holder.getViewOrNull(R.id.group);
        // getViewOrNull lets a layout without the group view bind without failing. An empty title,
        // as the caller and agent group uses, hides the group.
        if (splitGroup != null) {
            splitGroup.setVisibility(TextUtils.isEmpty(node.title) ? View.GONE : View.VISIBLE);
        }
        holder.setText(R.id.tvTitle, node.title);
    }

    static class TitleNode extends ZMBaseNode {

        private final ArrayList<ZMBaseNode> children;
        private final String title;

        public TitleNode(ArrayList<ZMBaseNode> children, String title) {
            this.children = children;
            this.title = title;
        }

        @Override
        public ArrayList<ZMBaseNode> getChildren() {
            return children;
        }
    }
}
