/*
 * Empty class: it declares no fields, constructors or methods.
 */
package us.zoom.common.render.animations;

public class RenderAnimationConfig {
}
