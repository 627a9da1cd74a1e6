/*
 * Adds no drawing of its own, because text and starred handling come from TextBodyMessageView.
 * This row only keeps the messenger and navigation handed to it, for subclasses and the package to
 * use.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;

/** Quoted message row (type 35): the quote text and its starred mark. */
public class MessageQuoteView extends TextBodyMessageView {

    @NonNull
    protected final MessengerInstance messengerInstance;
    @NonNull
    protected final NavigationComponent navigationComponent;

    public MessageQuoteView(Context context, @NonNull MessengerInstance messengerInstance, @NonNull NavigationComponent navigationComponent) {
        super(context);
        this.messengerInstance = messengerInstance;
        this.navigationComponent = navigationComponent;
    }
}
