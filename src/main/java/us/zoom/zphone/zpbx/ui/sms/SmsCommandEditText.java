/*
 * Blocks pasting into an SMS compose field while SmsUtils.isSmsReadEnabled() returns true, showing
 * an alert in its place; every other context menu action goes to IMCommandEditText.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.prism.dialog.PrismAlertDialogBuilder;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMCommandEditText;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

public class SmsCommandEditText extends IMCommandEditText {
    public SmsCommandEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmsCommandEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmsCommandEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false reports the paste as not handled, and the clipboard text is never
        // inserted; when there is no context the dialog is skipped, but the paste is still
        // blocked.
        if (id == android.R.id.paste && SmsUtils.isSmsReadEnabled()) {
            Context ctx = getContext();
            if (ctx != null) {
                // show alert dialog
                PrismAlertDialogBuilder builder = new PrismAlertDialogBuilder(ctx);
                builder.setTitle(ctx.getString(R.string.zm_sip_restrictions_not_allow_sms_paste_dialog_title_935656))
                        .setMessage(ctx.getString(R.string.zm_sip_restrictions_not_allow_sms_paste_dialog_content_935656))
                        .setPositiveButton(ctx.getString(R.string.zm_btn_ok), null);
                builder.show();
            }
            return false;
        }
        // do the default normal logic here
        return super.onTextContextMenuItem(id);
    }
}
