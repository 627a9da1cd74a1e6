/*
 * Shows a message's timestamp, formatted as a past date and time, in the text view inherited from
 * SmsSystemView instead of the display text.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.utils.DateTimeUtils;

public class SmsTimeView extends SmsSystemView {

    public SmsTimeView(Context context) {
        super(context);
    }

    public SmsTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSmsItem(SmsItem smsItem) {
        Context context = ZmBaseApplication.getAppContext();
        // Without an application context the method returns early, and the view keeps whatever
        // text it showed before.
        if (context == null)   return;

        // Format time
        String time = DateTimeUtils.formatDateAndTimePast(context, smsItem.getTimestamp());
        // A formatted string containing "null" is replaced by an empty text.
        if (time.contains("null")) {
            time = "";
        }

        if (messageView != null) {
            messageView.setText(time);
        }
    }

}
