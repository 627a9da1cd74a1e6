package us.zoom.zmsg.message;

import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/** Handles the message item actions it lists in getActions, with data of type T; returns whether it consumed the action. */
public interface MessageActionHandler<T> {

    boolean handleAction(Fragment fragment, AbsMessageView.MessageActionListener listener, MessageItemAction action, T data);

    List<MessageItemAction> getActions();
}
