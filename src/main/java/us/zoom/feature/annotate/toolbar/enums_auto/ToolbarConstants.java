/*
 * Named integer constants for the values 0, 1 and 2.
 */
package us.zoom.feature.annotate.toolbar.enums_auto;

public interface ToolbarConstants {
    int ZERO = 0;
    int ONE = 1;
    int TWO = 2;
}
