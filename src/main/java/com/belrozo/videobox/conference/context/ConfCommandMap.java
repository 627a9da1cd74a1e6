package com.belrozo.videobox.conference.context;

import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.EnumMap;
import java.util.HashSet;

/**
 * The UI command each native message type is delivered as: the command of the same name. A native
 * type without such a command has no entry.
 */
public final class ConfCommandMap {
    public static final EnumMap<ZmConfNativeMsgType, ZmConfUICmdType> commands = new EnumMap<>(ZmConfNativeMsgType.class);

    static {
        HashSet<String> uiCmds = new HashSet<>();
        for (ZmConfUICmdType type : ZmConfUICmdType.values()) {
            uiCmds.add(type.name());
        }
        for (ZmConfNativeMsgType type : ZmConfNativeMsgType.values()) {
            if (uiCmds.contains(type.name())) {
                commands.put(type, ZmConfUICmdType.valueOf(type.name()));
            }
        }
    }

    private ConfCommandMap() {
    }
}
