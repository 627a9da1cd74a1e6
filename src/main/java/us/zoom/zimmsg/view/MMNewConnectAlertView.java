/*
 * Connect-alert view whose only behaviour of its own is choosing its layout: getLayoutRes() gives
 * the parent IMMMConnectAlertView layout_im_connect_alert_new, and each of the four constructors
 * hands its arguments unchanged to the matching parent constructor.
 */
package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.videomeetings.R;

public class MMNewConnectAlertView extends IMMMConnectAlertView {
    public MMNewConnectAlertView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_im_connect_alert_new;
    }

    public MMNewConnectAlertView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MMNewConnectAlertView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public MMNewConnectAlertView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }
}
