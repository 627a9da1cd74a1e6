/*
 * Inflates the shared hold-list row layout, hides both of its action icons, and fills the row from
 * a MergeCallListItem. bindItem keeps the item, sets the label and name texts, shows the verified
 * text only when the item is flagged as spam, shows presence only when buddy info exists, and
 * disables the row when the item cannot be merged.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.ui.IZMListItemView;

/**
 * Row for a call that can be picked for a merge: its display name, hold text, verified badge and
 * the peer's presence. A call that cannot be merged is shown disabled.
 */
public class MergeSelectCallListItemView extends LinearLayout {
    private TextView labelView;
    private TextView subLabelView;
    private TextView verifiedCallerView;
    private PresenceStateView presenceView;

    /**
     * Last bound item; a null bindItem call leaves it unchanged.
     */
    protected MergeCallListItem item;

    public MergeSelectCallListItemView(Context context) {
        super(context);
        initViews();
    }

    public MergeSelectCallListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MergeSelectCallListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor runs this, so the child views exist before any bindItem call.
     */
    private void initViews() {
        inflate(getContext(), R.layout.zm_sip_hold_list_item, this);
        labelView = findViewById(R.id.txtLabel);
        subLabelView = findViewById(R.id.txtSubLabel);
        verifiedCallerView = findViewById(R.id.verifiedCallerText);
        presenceView = findViewById(R.id.presenceStateView);
        // Both action icons of the shared layout are hidden here, and nothing in this class shows
        // them again.
        findViewById(R.id.ivAction).setVisibility(View.GONE);
        findViewById(R.id.ivAction2).setVisibility(View.GONE);
    }

    /**
     * A null buddy hides the presence view; otherwise the state is set first and then refreshed,
     * so the refresh draws the new state.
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

    public void bindItem(MergeCallListItem mergeCallListItem, IZMListItemView.OnActionListener callbacks) {
        // A null item returns early and the row keeps whatever it showed before.
        if (mergeCallListItem == null) {
            return;
        }
        item = mergeCallListItem;
        labelView.setText(mergeCallListItem.getLabel());
        subLabelView.setText(mergeCallListItem.getName());
        verifiedCallerView.setVisibility(mergeCallListItem.isSpam() ? VISIBLE : GONE);
        setPresenceState(mergeCallListItem.getBuddyMetaInfo());
        // Disabling the whole row is how a call that cannot be merged is shown as not selectable.
        setEnabled(mergeCallListItem.canMerge());
    }
}
