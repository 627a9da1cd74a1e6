/*
 * Hands only the context to its text-row base and keeps the messenger instance and navigation
 * component, both protected and final, for subclasses.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;

/** Comment row (type 34): the comment text and its starred mark. */
public class MessageCommentView extends TextBodyMessageView {

    @NonNull
    protected final MessengerInstance messengerInstance;
    @NonNull
    protected final NavigationComponent navigationComponent;

    public MessageCommentView(Context context, @NonNull MessengerInstance messengerInstance, @NonNull NavigationComponent navigationComponent) {
        // The base constructor finishes before either field is assigned.
        super(context);
        this.messengerInstance = messengerInstance;
        this.navigationComponent = navigationComponent;
    }
}
