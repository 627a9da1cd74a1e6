/*
 * Runs a small state machine on its own HandlerThread. Subclasses add states, pick an initial one
 * and call start; audio state codes and other messages are then queued to that thread. Each
 * message first settles any pending transition, then goes to the current state's processMessage.
 * Any transition asked for there is settled afterwards by exiting the old state and entering the
 * new one. The object lock guards all of these fields, so transitionTo or quit from other threads
 * cannot interleave with a dispatch.
 */
package audioroute.device.bluetooth;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

import us.zoom.core.helper.Logger2;

/**
 * A small state machine on its own thread that takes the Bluetooth audio state codes (200 audio
 * connected, 201 audio disconnected) as messages of the same number. Each message goes to the
 * current state; transitions asked for while handling it are applied right after.
 */
public abstract class AudioStateCallback {

    protected static final boolean DEFAULT_TRUE = true;

    public abstract class BluetoothState {
        public boolean processMessage(Message msg) {
            return false;
        }

        public void enter() {
        }

        public void exit() {
        }

        public String getName() {
            return getClass().getSimpleName();
        }
    }

    private final String name;
    /**
     * Only a registry: neither dispatch nor the transitions consult it.
     */
    private final Set<BluetoothState> states = new HashSet<>();
    private HandlerThread thread;
    private Handler handler;
    private BluetoothState currentState;
    /**
     * The target set by setInitialState or transitionTo; null when no transition is pending.
     */
    private BluetoothState destState;

    protected AudioStateCallback(String name) {
        this.name = name;
    }

    /** Called with 200 when the device's audio link is up and 201 when it is gone. */
    public void onAudioStateChanged(int state, String address) {
        sendMessage(state, address);
    }

    protected final synchronized void addState(BluetoothState state) {
        states.add(state);
    }

    protected final synchronized void removeState(BluetoothState state) {
        // The current state and the pending target are kept, so a running or imminent state cannot
        // be removed.
        if (state != currentState && state != destState) {
            states.remove(state);
        }
    }

    /**
     * Only records the target. The state is entered when the first message is dispatched, not
     * here.
     */
    protected final synchronized void setInitialState(BluetoothState state) {
        destState = state;
    }

    protected final synchronized void transitionTo(BluetoothState state, String label) {
        Logger2.info(name, "transitionTo " + (state == null ? null : state.getName()) + " by " + label);
        destState = state;
    }

    /** Leaves the current state and enters the one last asked for, until no transition is pending. */
    protected final synchronized void performPendingTransitions() {
        // exit() may set a new target, which is kept because destState is cleared only if it still
        // equals next. enter() may also set one, which runs the loop again. For example, with A
        // current and transitionTo(B), if B.enter() calls transitionTo(C): A exits, B enters, then
        // B exits and C enters.
        while (destState != null && destState != currentState) {
            BluetoothState next = destState;
            if (currentState != null) {
                currentState.exit();
            }
            currentState = next;
            if (destState == next) {
                destState = null;
            }
            next.enter();
        }
        destState = null;
    }

    protected final synchronized void start() {
        // Ignored while a handler exists, so repeated start calls create only one thread.
        if (handler != null) {
            return;
        }
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                dispatch(msg);
            }
        };
    }

    private synchronized void dispatch(Message msg) {
        // This first pass enters the initial state, so a state set before start becomes current
        // only when a message arrives.
        performPendingTransitions();
        if (currentState == null || !currentState.processMessage(msg)) {
            Logger2.info(name, "unhandled message " + msg.what);
        }
        performPendingTransitions();
    }

    protected final synchronized void quit() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Queued messages are dropped, and the thread stops after any message already running.
            // The current state still gets exit(), and all states are forgotten, so they must be
            // added again before a restart.
            thread.quitSafely();
        }
        handler = null;
        thread = null;
        if (currentState != null) {
            currentState.exit();
        }
        currentState = null;
        destState = null;
        states.clear();
    }

    private synchronized boolean post(Message msg, long delayMs) {
        // Before start or after quit, messages are discarded and post returns false; the
        // sendMessage methods ignore that result.
        if (handler == null) {
            return false;
        }
        // Messages are obtained with no target, so the handler is attached here before sending.
        msg.setTarget(handler);
        return handler.sendMessageDelayed(msg, delayMs);
    }

    public final void sendMessage(int what) {
        post(Message.obtain(null, what), 0);
    }

    public final void sendMessage(int what, Object obj) {
        post(Message.obtain(null, what, obj), 0);
    }

    public final void sendMessage(int what, int arg1, int arg2, Object obj) {
        post(Message.obtain(null, what, arg1, arg2, obj), 0);
    }

    protected final void sendMessageDelayed(int what, Object obj, long delayMs) {
        post(Message.obtain(null, what, obj), delayMs);
    }

    protected final void sendMessageDelayed(int what, int arg1, int arg2, Object obj, long delayMs) {
        post(Message.obtain(null, what, arg1, arg2, obj), delayMs);
    }

    protected final synchronized void removeMessages(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }
}
