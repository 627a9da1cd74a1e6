package us.zoom.zphone.zpbx.ui;

import android.content.Context;

import us.zoom.uicommon.adapter.ContextMenuAdapter;

/**
 * The drop-voicemail dialog's list of voicemail greetings; rows are bound by the base adapter.
 */
public class VoicemailMenuAdapter extends ContextMenuAdapter<PbxIdMenuItem> {
    public VoicemailMenuAdapter(Context context) {
        super(context);
    }
}
