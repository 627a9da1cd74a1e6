/*
 * Four int constants, FIRST through FOURTH, holding 0 to 3 in order.
 */
package us.zoom.common.render.cppenums;

public interface CppRenderFlagEnums {
  public static final int FIRST = 0;
  public static final int SECOND = 1;
  public static final int THIRD = 2;
  public static final int FOURTH = 3;
}
