/*
 * Bridge host for share sources that reports its tag as the module name, ignores every incoming
 * message and creates no module for any mainboard type.
 */
package com.belrozo.videobox.conference.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.meeting.IShareSourceHost;

public class ShareSourceHostImpl implements IShareSourceHost {
    private static final String TAG = "ShareSourceHostImpl";

    @Override
    public String getModuleName() {
        return TAG;
    }

    @Override
    public <T> void onMessageReceived(@NonNull BridgeMessage<T> msg) {

    }

    @Override
    @Nullable
    public IModule createModule(ZmMainboardType mainboardType) {
        return null;
    }
}
