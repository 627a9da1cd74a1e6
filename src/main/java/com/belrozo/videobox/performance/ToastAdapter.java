/*
 * Lets the APM library show toasts by passing the text and duration straight to ZmToast.
 */
package com.belrozo.videobox.performance;

import us.zoom.apm.apis.ApmToaster;
import us.zoom.uicommon.widget.ZmToast;

public class ToastAdapter implements ApmToaster {
    @Override
    public void show(final CharSequence cs, int period) {
        ZmToast.show(cs, period);
    }
}
