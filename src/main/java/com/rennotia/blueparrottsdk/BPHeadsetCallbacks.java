/*
 * Fans out headset events to every registered IBPHeadsetListener. Each event method captures its
 * arguments and posts a Runnable to callbacksHandler, so listeners run later on that handler's
 * looper thread, not on the caller's thread. Runnables posted to the same handler run in posting
 * order, so listeners see events in the order the methods were called. The listener set is read
 * when each Runnable runs, not when it is posted.
 */
package com.rennotia.blueparrottsdk;

import android.os.Handler;
import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BPHeadsetCallbacks implements IBPHeadsetListener {

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object; that
     * thread must have a looper, or construction throws.
     */
    protected Handler callbacksHandler = new Handler();

    /**
     * A set backed by ConcurrentHashMap lets register and unregister run on any thread while a
     * posted Runnable iterates, without ConcurrentModificationException. Adding an equal listener
     * twice keeps one entry, so it is notified once per event.
     */
    private final Set<IBPHeadsetListener> listeners =
            Collections.newSetFromMap(new ConcurrentHashMap<IBPHeadsetListener, Boolean>());

    @Override
    public void onButtonDown(final int buttonId) {
        // buttonId is final so the Runnable can capture it; the value at call time is what
        // listeners receive.
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                // Iteration is weakly consistent: a listener added or removed while this loop runs
                // may or may not get this event.
                for (IBPHeadsetListener listener : listeners) {
                    listener.onButtonDown(buttonId);
                }
            }
        });
    }

    @Override
    public void onButtonUp(final int buttonId) {
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onButtonUp(buttonId);
                }
            }
        });
    }

    @Override
    public void onConnect() {
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onConnect();
                }
            }
        });
    }

    @Override
    public void onConnectFailure(final int errno) {
        // errno is forwarded unchanged; no code is checked or translated here.
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onConnectFailure(errno);
                }
            }
        });

    }

    @Override
    public void onConnectProgress(final int percentDone) {
        // percentDone is passed through as given, with no range check or clamping.
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onConnectProgress(percentDone);
                }
            }
        });
    }

    @Override
    public void onDisconnect() {
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onDisconnect();
                }
            }
        });
    }

    @Override
    public void onDoubleTap(final int buttonId) {
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onDoubleTap(buttonId);
                }
            }
        });
    }

    @Override
    public void onEnterpriseValuesRead() {
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onEnterpriseValuesRead();
                }
            }
        });
    }

    @Override
    public void onHeadsetLogChange(final String text) {
        // The text reference is forwarded as-is to every listener.
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onHeadsetLogChange(text);
                }
            }
        });
    }

    @Override
    public void onLongPress(final int buttonId) {
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onLongPress(buttonId);
                }
            }
        });
    }

    @Override
    public void onModeUpdate() {
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onModeUpdate();
                }
            }
        });
    }

    @Override
    public void onModeUpdateFailure(final int errno) {
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onModeUpdateFailure(errno);
                }
            }
        });

    }

    @Override
    public void onProximityChange(final int flags) {
        // flags is forwarded as a raw int; no bits are decoded here.
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onProximityChange(flags);
                }
            }
        });
    }

    @Override
    public void onTap(final int buttonId) {
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onTap(buttonId);
                }
            }
        });
    }

    @Override
    public void onValuesRead() {
        callbacksHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IBPHeadsetListener listener : listeners) {
                    listener.onValuesRead();
                }
            }
        });
    }

    public void registerListener(IBPHeadsetListener listener) {
        // A listener registered before a posted Runnable starts still receives that already-posted
        // event, because the set is read at run time.
        listeners.add(listener);
        Log.d("BP_SDK", "mCallback size: " + listeners.size());
    }

    public void unregisterListener(IBPHeadsetListener listener) {
        // Removing a listener that was never registered changes nothing; once removed, Runnables
        // that start afterwards skip it.
        listeners.remove(listener);
        Log.d("BP_SDK", "mCallback size: " + listeners.size());
    }

}
