/*
 * Extends the base event value with an integer kind fixed at construction and a typed data payload
 * attached later through setData.
 */
package us.zoom.module.data.model.crossmodule;

/**
 * 用于传递一些跨模块的事件类型+具体Value值。
 */
public class CrossModuleValue<T> extends CrossModuleBase {
    /**
     * 限定不同模块的不同event类型
     * @param kind 跨模块事件触发类型
     * @param val 事件
     */
    public CrossModuleValue(int kind, int val) {
        super(val);
        this.kind = kind;
    }

    /**
     * Leaves kind at 0; because it is private, only code inside this class can call it.
     */
    private CrossModuleValue(int val) {
        super(val);
    }

    private int kind;

    /**
     * 用于和业务方，进行差异化事件传递之间传递数据。
     */
    private T data;

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getKind() {
        return kind;
    }
}
