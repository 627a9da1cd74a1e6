/*
 * Holds an operation type and a payload of any type, both fixed in the constructor and read back
 * through the two getters.
 */
package us.zoom.common.render;

public class RenderOperation<T> {
    private final ZmRenderOperationType operationType;
    private final T payload;

    public RenderOperation(ZmRenderOperationType operationType, T payload) {
        this.operationType = operationType;
        this.payload = payload;
    }

    public ZmRenderOperationType getOperationType() {
        return operationType;
    }

    public T getPayload() {
        return payload;
    }
}
