/*
 * Context-menu adapter that takes item text from ChatAppHelper using the MessengerModule instance.
 * It reports a header whenever a non-null SmsItem was passed to the two-argument constructor; the
 * header is not used in any other way here.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;

import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;

public class PbxSmsHeaderAdapter<T extends MenuItem2> extends ContextMenuAdapter<T> {


    private SmsItem header = null;

    public PbxSmsHeaderAdapter(Context context) {
        super(context);
    }

    public PbxSmsHeaderAdapter(Context context,SmsItem header){
        this(context);
        this.header = header;
    }

    @Override
    protected String getItemText(Object item) {
       return ChatAppHelper.getItemText(MessengerModule.getInstance(),item);
    }

    @Override
    public boolean hasHeader() {
        return header != null;
    }
}
