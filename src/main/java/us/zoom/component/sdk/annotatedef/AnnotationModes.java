/*
 * Shape codes; SHAPE_TEXT equals SHAPE_RECT | SHAPE_OVAL, so these cannot be tested as separate
 * bit flags.
 */
package us.zoom.component.sdk.annotatedef;

public interface AnnotationModes {
    int SHAPE_LINE = 2;
    int SHAPE_RECT = 4;
    int SHAPE_OVAL = 8;
    int SHAPE_TEXT = 12;
}
