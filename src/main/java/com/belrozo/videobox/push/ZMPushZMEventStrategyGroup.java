/*
 * Rebuilds the inherited serverPushTagList and strategyList from ZMPushZMEventEntry values in
 * declaration order, clearing both first so repeated calls do not duplicate entries, and
 * initialises each strategy before adding it.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushZMEventEntry;

import us.zoom.core.helper.Logger2;

public class ZMPushZMEventStrategyGroup extends ZMPushBaseStrategyGroup {

    private final static String logTag = "ZMPushZMEventStrategyGroup";

    private static final long serialVersionUID = 1L;

    @Override
    void init() {
        Logger2.debug(logTag, "init: ");
        ZMPushZMEventEntry[] values = ZMPushZMEventEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushZMEventEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            strategy.init();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
