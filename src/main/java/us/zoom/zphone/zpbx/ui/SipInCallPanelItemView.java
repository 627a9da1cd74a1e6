/*
 * Renders one in-call panel button, an icon above a label, from a SipInCallPanelView.PanelItem.
 * Each constructor inflates the item layout into this FrameLayout and caches the two child views.
 * setPanelItem then copies the item's icon, enabled and selected flags, label, accessibility text
 * and background onto them. setDisableStatus shows the same icon and label but forces both views
 * disabled and unselected.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class SipInCallPanelItemView extends FrameLayout {

    private ImageView iconView;
    private TextView labelText;

    public SipInCallPanelItemView(Context context) {
        super(context);
        initViews();
    }

    public SipInCallPanelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SipInCallPanelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SipInCallPanelItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates with this view as the parent, so the findViewById calls below find the layout's
     * children; every constructor runs it, so both fields are set before any setter is used.
     */
    private void initViews() {
        inflate(getContext(), R.layout.zm_sip_in_call_panel_item_view, this);
        iconView = findViewById(R.id.panelImage);
        labelText = findViewById(R.id.panelText);
    }

    public void setIconBackground(int resId) {
        if (iconView != null) {
            iconView.setBackgroundResource(resId);
        }
    }


    /**
     * Unlike setPanelItem, this ignores the item's disabled and selected flags, its
     * accessibilityHidden value and its background, so the icon keeps whatever background it
     * already had.
     */
    public void setDisableStatus(SipInCallPanelView.PanelItem panelItem) {
        if (panelItem == null) {
            return;
        }
        iconView.setImageDrawable(panelItem.getIcon());
        iconView.setEnabled(false);
        iconView.setSelected(false);
        // An empty or null label skips this step, so the icon keeps whatever content description
        // it had before.
        if (!StringUtils.isEmptyOrNull(panelItem.getLabel())) {
            iconView.setContentDescription(getResources().getString(R.string.zm_accessibility_sip_call_keypad_44057, panelItem.getLabel()));
        }

        labelText.setSelected(false);
        labelText.setEnabled(false);
        labelText.setText(panelItem.getLabel());
    }

    public void setPanelItem(SipInCallPanelView.PanelItem panelItem) {
        if (panelItem == null) {
            return;
        }
        // accessibilityHidden takes the icon out of accessibility with NO; otherwise AUTO leaves
        // the choice to the system.
        iconView.setImportantForAccessibility(panelItem.accessibilityHidden ? IMPORTANT_FOR_ACCESSIBILITY_NO : IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        iconView.setImageDrawable(panelItem.getIcon());
        iconView.setEnabled(!panelItem.isDisabled());
        iconView.setSelected(panelItem.isSelected());
        if (!StringUtils.isEmptyOrNull(panelItem.getLabel())) {
            iconView.setContentDescription(getResources().getString(R.string.zm_accessibility_sip_call_keypad_44057, panelItem.getLabel()));
        }

        labelText.setSelected(panelItem.isSelected());
        labelText.setEnabled(!panelItem.isDisabled());
        labelText.setText(panelItem.getLabel());
        setIconBackground((panelItem.getIconBackgroundRes()));
    }

}
