/*
 * Creates one send listener per call, ignoring the call itself. Every listener shares this
 * factory's fragment reference and its sendEndShown flag, so once one send has shown the send-end
 * dialog, no later listener from this factory shows it again.
 */
package us.zoom.zimmsg.fragment;

import us.zoom.zmsg.message.send.Call2;
import us.zoom.zmsg.message.send.listeners.SendListener;

class SendListenerFactory implements SendListener.ListenerFactory {

    final ZmIMChatInputFragment fragment;

    /**
     * Volatile because send callbacks may run off the UI thread; only SendMessageListener sets it,
     * and only to true.
     */
    volatile boolean sendEndShown;

    SendListenerFactory(ZmIMChatInputFragment fragment) {
        this.fragment = fragment;
        this.sendEndShown = false;
    }

    @Override
    public SendListener createListener(Call2 call) {
        return new SendMessageListener(this);
    }
}
