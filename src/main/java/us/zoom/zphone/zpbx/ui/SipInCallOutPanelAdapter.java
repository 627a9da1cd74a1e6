package us.zoom.zphone.zpbx.ui;

import android.content.Context;

/** The panel adapter of the calling-out screen: the same rows as the in-call panel. */
public class SipInCallOutPanelAdapter extends SipInCallPanelAdapter<SipInCallPanelView.PanelItem> {

    public SipInCallOutPanelAdapter(Context context) {
        super(context);
    }
}
