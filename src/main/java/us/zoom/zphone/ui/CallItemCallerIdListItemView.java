/*
 * Builds a caller ID list row by inflating its layout into this LinearLayout and binding a
 * CallerIdItem to it; bind shows the item's label, its name as the second line and a verified
 * marker for attested items, then sets a long click that passes the item to the action listener.
 */
package us.zoom.zphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.videomeetings.R;

public class CallItemCallerIdListItemView extends LinearLayout {
    private TextView labelView;
    private TextView subLabelView;
    private TextView verifiedView;

    protected CallerIdItem item;

    public CallItemCallerIdListItemView(Context context) {
        super(context);
        // Every constructor inflates the same layout, so the row works however it is created.
        initViews();
    }

    public CallItemCallerIdListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CallItemCallerIdListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void inflateLayout() {
        // Passing this as root attaches the inflated children directly to this layout.
        View.inflate(getContext(), R.layout.zm_sip_caller_list_item, this);
    }

    private void initViews() {
        inflateLayout();
        labelView = findViewById(R.id.txtLabel);
        subLabelView = findViewById(R.id.txtSubLabel);
        verifiedView = findViewById(R.id.verifiedCallerText);
    }

    public void setTxtLabel(String label) {
        if (labelView != null) {
            labelView.setText(label);
        }
    }

    public void setTxtSubLabel(String subLabel) {
        if (subLabelView != null) {
            subLabelView.setText(subLabel);
        }
    }

    /**
     * A null item is ignored and the row keeps what it showed before.
     */
    public void bind(final CallerIdItem callerIdItem, final IZMListItemView.OnActionListener listener) {
        if (callerIdItem == null) {
            return;
        }
        item = callerIdItem;

        setTxtLabel(callerIdItem.getLabel());

        setTxtSubLabel(callerIdItem.getName());

        verifiedView.setVisibility(callerIdItem.isAttested() ? VISIBLE : GONE);

        // Each bind replaces the old listener, so a reused row always reports its current item.
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long click is consumed, with action code 13, only when a listener exists;
                // with none, returning false lets the event pass on.
                if (listener != null) {
                    listener.onAction(callerIdItem, 13);
                    return true;
                }
                return false;
            }
        });
    }
}
