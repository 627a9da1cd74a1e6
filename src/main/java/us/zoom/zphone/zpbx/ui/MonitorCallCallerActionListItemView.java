/*
 * Shows one caller action row in the call-monitoring UI: a text label, an icon button and a
 * divider, inflated from one layout into this FrameLayout. Each setter stores its value in a field
 * and also pushes it to the widget, so the fields mirror what is on screen. bindItem copies a
 * MonitorActionItem into those fields and views. After that, tapping the button reports the bound
 * key and code to the listener that was passed in.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ui.IZMListItemView;

public class MonitorCallCallerActionListItemView extends FrameLayout {

    private ZMPrismButton actionButton;
    private TextView labelView;
    private View dividerView;

    private String label;
    private int actionIconResource;
    private boolean actionEnabled;
    /**
     * Read when the click happens rather than captured, so a later bindItem changes what an
     * existing click listener reports.
     */
    private int actionCode;
    private String actionTag;
    private boolean dividerVisible;
    private IZMListItemView.OnActionListener actionListener;

    public MonitorCallCallerActionListItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View contentView = View.inflate(context, R.layout.zm_sip_agent_status_caller_action_list_item, this);
        labelView = contentView.findViewById(R.id.txtLabel);
        actionButton = contentView.findViewById(R.id.ivAction);
        dividerView = contentView.findViewById(R.id.divider);
        // Runs after the three views are found and pushes the fields' defaults into the new views:
        // null label, disabled, icon 0 and divider hidden.
        refreshViews();
    }

    /**
     * Set the visibility for the divider.
     *
     * @param visible True if the divider should be visible, false otherwise.
     */
    private void setDividerViewState(boolean visible) {
        dividerVisible = visible;
        if (dividerView != null) {
            // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
            dividerView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void attachClickListener() {
        if (actionButton != null) {
            // Each call replaces the earlier listener. The listener reads actionListener,
            // actionTag and actionCode at click time, so taps before bindItem do nothing because
            // actionListener is still null.
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onAction(actionTag, actionCode);
                    }
                }
            });
        }
    }

    public void setIvActionDes(String label) {
        if (actionButton != null) {
            // Only the accessibility description changes; unlike setTxtLabel, the value is not
            // stored in a field.
            actionButton.setContentDescription(label);
        }
    }

    public void setIvActionDrawable(int res) {
        actionIconResource = res;
        // 0 means no icon. The field is updated but the button keeps its current icon, so
        // rebinding from an item with an icon to one with 0 leaves the old icon showing.
        if (res != 0) {
            actionButton.setIconResource(res);
        }
    }

    public void setIvEnable(boolean actionEnabled) {
        this.actionEnabled = actionEnabled;
        actionButton.setEnabled(actionEnabled);
    }

    public MonitorCallCallerActionListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MonitorCallCallerActionListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void refreshViews() {
        setTxtLabel(label);
        setIvActionDes(label);
        setIvEnable(actionEnabled);
        setIvActionDrawable(actionIconResource);
        attachClickListener();
        setDividerViewState(dividerVisible);
    }

    public void bindItem(MonitorActionItem monitorActionItem, IZMListItemView.OnActionListener listener) {
        // A null item is ignored entirely, so the row keeps its previous binding and listener.
        if (monitorActionItem == null) {
            return;
        }
        actionListener = listener;
        actionTag = monitorActionItem.getActionKey();
        actionCode = monitorActionItem.getActionCode();
        // The label is also used as the button's content description.
        setTxtLabel(monitorActionItem.getLabel());
        setIvActionDes(monitorActionItem.getLabel());
        setIvEnable(monitorActionItem.isEnabled());
        setIvActionDrawable(monitorActionItem.getIconResId());
        attachClickListener();
        setDividerViewState(monitorActionItem.isShowDivider());
    }

    public void setTxtLabel(String label) {
        this.label = label;
        if (labelView != null) {
            labelView.setText(label);
        }
    }
}
