/*
 * Shows the in-call record button as a RecordView above a text label. Each of the four recording
 * methods calls one RecordView display method. setPanelItem and setDisableStatus apply a
 * PanelItem's label, enabled and selected state and accessibility text. No icon drawable is taken
 * from the item here.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class SipInCallPanelRecordView extends FrameLayout {

    private TextView labelText;
    private RecordView recordView;

    public SipInCallPanelRecordView(Context context) {
        super(context);
        initViews();
    }

    public SipInCallPanelRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SipInCallPanelRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SipInCallPanelRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Uses a separate record layout, whose panelImage id holds a RecordView rather than an
     * ImageView.
     */
    private void initViews() {
        inflate(getContext(), R.layout.zm_sip_in_call_panel_record_view, this);
        recordView = findViewById(R.id.panelImage);
        labelText = findViewById(R.id.panelText);
    }

    public void startRecording() {
        recordView.showRecording();
    }

    public void stopRecording() {
        recordView.showPending();
    }

    public void pauseRecording() {
        recordView.showStopping();
    }

    public void resumeRecording() {
        recordView.showIdle();
    }

    /**
     * Overloads the CharSequence version, so calls that pass a String set the description on the
     * RecordView rather than on this container.
     */
    public void setContentDescription(String contentDescription) {
        recordView.setContentDescription(contentDescription);
    }

    /**
     * Forces both views disabled and unselected whatever the item's flags say; an empty or null
     * label leaves the previous description in place.
     */
    public void setDisableStatus(SipInCallPanelView.PanelItem panelItem) {
        if (panelItem == null) {
            return;
        }
        recordView.setEnabled(false);
        recordView.setSelected(false);
        if (!StringUtils.isEmptyOrNull(panelItem.getLabel())) {
            recordView.setContentDescription(getResources().getString(R.string.zm_accessibility_sip_call_keypad_44057, panelItem.getLabel()));
        }
        labelText.setSelected(false);
        labelText.setEnabled(false);
        labelText.setText(panelItem.getLabel());
    }

    public void setPanelItem(SipInCallPanelView.PanelItem panelItem) {
        if (panelItem == null) {
            return;
        }
        // Enabled state goes through RecordView's own setRecordEnbaled here, while
        // setDisableStatus uses plain setEnabled.
        recordView.setRecordEnbaled(!panelItem.isDisabled());
        recordView.setSelected(panelItem.isSelected());
        if (!StringUtils.isEmptyOrNull(panelItem.getLabel())) {
            recordView.setContentDescription(getResources().getString(R.string.zm_accessibility_sip_call_keypad_44057, panelItem.getLabel()));
        }
        labelText.setEnabled(!panelItem.isDisabled());
        labelText.setSelected(panelItem.isSelected());
        labelText.setText(panelItem.getLabel());
    }

}
