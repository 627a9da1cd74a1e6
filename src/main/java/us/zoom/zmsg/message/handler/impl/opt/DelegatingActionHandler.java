/*
 * Chainable action handler: handleAction passes every call unchanged to an optional delegate and
 * returns its result, or false when no delegate is set. getActions advertises only RefreshMsgView,
 * while handleAction itself does not look at the action before forwarding it.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.message.MessageActionHandler;
import us.zoom.zmsg.view.mm.HandlerActionParams;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public abstract class DelegatingActionHandler extends MMFragmentModule implements MessageActionHandler<HandlerActionParams> {

    /**
     * Package-visible and nullable; in the shown code it is set only by the constructor.
     */
    @Nullable
    DelegatingActionHandler delegate;

    public DelegatingActionHandler(@Nullable DelegatingActionHandler delegatingActionHandler) {
        this.delegate = delegatingActionHandler;
    }

    @Override
    public List<MessageItemAction> getActions() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(MessageItemAction.RefreshMsgView);
        return arrayList;
    }

    @Override
    public boolean handleAction(Fragment fragment, @Nullable AbsMessageView.MessageActionListener listener, @Nullable MessageItemAction messageItemAction, @NonNull HandlerActionParams handlerActionParams) {
        DelegatingActionHandler delegatingActionHandler = this.delegate;
        if (delegatingActionHandler == null) {
            return false;
        }
        // Arguments go through untouched, so the delegate sees exactly the action and params this
        // handler received.
        return delegatingActionHandler.handleAction(fragment, listener, messageItemAction, handlerActionParams);
    }
}
