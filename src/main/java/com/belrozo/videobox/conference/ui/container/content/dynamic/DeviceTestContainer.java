/*
 * Binds the device test mode text view when the device test panel is initialized; refresh does
 * nothing, so the panel keeps whatever its layout shows.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicContainerHost;

import us.zoom.videomeetings.R;

public class DeviceTestContainer extends DynamicContainer {

    private TextView deviceTestModeText;

    public DeviceTestContainer(DynamicContainerHost dynamicContainerHost) {
        super(dynamicContainerHost);
    }

    @Override
    protected String getLogTag() {
        return "ZmDynamicDeviceTestContainer";
    }

    @Override
    public void init(ViewGroup view) {
        super.init(view);

        // The layout passed to init must contain txtDeviceTestMode, and the cast assumes that view
        // is a TextView.
        deviceTestModeText = (TextView) view.findViewById(R.id.txtDeviceTestMode);
    }

    @Override
    public void refresh() {
    }
}
