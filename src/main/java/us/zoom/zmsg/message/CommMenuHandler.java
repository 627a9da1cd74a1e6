package us.zoom.zmsg.message;

import android.util.SparseArray;

import us.zoom.zmsg.message.core.MessageMenuHandler;

/** The message menu operations of a chat screen, one per menu type; a later registration for a type replaces the earlier one. */
public class CommMenuHandler {
    private final SparseArray<MessageMenuHandler> operations = new SparseArray<>();

    public void registerOperation(MessageMenuHandler operation) {
        operations.put(operation.getMenuType(), operation);
    }
}
