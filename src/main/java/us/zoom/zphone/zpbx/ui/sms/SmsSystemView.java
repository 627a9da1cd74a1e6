/*
 * Shows a system message as plain text. Both constructors inflate the item layout and look up its
 * text view, and setSmsItem writes the item's display text into it.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import us.zoom.videomeetings.R;

/**
 * System message item
 *
 */
public class SmsSystemView extends AbsSmsView {

    protected TextView messageView;

    public SmsSystemView(Context context) {
        super(context);

        initViews();
    }

    public SmsSystemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * The layout must be inflated before the text view lookup, or messageView stays null and
     * setMessage does nothing.
     */
    private void initViews() {
        inflateLayout();
        messageView = (TextView)findViewById(R.id.txtMessage);
    }

    private void setMessage(CharSequence srcMessage) {
        if (messageView != null) {
            if (srcMessage != null) {
                messageView.setText(srcMessage);
            } else {
                messageView.setText("");
            }
        }
    }

    /**
     * Inflate corresponding template layout
     */
    protected void inflateLayout() {
        // Subclasses may override this to use another layout. It runs from the constructor, before
        // any subclass field initializers.
        View.inflate(getContext(), R.layout.zm_pbx_sms_sys_item, this);
    }

    @Override
	public void setSmsItem(SmsItem smsItem) {
        setMessage(smsItem.getDisplayText());
    }

    @Override
    public SmsItem getSmsItem() {
        return null;
    }

    @Override
    public Rect getMessageLocationOnScreen() { return null; }
}
