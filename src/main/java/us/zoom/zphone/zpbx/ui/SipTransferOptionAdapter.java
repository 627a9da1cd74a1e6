/*
 * A menu adapter for transfer options. Each row shows the option's label and, in the sub-label,
 * the value MenuItem2.getKey() returns. Option is a MenuItem2 built from a type code, a label and
 * a data string.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;

public class SipTransferOptionAdapter extends ZMMenuAdapter<SipTransferOptionAdapter.Option> {
    public static class Option extends MenuItem2 {
        /**
         * Type codes passed as the first argument to the MenuItem2 constructor.
         */
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;

        public Option(int type, String label, String data) {
            super(type, label, data);
        }
    }
    public SipTransferOptionAdapter(Context context) {
        // Rows are not checkable unless the two-argument constructor is used.
        this(context, false);
    }
    public SipTransferOptionAdapter(Context context, boolean isCheckable) {
        super(context, isCheckable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_pbx_transfer_option_item;
    }

    @Override
    protected void onBindView(View convertView, Option item) {
        TextView txtLabel = convertView.findViewById(R.id.txtLabel);
        TextView txtLabel2 = convertView.findViewById(R.id.txtSubLabel);

        txtLabel.setText(item.getLabel());
        // The sub-label shows getKey(), not getLabel(), so each row has two distinct lines of
        // text.
        txtLabel2.setText(item.getKey());
    }
}
