/*
 * Stacks two alert banners vertically, the messaging connect alert above the SIP connect alert,
 * and gives the messaging alert priority. When the messaging alert shows, the SIP alert is hidden.
 * When the messaging alert is dismissed, the SIP alert returns only if isNeedShow is true. When
 * the SIP alert asks to show, it becomes visible only if the messaging alert is GONE.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.zimmsg.view.MMNewConnectAlertView;

public class ConnectAlertNewNavView extends LinearLayout {
    private final MMNewConnectAlertView mmAlertView;
    private final SipConnectAlertView sipAlertView;

    public ConnectAlertNewNavView(Context context) {
        this(context, null);
    }

    public ConnectAlertNewNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectAlertNewNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All constructors funnel here. Both children are created in code, and attrs only style this
     * container.
     */
    public ConnectAlertNewNavView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mmAlertView = new MMNewConnectAlertView(context);
        sipAlertView = new SipConnectAlertView(context);
        setupViews();
    }

    private void setupViews() {
        setOrientation(VERTICAL);
        sipAlertView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
            @Override
            public void onShow() {
                // If mmAlertView is INVISIBLE, neither branch runs and sipAlertView keeps its
                // current visibility.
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
                sipAlertView.setVisibility(sipAlertView.isNeedShow() ? VISIBLE : GONE);
            }

            @Override
            public void onShow() {
                sipAlertView.setVisibility(GONE);
            }
        });
        // The order of addView fixes the stacking, with mmAlertView on top.
        addView(mmAlertView);
        addView(sipAlertView);
    }

    public boolean isAlertShowing() {
        // For the SIP alert, isAlertVisible is consulted rather than its view visibility.
        return sipAlertView.isAlertVisible() || mmAlertView.getVisibility() == VISIBLE;
    }
}
