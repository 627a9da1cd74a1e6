/*
 * Shows one held call as a list row. The constructors inflate the hold-list row layout into this
 * view, keep references to its two text lines, its verified-caller text and its presence
 * indicator, and hide both of the layout's action icons. bind then fills those views from a
 * HoldCallItem and keeps that item in the item field.
 */
package us.zoom.zphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.PresenceStateView;

/**
 * Row for one call on hold: its display name, status text, verified badge and the peer's presence.
 * The row has no action buttons of its own.
 */
public class HoldCallListItemView extends LinearLayout {
    private TextView labelView;
    private TextView subLabelView;
    private TextView verifiedCallerView;
    private PresenceStateView presenceView;

    /**
     * The last item passed to bind. It keeps the earlier item when bind is called with null.
     */
    protected HoldCallItem item;

    public HoldCallListItemView(Context context) {
        super(context);
        initViews();
    }

    public HoldCallListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HoldCallListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // The layout is attached to this view as its root, so the findViewById calls that follow
        // can only find their views after this step.
        inflate(getContext(), R.layout.zm_sip_hold_list_item, this);
        labelView = findViewById(R.id.txtLabel);
        subLabelView = findViewById(R.id.txtSubLabel);
        verifiedCallerView = findViewById(R.id.verifiedCallerText);
        presenceView = findViewById(R.id.presenceStateView);
        // Both action icons are hidden at construction, and nothing in this class shows them
        // again.
        findViewById(R.id.ivAction).setVisibility(View.GONE);
        findViewById(R.id.ivAction2).setVisibility(View.GONE);
    }

    /**
     * A null buddy hides the indicator, so a reused row does not keep the presence of an earlier
     * peer.
     */
    private void setPresenceState(ZmBuddyMetaInfo buddyInfo) {
        if (buddyInfo != null) {
            presenceView.setVisibility(View.VISIBLE);
            presenceView.setState(buddyInfo);
            presenceView.refresh();
        } else {
            presenceView.setVisibility(View.GONE);
        }
    }

    public void bind(HoldCallItem holdCallItem, IZMListItemView.OnActionListener listener) {
        // A null item leaves every view showing what it was last bound to.
        if (holdCallItem == null) {
            return;
        }
        item = holdCallItem;
        labelView.setText(holdCallItem.getLabel());
        // The item's label fills the main line and its name fills the line below it.
        subLabelView.setText(holdCallItem.getName());
        verifiedCallerView.setVisibility(holdCallItem.isAttested() ? VISIBLE : GONE);
        setPresenceState(holdCallItem.getBuddyInfo());
    }
}
