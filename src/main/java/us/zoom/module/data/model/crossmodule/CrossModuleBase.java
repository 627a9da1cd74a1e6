/*
 * Immutable integer event value shared by cross-module payload classes; subclasses must supply it
 * through the protected constructor.
 */
package us.zoom.module.data.model.crossmodule;

/**
 * 用于传递一些跨模块的事件类型。
 */
public abstract class CrossModuleBase {
    private final int value;
    public int getValue() {
        return value;
    }
    /**
     * 限定不同模块的不同event类型
     */
    protected CrossModuleBase(int val) {
        value = val;
    }
}
