package us.zoom.bridge.template;

/** A message for a module: the module's index, the message type in that module and a payload. */
public class BridgeMessage<T> {
    private final int moduleIndex;
    private final int msgType;
    private final T payload;

    public BridgeMessage(int moduleIndex, int msgType, T payload) {
        this.moduleIndex = moduleIndex;
        this.msgType = msgType;
        this.payload = payload;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public int getMsgType() {
        return msgType;
    }

    public T getPayload() {
        return payload;
    }
}
