package audioroute.device.bluetooth;

import android.os.Message;

public  interface  AudioState {
    /**
     * Return values for processMessage; the route states return DEFAULT_TRUE for every message.
     */
    boolean DEFAULT_TRUE = true;
    boolean DEFAULT_FALSE = false;
    /**
     * process a message
     * @param msg the msg to be process
     * @return true if msg process properly
     */
    boolean processMessage(Message msg);

    /**
     * enter the State
     */
    void enter();

    /**
     * exit the state
     */
    void exit();


    String getName();
}
