/*
 * Shows auto-reply policies in a RecyclerView list: each row inflates a detail item layout, shows
 * the policy's content text in quotes and labels it with a string chosen from the policy's trigger
 * event type. Items come from the base adapter's data through getItem.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;

public class AutoReplyPolicyAdapter extends
        RecyclerAdapterBase<PhoneProtos.PBXMessageAutoReplyPolicy> {

    public AutoReplyPolicyAdapter(Context context) {
        super(context);
    }

    /**
     * Maps the trigger event type to a localized label. The four handled values, 1 to 4, each pick
     * their own string resource, and any other value yields an empty string, which leaves the
     * label blank.
     */
    private String getAutoReplyText(PhoneProtos.PBXMessageAutoReplyPolicy policy) {
        int eventType = policy.getTriggerEventType();
        switch (eventType) {
            case 1:
                return mContext.getString(R.string.zm_pbx_auto_reply_dnd_mode_646247);
            case 2:
                return mContext.getString(R.string.zm_pbx_auto_reply_closed_hour_646247);
            case 3:
                return mContext.getString(R.string.zm_pbx_auto_reply_no_active_member_821442);
            case 4:
                return mContext.getString(R.string.zm_pbx_auto_always_reply_646247);
            default:
                return "";
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        PhoneProtos.PBXMessageAutoReplyPolicy policy = getItem(position);
        if (policy == null) {
            return;
        }
        // The cast holds because onCreateViewHolder builds only AutoReplyViewHolder instances.
        AutoReplyViewHolder autoReplyViewHolder = (AutoReplyViewHolder) holder;
        // The same quote resource is placed on both sides, so the content text appears wrapped in
        // that string at its start and end.
        String singleQuote = mContext.getString(R.string.zm_mm_single_quote_293713);
        autoReplyViewHolder.contentView.setText(singleQuote + policy.getContent() + singleQuote);
        autoReplyViewHolder.eventTypeView.setText(getAutoReplyText(policy));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout params resolve against it.
        final View itemView = inflater.inflate(
                R.layout.zm_pbx_sms_auto_reply_detail_list_item, parent, false);
        return new AutoReplyViewHolder(itemView);
    }

    static class AutoReplyViewHolder extends RecyclerAdapterBase.BaseViewHolder {

        private TextView contentView;
        private TextView eventTypeView;

        public AutoReplyViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_autoreply_content);
            eventTypeView = itemView.findViewById(R.id.tv_autoreply_eventtype);
        }
    }
}
