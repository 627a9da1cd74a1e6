/*
 * Registers and unregisters UiCommandHandler instances for conference UI command types, either a
 * whole set at a time or one type at a time.
 */
package com.belrozo.videobox.conference.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.handler.UiCommandHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.Set;

/**
 * Observer to register UiCommandHandler for a UI commands
 */
public interface ConfUiCmdObserver {
    void addConfUICommands(@NonNull UiCommandHandler uiCmdObserver,
                           @NonNull Set<ZmConfUICmdType> cmdTypeSet);
    void removeConfUICommands(@NonNull UiCommandHandler uiCmdObserver,
                              @NonNull Set<ZmConfUICmdType> cmdTypeSet);
    /**
     * The single-type form accepts a null command type, while the set form requires a non-null
     * set.
     */
    void addUiCmdListener(@NonNull UiCommandHandler uiCmdObserver,
                          @Nullable ZmConfUICmdType cmdType);
    void removeUiCmdListener(@NonNull UiCommandHandler uiCmdObserver,
                             @Nullable ZmConfUICmdType cmdType);
}
