/*
 * Represents one monitored-call row inside an agent group. It shows the caller, the monitored
 * agent (optionally "for" an owner), a running duration and up to two monitor action buttons. The
 * parent group flips the selected flag so that only the last call shows its bottom divider. bind
 * reads that flag, looks up the agent in the monitor manager, and calls updateActions to rebuild
 * the buttons from the call's top two permission types. Taps reach the shared listener either as
 * item clicks or as ActionRecord action clicks carrying the adapter position and the permission
 * type.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.monitor.AgentMonitorItem;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.monitor.MonitorAgent;

public class SharedLineMonitorCallItem extends AbstractSharedLineItem {

    private static final String TAG = "SharedLineMonitorCallItem";
    private AgentMonitorItem monitorCall;
    private String keyword;
    /**
     * Set by SharedLineMonitorAgentItem to mark the last child, and read only to show the bottom
     * divider, not as a user selection.
     */
    private boolean selected;
    private String ownerAgentId;

    public SharedLineMonitorCallItem(AgentMonitorItem monitorCall) {
        this.monitorCall = monitorCall;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getViewType() {
        return SharedLineItemType.ITEM_MONITOR_CALL.ordinal();
    }

    public AgentMonitorItem getMonitorCall() {
        return monitorCall;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isSelected() {
        return selected;
    }

    public static BaseViewHolder createViewHolder(ViewGroup parent, SharedLineItemListener listener) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_shared_line_monitor_call_item, parent, false);
        return new SharedLineMonitorCallViewHolder(view, listener);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, List<Object> payloads) {
        if(holder instanceof SharedLineMonitorCallViewHolder){
            ((SharedLineMonitorCallViewHolder)holder).bind(this);
        }
    }

    @Override
    public String getDescription() {
        // The monitor id serves as the description, and it is null when no call is set.
        return monitorCall != null? monitorCall.getMonitorId() : null;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMonitorCall(AgentMonitorItem monitorCall) {
        this.monitorCall = monitorCall;
    }

    /** The agent whose monitor list this row belongs to (the adapter's owner agent). */
    public void setOwnerAgentId(String ownerAgentId) {
        this.ownerAgentId = ownerAgentId;
    }

    public static class SharedLineMonitorCallViewHolder extends BaseViewHolder {

        private TextView callerNameView;
        private TextView calleeNameView;
        private TextView dividerView;
        private Chronometer durationView;
        private ZMPrismButton action1Button;
        private ZMPrismButton action2Button;
        private ZMPrismButton moreOptionsButton;
        private View bottomDivider;
        private SharedLineItemListener listener;

        public SharedLineMonitorCallViewHolder(View itemView, SharedLineItemListener listener) {
            super(itemView);

            this.listener = listener;

            // Only the row itself and the more-options button use this listener; the action
            // buttons get their own listeners in updateActions on each bind.
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            };

            itemView.setOnClickListener(onClickListener);

            callerNameView = itemView.findViewById(R.id.tv_caller_user_name);
            calleeNameView = itemView.findViewById(R.id.tv_callee_user_name);

            dividerView = itemView.findViewById(R.id.tv_divider);
            durationView = itemView.findViewById(R.id.tv_duration);

            action1Button = itemView.findViewById(R.id.iv_action1);
            action2Button  = itemView.findViewById(R.id.iv_action2);

            moreOptionsButton = itemView.findViewById(R.id.iv_more_options);
            moreOptionsButton.setOnClickListener(onClickListener);

            bottomDivider = itemView.findViewById(R.id.bottom_divider);

        }

        private void bind(SharedLineMonitorCallItem item) {
            if(item == null){
                return;
            }

            Context context = callerNameView.getContext();
            if (context == null) {
                return;
            }

            // This runs before the null-call return, so even a row with no call data gets the
            // correct divider.
            bottomDivider.setVisibility(item.isSelected()? View.VISIBLE : View.GONE);

            AgentMonitorItem p = item.getMonitorCall();
            if (p == null) {
                return;
            }

            callerNameView.setText(p.getDisplayName());

            String calleeName = "";
            // The callee is the agent found in the monitor manager by the call's agent id; if that
            // agent is unknown, the callee text is set empty.
            MonitorAgent monitorUser = CmmSIPMonitorManager.getInstance().getAgent(p.getAgentId());
            if(monitorUser != null){
                calleeName = monitorUser.getAgentName();
                calleeName = StringUtils.isEmptyOrNull(calleeName)? monitorUser.getExtensionNumber(): calleeName;
                if(StringUtils.isEmptyOrNull(calleeName)){
                    return;
                }
                // With no keyword and an owner agent id present, the callee is formatted together
                // with the owner's name (or the owner's number when the name is empty) through a
                // two-argument string resource.
                if(StringUtils.isEmptyOrSpace(item.getKeyword()) && !StringUtils.isEmptyOrSpace(p.getOwnerAgentId())){
                    String ownerName = p.getOwnerAgentName();
                    ownerName = StringUtils.isEmptyOrNull(ownerName)? p.getOwnerAgentNumber(): ownerName;
                    calleeName = context.getResources().getString(R.string.zm_sip_for_210373,StringUtils.safeString(calleeName), StringUtils.safeString(ownerName));
                }
            }
            calleeNameView.setText(calleeName);

            int blfStatus = p.getBlfStatus();
            long callBeginTime = p.getCallBeginTime();
            Logger2.e(TAG, "[updateCallDuration],status:%d,start:%d, permission:%d", blfStatus, callBeginTime, p.getPermission());
            // Only status 3 shows a running timer and the divider. Any other status stops the
            // chronometer and clears its text, so a recycled view does not keep counting.
            if(blfStatus == 3){
                long curElapsedRealtimeInMS = SystemClock.elapsedRealtime();
                long callStartTimeInSecond = p.getCallBeginTime();
                long currentSystemTimeMS = System.currentTimeMillis();
                // format SystemClock.elapsedRealtime() to the same dimension with System.currentTimeMillis()
                long monitorStartTimeInElapsedMS = curElapsedRealtimeInMS - (currentSystemTimeMS - callStartTimeInSecond * 1000);
                durationView.setBase(monitorStartTimeInElapsedMS);
                // The start is posted to the view's queue, so it runs after this bind has set the
                // base and visibility.
                durationView.post(() -> durationView.start());

                durationView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            }else{
                durationView.stop();
                durationView.setText("");
                durationView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            updateActions(p);
        }

        private void updateActions(AgentMonitorItem p) {
            // Both buttons are reset first so a recycled row never shows stale actions or
            // listeners; they stay hidden unless the status is 3.
            action1Button.setVisibility(View.GONE);
            action1Button.setOnClickListener(null);
            action2Button.setVisibility(View.GONE);
            action2Button.setOnClickListener(null);

            int blfStatus = p.getBlfStatus();
            if(blfStatus != 3){
                return;
            }
            int[] topTwo = p.getTopTwoPermissionTypes();

            Resources resources = ZmBaseApplication.getInstance() !=null ? ZmBaseApplication.getInstance().getResources() : null;
            for(int index = 0;index < topTwo.length;++index){
                int permissionType = topTwo[index];
                // The last entry goes to action2 and earlier ones to action1. With two types, the
                // first takes action1 and the second takes action2; with a single type, only
                // action2 is shown.
                ZMPrismButton monitorActionBtn = index == topTwo.length - 1? action2Button : action1Button;
                monitorActionBtn.setVisibility(View.VISIBLE);

                monitorActionBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            // The position is read at click time rather than captured at bind
                            // time, so it reflects moves made after binding.
                            ActionRecord record = new ActionRecord(getAdapterPosition(), permissionType);
                            listener.onActionClick(v, record);
                        }
                    }
                });

                boolean unauthorizedMonitor;
                // The button is shown but disabled when the monitor manager reports this type as
                // not enabled for the call's monitor id.
                unauthorizedMonitor = !CmmSIPMonitorManager.getInstance().isMonitorTypeEnabledById(p.getMonitorId(), permissionType);
                monitorActionBtn.setEnabled(!unauthorizedMonitor);

                // Types 3, 1, 2 and 4 get the barge, listen, whisper and take-over icons and
                // descriptions. Any other type leaves the button's previous icon in place.
                switch (permissionType){
                    case 3:
                        monitorActionBtn.setIconResource(R.drawable.zm_ic_sip_shared_line_barge);
                        monitorActionBtn.setContentDescription(resources != null ? resources.getString(R.string.zm_sip_barge_131441) : "");
                        break;
                    case 1:
                        monitorActionBtn.setIconResource(R.drawable.zm_ic_sip_shared_line_listen);
                        monitorActionBtn.setContentDescription(resources.getString(R.string.zm_btn_sip_listen_131441));
                        break;
                    case 2:
                        monitorActionBtn.setIconResource(R.drawable.zm_ic_sip_shared_line_whisper);
                        monitorActionBtn.setContentDescription(resources != null ? resources.getString(R.string.zm_sip_whisper_148065) : "");
                        break;
                    case 4:
                        monitorActionBtn.setIconResource(R.drawable.zm_ic_sip_shared_line_take_over);
                        monitorActionBtn.setContentDescription(resources != null ? resources.getString(R.string.zm_sip_take_over_148065) : "");
                        break;
                }
            }
        }
    }
}
