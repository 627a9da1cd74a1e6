/*
 * Keeps one process-wide registry that maps UI command types to the handlers registered for them,
 * and delivers native messages to those handlers. Handlers subscribe and unsubscribe sets of
 * command types through addCommands and removeCommands. dispatchNativeMessage turns the message's
 * numeric command into a command type through ConfCommandMap, wraps the payload and instance type
 * in a ConfUICommand, and gives it to every handler registered for that type.
 */
package com.belrozo.videobox.conference.state;

import com.belrozo.videobox.conference.context.ConfCommandMap;
import com.belrozo.videobox.conference.model.handler.UiCommandHandler;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashSet;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

public class ConfUICommandDispatcher {
    private static final String TAG = "ZmWindowManagerSessionMgr";

    /**
     * Created eagerly when the class loads. The private constructor keeps this the only instance.
     */
    private static ConfUICommandDispatcher instance = new ConfUICommandDispatcher();

    private ConfUICommandDispatcher() {
    }

    public static ConfUICommandDispatcher getInstance() {
        return instance;
    }

    /**
     * The single registry shared by every add, remove and dispatch call on the singleton.
     */
    private final ConfUIEventsNode registry = new ConfUIEventsNode(null, null);

    public void removeCommands(UiCommandHandler controller, HashSet<ZmConfUICmdType> commands) {
        Logger2.debug(TAG, "removeConfUICommands: " + controller);
        registry.removeConfUICommands(controller, commands);
    }

    public void addCommands(UiCommandHandler controller, HashSet<ZmConfUICmdType> commands) {
        Logger2.debug(TAG, "addConfUICommands: " + controller);
        registry.addConfUICommands(controller, commands);
    }

    public <T> boolean dispatchNativeMessage(ConfNativeMessage<T> confNativeMessage) {
        // Returns early when nothing is registered, before the command number is looked up.
        if (!registry.hasConfUICommands()) {
            return false;
        }

        T data = confNativeMessage.getPayload();
        ConfNativeMessageData messageData = confNativeMessage.getMessageData();
        ZmConfUICmdType type = ConfCommandMap.commands.get(messageData.getCmd());
        // A command number with no mapping is logged and reported through ThrowUtils, then treated
        // as unhandled.
        if (type == null) {
            Logger2.error(TAG, "onConfNativeMsg");
            ThrowUtils.throwNullPointer("onConfNativeMsg");
            return false;
        }
        HashSet<UiCommandHandler> controllers = registry.getSessions(type);
        // No handler registered for this type means the message is reported as unhandled.
        if (controllers == null || controllers.isEmpty()) {
            return false;
        }

        boolean handled = false;
        ConfUICmdData confUICmdData = new ConfUICmdData(messageData.getInstType(), type);
        ConfUICommand<T> confUICommand = new ConfUICommand<>(confUICmdData, data);
        for (UiCommandHandler controller : controllers) {
            // The handler call sits to the left of || so every registered handler runs. The result
            // is true if any one of them returns true.
            handled = controller.handleUICommand(confUICommand) || handled;
        }
        return handled;

    }
}
