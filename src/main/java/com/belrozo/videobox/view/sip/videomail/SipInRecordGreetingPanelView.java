package com.belrozo.videobox.view.sip.videomail;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.zphone.zpbx.ui.SipInCallPanelView;

/**
 * The button panel of the greeting recording screen (activity_sip_my_greeting). Every constructor runs initView after the base
 * constructor, like the other in-call panels.
 */
public class SipInRecordGreetingPanelView extends SipInCallPanelView {

    public SipInRecordGreetingPanelView(Context context) {
        super(context);
        initView();
    }

    public SipInRecordGreetingPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SipInRecordGreetingPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
}
