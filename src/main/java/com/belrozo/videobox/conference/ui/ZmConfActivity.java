package com.belrozo.videobox.conference.ui;

import androidx.fragment.app.FragmentActivity;

import us.zoom.component.clientbase.uicore.compose.PageHost;

/** The conference activity the meeting screen runs in. */
public class ZmConfActivity extends ConfActivity implements PageHost {

    @Override
    public FragmentActivity getAttachedActivity() {
        return this;
    }

    @Override
    public void requestClosePage(Object closeParam) {
        finish();
    }
}
