package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.os.Handler;

/**
 * Repeats the pressed far-end camera control: while a state is held it sends the type 2 (continue)
 * command and posts itself again on the container's handler, until the press is released.
 */
public class FeccRepeater implements Runnable {
    private static final long REPEAT_INTERVAL_MS = 300L;

    private int state;
    private Handler handler;
    private FeccContainer container;

    public void setup(int state, Handler handler, FeccContainer container) {
        this.state = state;
        this.handler = handler;
        this.container = container;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (state == 0 || container == null || handler == null) {
            return;
        }
        container.sendFeccCommand(2, state);
        handler.postDelayed(this, REPEAT_INTERVAL_MS);
    }
}
