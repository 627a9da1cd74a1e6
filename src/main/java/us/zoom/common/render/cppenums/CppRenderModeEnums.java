/*
 * Three int constants, FIRST through THIRD, holding 0 to 2 in order.
 */
package us.zoom.common.render.cppenums;

public interface CppRenderModeEnums {
  int FIRST = 0;
  int SECOND = 1;
  int THIRD = 2;
}
