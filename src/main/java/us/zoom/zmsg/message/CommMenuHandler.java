package us.zoom.zmsg.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

/** The message menu operations of a chat screen, one per menu type; a later registration for a type replaces the earlier one. */
public class CommMenuHandler {
    private final Map<Integer, MessageMenuHandler> operations = new LinkedHashMap<>();

    public void registerOperation(MessageMenuHandler operation) {
        operations.put(operation.getMenuType(), operation);
    }

    /** Runs the operation registered for a menu action on the message, over the fragment; false when none is. */
    public boolean showMenu(@NonNull Fragment fragment, int menuType, @Nullable MessageItem message) {
        MessageMenuHandler operation = operations.get(menuType);
        if (operation == null || message == null) {
            return false;
        }
        operation.populateMenu(fragment, new MessageMenuItem("", menuType), message);
        return true;
    }

    public Map<Integer, MessageMenuHandler> getOperations() {
        return operations;
    }
}
