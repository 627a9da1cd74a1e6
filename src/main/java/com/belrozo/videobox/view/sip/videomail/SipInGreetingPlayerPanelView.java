package com.belrozo.videobox.view.sip.videomail;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.zphone.zpbx.ui.SipInCallPanelView;

/**
 * The button panel of the greeting player screen (activity_sip_greeting_player). Every constructor runs initView after the base
 * constructor, like the other in-call panels.
 */
public class SipInGreetingPlayerPanelView extends SipInCallPanelView {

    public SipInGreetingPlayerPanelView(Context context) {
        super(context);
        initView();
    }

    public SipInGreetingPlayerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SipInGreetingPlayerPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
}
