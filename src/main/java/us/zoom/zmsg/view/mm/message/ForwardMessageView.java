/*
 * Hands only the context to its text-row base and keeps the caller's messenger instance and
 * navigation component for subclasses.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;

/** Forwarded message row (types 91-94): the forwarded text and its starred mark. */
public class ForwardMessageView extends TextBodyMessageView {

    @NonNull
    protected final MessengerInstance messengerInstance;
    @NonNull
    protected final NavigationComponent navigationComponent;

    public ForwardMessageView(Context context, @NonNull MessengerInstance messengerInstance, @NonNull NavigationComponent navigationComponent) {
        // The base constructor runs before either field is assigned, so any code it runs sees both
        // fields as null.
        super(context);
        this.messengerInstance = messengerInstance;
        this.navigationComponent = navigationComponent;
    }
}
