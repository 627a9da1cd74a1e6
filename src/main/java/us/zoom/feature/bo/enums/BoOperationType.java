/*
 * Three int operation type constants, valued 1 to 3.
 */
package us.zoom.feature.bo.enums;

public interface BoOperationType {
    public static final int OPERATION_ONE = 1;
    public static final int OPERATION_TWO = 2;
    public static final int OPERATION_THREE = 3;
}
