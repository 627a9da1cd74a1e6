/*
 * Rebuilds the inherited serverPushTagList and strategyList from ZMPushMailEntry values in
 * declaration order, clearing both first and calling init on each strategy before adding it and
 * its server push tag.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushMailEntry;

import us.zoom.core.helper.Logger2;

public class ZMPushMailStrategyGroup extends ZMPushBaseStrategyGroup {

    private final static String logTag = "ZMPushMailStrategyGroup";

    private static final long serialVersionUID = 1L;

    @Override
    void init() {
        Logger2.debug(logTag, "init: ");
        ZMPushMailEntry[] values = ZMPushMailEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushMailEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            strategy.init();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
