/*
 * Team-chat connection banner: the four standard view constructors pass straight to
 * MMConnectAlertView. The only change is which messenger instance the base reads.
 */
package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MMConnectAlertView;

/** Connection banner of team chat. */
public class IMMMConnectAlertView extends MMConnectAlertView {
    public IMMMConnectAlertView(Context context) {
        super(context);
    }

    public IMMMConnectAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMMMConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMMMConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @NonNull
    @Override
    protected MessengerInstance getMessengerInst() {
        // Fetched on each call, so the base always works against the team-chat module's current
        // messenger.
        return MessengerModule.getInstance();
    }
}
