/*
 * Lets an implementer start navigation and provide its non-null messenger instance.
 */
package us.zoom.zmsg.navigation;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

public interface NavigationHandler {

    void handleNavigation();
    @NonNull
    MessengerInstance getMessengerInst();

}
