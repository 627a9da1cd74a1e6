/*
 * Rebuilds the inherited serverPushTagList and strategyList from ZMPushFLWEntry values in
 * declaration order, clearing both first and calling init on each strategy before adding it and
 * its server push tag.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushFLWEntry;

import us.zoom.core.helper.Logger2;

public class ZMPushFLWStrategyGroup extends ZMPushBaseStrategyGroup {

    private final static String logTag = "ZMPushFLWStrategyGroup";

    private static final long serialVersionUID = 1L;

    @Override
    void init() {
        Logger2.debug(logTag, "init: ");
        ZMPushFLWEntry[] values = ZMPushFLWEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushFLWEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            strategy.init();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
