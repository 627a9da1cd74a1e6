package com.belrozo.videobox.view.sip.videomail;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.zphone.zpbx.ui.SipInCallPanelView;

/**
 * The button panel of the videomail recording screen (activity_sip_record_videomail). Every constructor runs initView after the base
 * constructor, like the other in-call panels.
 */
public class SipInRecordVideomailPanelView extends SipInCallPanelView {

    public SipInRecordVideomailPanelView(Context context) {
        super(context);
        initView();
    }

    public SipInRecordVideomailPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SipInRecordVideomailPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
}
