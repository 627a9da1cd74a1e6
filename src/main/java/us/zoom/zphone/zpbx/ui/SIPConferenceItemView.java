/*
 * A list row for one call participant: it inflates a hold-list item layout and fills its label,
 * name, presence and suspicious-caller text from a CallParticipantItem. Its end-call and hold
 * buttons report the bound item's id together with a stored action code to the OnActionListener
 * passed to bind. Clicks report nothing until bind has stored both an item and a listener. For
 * HoldCallItemInfo items, bind also shows or hides the hold button and picks its tint, description
 * and action from the on-hold state. setIvActionClickListener replaces only the end-call button's
 * handling with a caller-supplied listener.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.interfaces.IdentifiableItem;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.ui.IZMListItemView;

public class SIPConferenceItemView extends LinearLayout {
    private ZMPrismButton actionButton;
    private ZMPrismButton holdButton;
    /**
     * Set through setIvActionClickListener; when present it takes over the end-call button instead
     * of the OnActionListener path.
     */
    private View.OnClickListener actionClickListener;
    /**
     * Code reported by the end-call button; action2 is reported by the hold button and is set only
     * in bind.
     */
    private int action;
    private int action2;
    private IZMListItemView.OnActionListener listener;
    protected IdentifiableItem item;
    private TextView labelView;
    private TextView subLabelView;
    private TextView verifiedCallerView;
    private PresenceStateView presenceView;

    public SIPConferenceItemView(Context context) {
        super(context);
        this.initViews();
    }

    public SIPConferenceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public SIPConferenceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    private void inflateLayout() {
        inflate(this.getContext(), R.layout.zm_sip_hold_list_item, this);
    }

    /**
     * The layout must be inflated before the findViewById lookups. The end-call button starts with
     * the hangup icon, a white tint and a red decoration, and the hold button starts with the
     * "hold" description.
     */
    private void initViews() {
        this.inflateLayout();
        this.labelView = (TextView) this.findViewById(R.id.txtLabel);
        this.subLabelView = (TextView) this.findViewById(R.id.txtSubLabel);
        this.verifiedCallerView = this.findViewById(R.id.verifiedCallerText);
        this.actionButton = (ZMPrismButton) this.findViewById(R.id.ivAction);
        this.actionButton.setIconResource(R.drawable.zm_sip_end_call_prism);
        this.actionButton.setContentDescription(this.getContext().getString(R.string.zm_accessbility_sip_hangup_call_61394));
        this.actionButton.setIconTint(getResources().getColorStateList(R.color.white));
        this.actionButton.setIconDecorationTint(getResources().getColorStateList(R.color.zm_v2_svg_sip_red));

        this.holdButton = (ZMPrismButton) this.findViewById(R.id.ivAction2);
        holdButton.setIconResource(R.drawable.zm_sip_btn_hold_in_server_conf);
        holdButton.setContentDescription(this.getContext().getString(R.string.zm_sip_hold_61381));

        this.presenceView = (PresenceStateView) this.findViewById(R.id.presenceStateView);
        if (this.actionClickListener != null) {
            this.actionButton.setOnClickListener(this.actionClickListener);
        } else {
            // These handlers read listener, item and the action fields at click time, so a new
            // bind changes what a click reports without registering the handlers again.
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (SIPConferenceItemView.this.listener != null && SIPConferenceItemView.this.item != null) {
                        SIPConferenceItemView.this.listener.onAction(SIPConferenceItemView.this.item.getId(), SIPConferenceItemView.this.action);
                    }
                }
            });

            this.holdButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SIPConferenceItemView.this.listener != null && SIPConferenceItemView.this.item != null) {
                        SIPConferenceItemView.this.listener.onAction(SIPConferenceItemView.this.item.getId(), SIPConferenceItemView.this.action2);
                    }
                }
            });
        }
    }

    private void setAction2(int action2) {
        this.action2 = action2;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Only the end-call button is affected; the hold button keeps reporting action2 through the
     * OnActionListener.
     */
    public void setIvActionClickListener(View.OnClickListener listener) {
        this.actionClickListener = listener;
        this.actionButton.setOnClickListener(this.actionClickListener);
    }

    /**
     * A null buddy hides the presence view; a non-null buddy sets the state and refreshes the
     * view.
     */
    public void setPresenceState(ZmBuddyMetaInfo buddyInfo) {
        if (buddyInfo != null) {
            presenceView.setState(buddyInfo);
            presenceView.refresh();
        } else {
            presenceView.setVisibility(View.GONE);
        }
    }

    public void setShowAction(boolean show) {
        this.actionButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTxtLabel(String text) {
        if (this.labelView != null) {
            this.labelView.setText(text);
        }
    }

    public void setTxtSubLabel(String text) {
        if (this.subLabelView != null) {
            this.subLabelView.setText(text);
        }
    }

    public void setVerifiedCaller(boolean suspicious) {
        verifiedCallerView.setVisibility(suspicious ? VISIBLE : GONE);
    }

    /**
     * A null item leaves the row exactly as it was, including the previous listener and item.
     */
    public void bind(CallParticipantItem item, IZMListItemView.OnActionListener listener) {
        if (item != null) {
            this.listener = listener;
            this.item = item;
            this.setTxtLabel(item.getLabel());
            this.setTxtSubLabel(item.getName());
            this.setPresenceState(item.getBuddyInfo());
            this.setAction(item.getAction());
            this.setShowAction(item.isShowAction());
            this.setVerifiedCaller(item.suspicious);
            // The hold button is hidden first so a recycled row that last showed a
            // HoldCallItemInfo does not keep the button when bound to another item type.
            if (holdButton != null) {
                holdButton.setVisibility(GONE);
            }
            if (holdButton != null && item instanceof HoldCallItemInfo) {
                HoldCallItemInfo holdItem = (HoldCallItemInfo) item;
                holdButton.setVisibility(holdItem.isShowHoldButton() ? VISIBLE : GONE);
                boolean isOnHold = holdItem.isOnHold();
                // The on-hold state picks the overlay colours, and otherwise the secondary
                // colours. The description switches between "on hold" and "hold" to match.
                holdButton.setIconTint(getResources().getColorStateList(isOnHold ? R.color.zm_prism_icon_button_overlay_icon_color : R.color.zm_prism_icon_button_secondary_icon_color));
                holdButton.setIconDecorationTint(getResources().getColorStateList(isOnHold ? R.color.zm_prism_icon_button_overlay_icon_decoration_color : R.color.zm_prism_icon_button_secondary_icon_decoration_color));
                holdButton.setContentDescription(this.getContext().getString(isOnHold ? R.string.zm_sip_on_hold_61381 : R.string.zm_sip_hold_61381));
                // On hold, a hold-button click reports 10; otherwise it reports 9.
                setAction2(isOnHold ? 10 : 9);
            }
        }
    }
}
