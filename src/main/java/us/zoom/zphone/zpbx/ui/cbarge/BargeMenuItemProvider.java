/*
 * Binds one participant row of the barge menu. It picks a title from the display name or number
 * and a description line, and it sets whether the divider and the verified badge show, using the
 * node's entity and flags. CallItemNode carries the entity and a verified flag, both fixed by
 * whoever builds the node. Its divider type is set after construction, so setDividerType must be
 * called before binding for the last row of a group to hide its divider.
 */
package us.zoom.zphone.zpbx.ui.cbarge;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.recyclerview.ZMViewHolder;
import us.zoom.uicommon.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.uicommon.widget.recyclerview.provider.node.ZMBaseNodeProvider;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.AudioCallingEndpoint;
import us.zoom.zphone.zpbx.CmmSIPEntityBean;
import us.zoom.zphone.zpbx.server.CloudPBX;

public class BargeMenuItemProvider extends ZMBaseNodeProvider {
    @Override
    protected int getItemType() {
        return BargeMenuAdapter.VIEW_TYPE_ITEM;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_item_conference_barge_menu_node_item;
    }

    @Override
    protected void convert(@NotNull ZMViewHolder holder, @NonNull ZMBaseNode data) {
        // Any node that is not a CallItemNode leaves the row's views untouched.
        CallItemNode node = null;
        if (data instanceof CallItemNode) {
            node = (CallItemNode) data;
        }

        if (node == null) {
            return;
        }

        // The divider shows only for TYPE_DIVIDER_NONE, so the node marked TYPE_DIVIDER_LAST, the
        // final row of its group, draws none.
        holder.setVisible(R.id.menu_divider, node.dividerType == CallItemNode.TYPE_DIVIDER_NONE);

        // Display name falls back to the display number, and the user's own row wraps it in the "you" string.
        String title = node.callItem.getDisplayName();
        if (StringUtils.isEmptyOrNull(title)) {
            title = node.callItem.getDisplayNumber();
        }
        if (node.callItem.isMySelf()) {
            title = holder.itemView.getContext().getString(R.string.zm_pbx_you_100064, title);
        }
        holder.setText(R.id.menu_text, title);

        // The description starts empty, and only the user's own row with a jid can get the company
        // number with extension. Every other row, and any own row that fails a check, falls
        // through to the formatted phone number.
        String desc = "";
        if (node.callItem.isMySelf() && node.callItem.getJid() != null) {
            ZmBuddyMetaInfo info = MessengerModule.getInstance().getBuddyByJid(node.callItem.getJid());
            // isCloudPBXEnabled2 must return true, the buddy found by jid must exist with extend
            // info, and the item's number must equal that buddy's extension number. After that, a
            // CloudPBX object and a non-empty company number are also required.
            if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2()
                    && info != null
                    && info.getBuddyExtendInfo() != null
                    && StringUtils.isSameString(node.callItem.getNumber(), info.getBuddyExtendInfo().getExtensionNumber())) {

                CloudPBX pbx = CmmSipApi.getCloudPbx();
                String number = SipLineManager.getInstance().getCompanyNumber();
                if (pbx != null && !StringUtils.isEmptyOrNull(number)) {
                    desc = holder.itemView.getContext().getString(R.string.zm_pbx_number_with_ext_289112, number, StringUtils.safeString(pbx.getExtension()));
                }
            }
        }
        if (TextUtils.isEmpty(desc)) {
            desc = PbxUtils.formatPhoneNumber(node.callItem.getNumber(), false);
        }

        boolean showDesc = true;
        boolean showDescPlaceholder = false;
        // An endpoint that is currently audio calling has whatever description was chosen replaced
        // by the audio calling string.
        if (node.callItem instanceof AudioCallingEndpoint) {
            showDescPlaceholder = ((AudioCallingEndpoint) node.callItem).isAudioCalling();
            if (showDescPlaceholder) {
                desc = holder.itemView.getContext().getString(R.string.zm_msg_audio_calling);
            }
        }

        holder.setText(R.id.menu_desc, desc);
        // The description is visible when the audio calling text is set or the entity has a
        // number. For example, an entity with an empty number that is not audio calling shows no
        // description line.
        showDesc = showDescPlaceholder || !(TextUtils.isEmpty(node.callItem.getNumber()) );
        holder.setVisible(R.id.menu_desc, showDesc);
        holder.setVisible(R.id.tv_verified, node.verified);
    }

    static class CallItemNode extends ZMBaseNode {
        static final int TYPE_DIVIDER_NONE = 0;
        static final int TYPE_DIVIDER_LAST = 1;

        private final CmmSIPEntityBean callItem;
        private final boolean verified;
        /**
         * dividerType stays at its default of 0, TYPE_DIVIDER_NONE, until setDividerType is
         * called.
         */
        private int dividerType;

        public CallItemNode(CmmSIPEntityBean callItem, boolean verified) {
            this.callItem = callItem;
            this.verified = verified;
        }

        public void setDividerType(int dividerType) {
            this.dividerType = dividerType;
        }

        @Override
        public ArrayList<ZMBaseNode> getChildren() {
            return null;
        }
    }
}
