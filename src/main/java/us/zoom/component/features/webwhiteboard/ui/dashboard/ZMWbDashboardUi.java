/*
 * Handles the dashboard's views for the dialog fragment. It wires a close button that dismisses
 * the dialog and a refresh button that forwards clicks to a listener the logic supplies. After the
 * web view is inserted, it gives the loading spinner a white drawable on devices that are not
 * tablets.
 */
package us.zoom.component.features.webwhiteboard.ui.dashboard;

import android.view.View;
import android.widget.ProgressBar;

import us.zoom.component.features.webwhiteboard.ui.AbstractWebWbViewLogic;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;

public class ZMWbDashboardUi extends AbstractWebWbViewLogic<ZMWbDashboardFragment> {

    private static final String LOG_TAG = "ZMWbDashboardUI";

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    public ZMWbDashboardUi(ZMWbDashboardFragment dashboardFragment) {
        super(dashboardFragment);
    }


    /**
     * A null view is ignored, and a button missing from the layout is skipped, so layouts without
     * either button still work.
     */
    public void setButtonListeners(View view, View.OnClickListener refreshListener) {
        if (view == null) {
            return;
        }

        View btnClose = view.findViewById(R.id.btnClose);
        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the dismiss inherited from the view-logic base instead of touching the
                    // fragment directly.
                    dismiss();
                }
            });
        }

        View ibRefresh = view.findViewById(R.id.ibRefresh);
        if (ibRefresh != null) {
            ibRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The refresh listener is held by this click handler, so its work lives in the
                    // logic.
                    refreshListener.onClick(view);
                }
            });
        }
    }

    @Override
    public void insertWebViewLayout(ZmSafeWebView webView) {
        super.insertWebViewLayout(webView);
        // 非平板设备使用白色的loading
        if (progressBar != null) {
            // Tablets keep the default spinner drawable; on other devices it is replaced after
            // super inserts the layout, since progressBar is only checked once super has run.
            if (!ZmDeviceUtils.isTabletNew()) {
                ProgressBar bar = progressBar;
                bar.setIndeterminateDrawable(bar.getContext().getDrawable(R.drawable.zm_ui_loading_white));
            }
        }
    }
}
