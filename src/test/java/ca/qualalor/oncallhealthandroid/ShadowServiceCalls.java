package ca.qualalor.oncallhealthandroid;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps the app's service calls in the order it makes them (Robolectric's own lists keep starts and stops apart and
 * count a bind as a start), so that AppDriver can run them as Android does: a start reaches the service's
 * onStartCommand, a stop ends it, a bind starts nothing.
 */
@Implements(className = "android.app.ContextImpl")
public class ShadowServiceCalls extends ShadowContextImpl {
    enum Kind { START, STOP }

    static final class Call {
        final Kind kind;
        final Intent intent;

        Call(Kind kind, Intent intent) {
            this.kind = kind;
            this.intent = intent;
        }
    }

    static final Deque<Call> calls = new ArrayDeque<>();

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        calls.add(new Call(Kind.START, intent));
        return super.startService(intent);
    }

    @Implementation
    @Override
    protected ComponentName startForegroundService(Intent intent) {
        calls.add(new Call(Kind.START, intent));
        return super.startForegroundService(intent);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        calls.add(new Call(Kind.STOP, intent));
        return super.stopService(intent);
    }
}
