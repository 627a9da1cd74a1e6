/*
 * Represents a list group row for one monitored agent, whose children are that agent's monitored
 * call rows. The static createViewHolder inflates the row, and bindViewHolder hands the item to
 * its holder, which reads the agent plus live data from the SIP line manager, the monitor manager
 * and the messenger buddy helper. Whenever the group's position is set or a child is added or
 * inserted, the child flags are recomputed so that only the last call row draws a bottom divider.
 * The keyword set on the group changes which status text the bound row can show.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.view.AvatarView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.monitor.AgentMonitorItem;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.monitor.MonitorAgent;

public class SharedLineMonitorAgentItem extends ItemGroup<SharedLineMonitorCallItem> implements AbstractSharedLineItem.BuddyProvider{

    /**
     * Passed to the holder's status logic, where a non-empty value enables the presence and
     * supervisor check that may replace the status text.
     */
    private String keyword;
    private MonitorAgent monitorUser;
    private String ownerAgentId;

    public SharedLineMonitorAgentItem(MonitorAgent monitorUser) {
        this.monitorUser = monitorUser;
    }

    // Only the last child call is flagged, so it alone shows its bottom divider.
    private void refreshDividers(){
        // For example, with three children, indexes 0 and 1 get false and index 2 gets true. A
        // null or empty list leaves nothing to update. The call rows' selected flag serves here as
        // the divider marker, which their holder reads when binding.
        if(children != null && children.size()>0){
            int count = children.size();
            for(int i=0;i<count;i++){
                SharedLineMonitorCallItem item = children.get(i);
                if(i==count-1){
                    item.setSelected(true);
                }else{
                    item.setSelected(false);
                }
            }
        }
    }

    @Override
    public int getViewType() {
        // The enum ordinal doubles as the RecyclerView view type, so reordering that enum changes
        // the type numbers.
        return AbstractSharedLineItem.SharedLineItemType.ITEM_MONITOR_AGENT.ordinal();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public MonitorAgent getMonitorUser() {
        return monitorUser;
    }

    @Override
    public String getBuddyJid() {
        // Returns an empty string rather than null when no agent is set.
        return monitorUser != null? monitorUser.getAgentJid() : "";
    }

    public String getKeyword() {
        return keyword;
    }

    public void setMonitorUser(MonitorAgent monitorUser) {
        this.monitorUser = monitorUser;
    }

    /** The agent whose monitor list this group belongs to (the adapter's owner agent). */
    public void setOwnerAgentId(String ownerAgentId) {
        this.ownerAgentId = ownerAgentId;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, List<Object> payloads) {
        // Holders of any other type are ignored, so binding a mismatched holder silently does
        // nothing.
        if(holder instanceof SharedLineUserViewHolder){
            ((SharedLineUserViewHolder)holder).bind(this);
        }
    }

    @Override
    public String getDescription() {
        // The agent id serves as the description, and it is null when no agent is set.
        return monitorUser != null? monitorUser.getAgentId() : null;
    }

    public static BaseViewHolder createViewHolder(ViewGroup parent, AbstractSharedLineItem.SharedLineItemListener listener) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_shared_line_user_item, parent, false);
        return new SharedLineUserViewHolder(view, listener);
    }

    @Override
    public void onPositionSet(int position) {
        // The divider flags are recomputed after the base class has handled the new position.
        super.onPositionSet(position);
        refreshDividers();
    }

    @Override
    public void onItemAdded(SharedLineMonitorCallItem item) {
        // Adding a child changes which child is last, so the flags are recomputed; without this,
        // the previous last child would keep its divider.
        super.onItemAdded(item);
        refreshDividers();
    }

    @Override
    public void onItemInserted(int position, SharedLineMonitorCallItem item) {
        super.onItemInserted(position, item);
        refreshDividers();
    }

    private static class SharedLineUserViewHolder extends BaseViewHolder {
        private PresenceStateView presenceView;
        private TextView nameView;
        private TextView statusView;
        private ZMPrismButton interceptCallButton;
        private AvatarView avatarView;
        private ZMPrismButton moreOptionsButton;
        private View bottomDivider;
        private ZMPrismButton fastDialButton;

        public SharedLineUserViewHolder(View itemView, AbstractSharedLineItem.SharedLineItemListener listener) {
            super(itemView);

            // One listener serves the row and its three buttons, passing the clicked view and the
            // adapter position read at click time, so the receiver can tell which control was
            // tapped.
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            };
            itemView.setOnClickListener(onClickListener);

            presenceView = itemView.findViewById(R.id.presenceStateView);
            presenceView.reset();

            nameView = itemView.findViewById(R.id.tv_user_name);
            statusView = itemView.findViewById(R.id.tv_user_status);

            fastDialButton = itemView.findViewById(R.id.iv_fast_dial);
            fastDialButton.setOnClickListener(onClickListener);

            interceptCallButton = itemView.findViewById(R.id.iv_intercom_call);
            interceptCallButton.setOnClickListener(onClickListener);

            avatarView = itemView.findViewById(R.id.avatarView);

            moreOptionsButton = itemView.findViewById(R.id.iv_more_options);
            moreOptionsButton.setOnClickListener(onClickListener);

            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            // The divider starts hidden, and bind decides when to show it.
            bottomDivider.setVisibility(View.GONE);
        }

        public void bind(SharedLineMonitorAgentItem item) {
            if (itemView.getContext() == null){
                return;
            }

            MonitorAgent p = item.getMonitorUser();
            if (p == null) {
                return;
            }

            String name = p.getAgentName();
            // Falls back to the extension number when the agent name is null or empty.
            name = StringUtils.isEmptyOrNull(name)? p.getExtensionNumber() : name;

            nameView.setText(name);

            IntercomUserWrapper intercomUserWrapper = SipLineManager.getInstance().getIntercomUser(p.getAgentId());

            // The intercom button appears only when the SIP line manager has an intercom user for
            // this agent id.
            interceptCallButton.setVisibility(intercomUserWrapper != null ? View.VISIBLE : View.GONE);

            // A level-two entry is drawn as a group. It always shows the divider, swaps the dial
            // icon for a right arrow that screen readers skip, and hides more options. Otherwise,
            // the divider shows only when the group has no child calls, because the last child
            // draws its own.
            if(p.isLevelTwo()){
                bottomDivider.setVisibility(View.VISIBLE);
                fastDialButton.setIconResource(R.drawable.icon_shared_line_right_arrow);
                fastDialButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                moreOptionsButton.setVisibility(View.GONE);
            } else {
                bottomDivider.setVisibility(CollectionUtils.isEmpty(item.getChildren()) ? View.VISIBLE : View.GONE);
                fastDialButton.setIconResource(R.drawable.icon_shared_line_phone);
                fastDialButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);

                // The status is hidden first, and updateStatus may show it again.
                statusView.setVisibility(View.GONE);
                // The more-options button is shown only for agents that have a jid.
                moreOptionsButton.setVisibility(StringUtils.isEmptyOrNull(p.getAgentJid()) ? View.GONE: View.VISIBLE);
            }
            updateStatus(p, item.getKeyword());
        }

        /**
         * Picks the avatar, presence and status text for one of several cases: no agent, a
         * level-two group, an agent with no jid or no known buddy, or a known buddy (optionally
         * refined by the keyword).
         */
        private void updateStatus(MonitorAgent map, String keyword) {
            if(map == null){
                statusView.setVisibility(View.GONE);
                presenceView.setVisibility(View.GONE);
                avatarView.show(new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_no_avatar, null));
                return;
            }

            if(map.isLevelTwo()){
                presenceView.setVisibility(View.GONE);
                // The map is keyed per agent for this group's id, so its size is the number of
                // agents with monitored calls.
                LinkedHashMap<String, List<AgentMonitorItem>> monitorCallList = CmmSIPMonitorManager.getInstance().getItemsByMonitorId(map.getAgentId());
                Context context = itemView.getContext();
                String statusDesc = null;
                if(monitorCallList!=null && context != null){
                    int totalAgents = monitorCallList.size();
                    int agentsOnCall = 0;
                    // For example, 2 keys give the plural members text formatted with 2. One key
                    // whose list holds 3 items gives the one-member-in-calls text, while one key
                    // with 0 or 1 items gives the singular text. An empty map leaves statusDesc
                    // null, which hides the status.
                    if(totalAgents>1){
                        statusDesc = context.getResources().getString(R.string.zm_sip_call_queue_members_in_calls_229038,totalAgents);
                    }else if(totalAgents==1){
                        for(Map.Entry<String,List< AgentMonitorItem > > entry : monitorCallList.entrySet()){
                            agentsOnCall += entry.getValue().size();
                        }
                        if(agentsOnCall>1){
                            statusDesc = context.getResources().getString(R.string.zm_sip_call_queue_one_member_in_calls_229038);
                        }else{
                            statusDesc = context.getResources().getString(R.string.zm_sip_call_queue_one_member_in_call_229038);
                        }
                    }
                }

                if(!StringUtils.isEmptyOrSpace(statusDesc)){
                    statusView.setText(statusDesc);
                    statusView.setVisibility(View.VISIBLE);
                }else{
                    statusView.setVisibility(View.GONE);
                }
                avatarView.show(new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_ic_avatar_group, null));
                return;
            }

            // Without a jid no buddy lookup is possible, so the row falls back to the placeholder
            // avatar with no presence or status.
            if(StringUtils.isEmptyOrNull(map.getAgentJid())){
                statusView.setVisibility(View.GONE);
                presenceView.setVisibility(View.GONE);
                avatarView.show(new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_no_avatar, null));
                return;
            }

            ZmBuddyMetaInfo zoomBuddy = MessengerModule.getInstance().getBuddyHelper().getBuddyByJid(map.getAgentJid());
            if (zoomBuddy == null) {
                statusView.setVisibility(View.GONE);
                presenceView.setVisibility(View.GONE);
                avatarView.show(new AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_no_avatar, null));
                return;
            }

            // If the agent has any monitor items, fixed presence values (2, 3) are shown instead
            // of the buddy's own state.
            boolean isOnCall = !CollectionUtils.isEmpty(CmmSIPMonitorManager.getInstance().getMonitorItems(map.getAgentId()));
            if(isOnCall){
                presenceView.setPresence(2, 3);
            } else {
                presenceView.setState(zoomBuddy);
            }
            presenceView.setVisibility(View.VISIBLE);

            statusView.setVisibility(View.VISIBLE);
            // The status text is copied from the presence view, so this must run after setPresence
            // or setState has filled it.
            statusView.setText(presenceView.getTxtDeviceTypeText());

            avatarView.show(ChatAppHelper.getAvatarInfo(zoomBuddy));

            // With a keyword, the messenger's buddy presence status is checked. When it equals 3
            // and a context exists, the text is replaced unless the agent is a supervisor for the
            // keyword, and the method returns before the final visibility check. A missing
            // messenger hides the status.
            if(!StringUtils.isEmptyOrNull(keyword)){
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    statusView.setVisibility(View.GONE);
                    return;
                }
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(zoomBuddy.getJid());
                int pStatus = buddy != null ? buddy.getPresenceStatus() : 0;
                if( pStatus == 3){
                    Context context = itemView.getContext();
                    if(context != null){
                        boolean isSupervisor = CmmSIPMonitorManager.getInstance().isSupervisor(map.getAgentId(), keyword);
                        if(!isSupervisor){
                            statusView.setText(context.getString(R.string.zm_sip_monitor_status_on_others_210373));
                        }
                        return;
                    }
                }
            }
            // Hides the status when the resulting text is empty, so an empty device-type string
            // leaves no blank line.
            if (statusView != null) {
                statusView.setVisibility(StringUtils.isEmptyOrNull(statusView.getText()) ? View.GONE : View.VISIBLE);
            }
        }
    }
}
