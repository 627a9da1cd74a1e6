/*
 * Rebuilds the inherited serverPushTagList and strategyList from ZMPushPhoneEntry values in
 * declaration order, clearing both first so repeated calls do not duplicate entries, and
 * initialises each strategy before adding it.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushPhoneEntry;

import us.zoom.core.helper.Logger2;

public class ZMPushPhoneStrategyGroup extends ZMPushBaseStrategyGroup {

    private final static String logTag = "ZMPushPhoneStrategyGroup";

    private static final long serialVersionUID = 1L;

    @Override
    void init() {
        Logger2.debug(logTag, "init: ");
        ZMPushPhoneEntry[] values = ZMPushPhoneEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushPhoneEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            strategy.init();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
