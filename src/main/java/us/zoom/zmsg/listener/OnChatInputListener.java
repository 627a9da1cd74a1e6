package us.zoom.zmsg.listener;

import android.view.View;

/** Callbacks of a chat input fragment to the screen that hosts it. */
public interface OnChatInputListener {
    void onInputHeightChanged(int height);

    View getAnchorView();

    void onInputStateChanged(int state);
}
