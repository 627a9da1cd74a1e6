/*
 * A connection alert that runs the parent's refresh only when CmmSIPCallManager reports that a
 * connect alert should be shown. It also refreshes whenever a line known to SipLineManager reports
 * a registration result. The line listener is added on attach and removed on detach, so events
 * arrive only while the view is in a window.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.zimmsg.view.IMMMConnectAlertView;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;

public class SipMMConnectAlertView extends IMMMConnectAlertView {

    public SipMMConnectAlertView(Context context) {
        super(context);
    }

    public SipMMConnectAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SipMMConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SipMMConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Results for line ids that SipLineManager does not hold are ignored.
     */
    private ISIPLineMgrEventSinkUI.ISIPLineMgrEventSink sinkListener = new ISIPLineMgrEventSinkUI.SimpleListener() {
        @Override
        public void onRegisterResult(String lineId, SipRegResult regResult) {
            if (SipLineManager.getInstance().hasLine(lineId)) {
                SipMMConnectAlertView.this.refreshAlert();
            }
        }
    };
    @Override
    protected void refreshAlert() {
        // When this check fails, the parent refresh is skipped and the alert keeps whatever state
        // it had.
        if (CmmSIPCallManager.getInstance().shouldShowConnectAlert()) {
            super.refreshAlert();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SipLineManager.getInstance().addListener(sinkListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the parent's detach so no registration callback refreshes a view that is
        // leaving the window.
        SipLineManager.getInstance().removeListener(sinkListener);
        super.onDetachedFromWindow();
    }
}
