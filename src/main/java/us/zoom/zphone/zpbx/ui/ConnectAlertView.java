/*
 * Combines a messaging connect alert and a SIP connect alert in one vertical container, with the
 * messaging alert on top and taking precedence. Showing the messaging alert hides the SIP one.
 * Dismissing it brings the SIP alert back when isNeedShow allows. A SIP show request succeeds only
 * while the messaging alert is GONE.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;
import us.zoom.zmsg.view.mm.MMConnectAlertView;

public class ConnectAlertView extends LinearLayout {
    private final MMConnectAlertView mmAlertView;
    private final SipConnectAlertView sipAlertView;

    public ConnectAlertView(Context context) {
        this(context, null);
    }

    public ConnectAlertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The field is typed as MMConnectAlertView but holds an IMMMConnectAlertView instance.
        mmAlertView = new IMMMConnectAlertView(context);
        sipAlertView = new SipConnectAlertView(context);
        setupViews();
    }

    private void setupViews() {
        setOrientation(VERTICAL);
        sipAlertView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
            @Override
            public void onShow() {
                // An INVISIBLE messaging alert matches neither branch, so the SIP alert's
                // visibility is left unchanged.
                if (mmAlertView.getVisibility() == GONE) {
                    sipAlertView.setVisibility(VISIBLE);
                } else if (mmAlertView.getVisibility() == VISIBLE) {
                    sipAlertView.setVisibility(GONE);
                }
            }
        });
        mmAlertView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
            @Override
            public void onDismiss() {
                // After the messaging alert goes away, isNeedShow decides whether the SIP alert
                // reappears.
                sipAlertView.setVisibility(sipAlertView.isNeedShow() ? VISIBLE : GONE);
            }

            @Override
            public void onShow() {
                sipAlertView.setVisibility(GONE);
            }
        });
        // The messaging alert is added first, so it sits above the SIP alert.
        addView(mmAlertView);
        addView(sipAlertView);
    }

    public boolean isAlertShowing() {
        // Reports true if either banner is showing, checking the SIP one through isAlertVisible.
        return sipAlertView.isAlertVisible() || mmAlertView.getVisibility() == VISIBLE;
    }
}
