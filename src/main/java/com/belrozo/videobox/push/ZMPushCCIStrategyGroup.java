/*
 * Rebuilds the inherited serverPushTagList and strategyList from ZMPushCCIEntry values in
 * declaration order, clearing both first. Strategies are added without calling their init, and
 * push handling is not overridden here.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushCCIEntry;

import us.zoom.core.helper.Logger2;

public class ZMPushCCIStrategyGroup extends ZMPushBaseStrategyGroup {

    private final static String logTag = "ZMPushCCIStrategyGroup";

    private static final long serialVersionUID = 1L;

    @Override
    void init() {
        Logger2.debug(logTag, "init: ");
        ZMPushCCIEntry[] values = ZMPushCCIEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushCCIEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
