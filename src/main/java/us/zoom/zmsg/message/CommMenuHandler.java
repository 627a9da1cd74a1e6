package us.zoom.zmsg.message;

import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.zmsg.message.core.MessageMenuHandler;

/** The message menu operations of a chat screen, one per menu type; a later registration for a type replaces the earlier one. */
public class CommMenuHandler {
    private final Map<Integer, MessageMenuHandler> operations = new LinkedHashMap<>();

    public void registerOperation(MessageMenuHandler operation) {
        operations.put(operation.getMenuType(), operation);
    }

    public Map<Integer, MessageMenuHandler> getOperations() {
        return operations;
    }
}
